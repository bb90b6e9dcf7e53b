/*
 * Turns a touch sequence on an InteractViewContainer into a long-press result. A press held at
 * least 1500 ms without drifting fires the callback; a shorter press calls container.b() instead.
 * ACTION_DOWN records the start time and point and, for the ring-style container, starts a 0 to
 * 360 progress animation. ACTION_MOVE and ACTION_UP then compare against those stored values, so
 * each gesture needs a DOWN first.
 */
package app.ad.touch;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.ad.interact.InteractCallback;

import com.bytedance.sdk.component.adexpress.dynamic.interact.InteractViewContainer;
import com.bytedance.sdk.component.adexpress.widget.CircleLongPressView;
import com.bytedance.sdk.component.adexpress.widget.RingProgressView;

import g1.RingProgressUpdateListener;
import e7.AppContext;
import t0.DensityUtil;

/**
 * 负责container上面的touch操作，检测内部条件是否满足，满足则触发点击事件
 */
public final class LongPressListener implements View.OnTouchListener {

    public InteractViewContainer container;
    /**
     * Position of the last ACTION_DOWN in view-local coordinates, used as the origin for the drift
     * test.
     */
    public float downX, downY;
    /**
     * Set once drift reaches the threshold and reset only on ACTION_DOWN.
     */
    public boolean moved;
    /**
     * Receives the long-press; it is cast to InteractViewContainer before a() is called, so it
     * must be one.
     */
    public InteractCallback listener;
    public long downTime;


    public LongPressListener(InteractViewContainer container, InteractCallback listener) {
        this.container = container;
        this.listener = listener;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float curX = event.getX();
                float curY = event.getY();
                // Each axis is tested separately against 10 passed through DensityUtil.a, so a
                // diagonal move only trips it when one axis alone reaches the limit.
                if (Math.abs(curX - downX) >= DensityUtil.a(AppContext.b(), 10.0f) || Math.abs(curY - downY) >= DensityUtil.a(AppContext.b(), 10.0f)) {
                    this.moved = true;
                    this.container.b();
                }
            default:
                break;
            case MotionEvent.ACTION_UP:
                if (this.moved) {
                    return false;
                }
                // Example: down at t=0 and up at t=1200 takes the else branch, while up at t=1500
                // or later fires the listener.
                if (System.currentTimeMillis() - this.downTime >= 1500L) {
                    InteractCallback callback = this.listener;
                    if (callback != null) {
                        ((InteractViewContainer) callback).a();
                    }
                } else {
                    this.container.b();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                this.moved = false;
                this.downTime = System.currentTimeMillis();
                this.downX = event.getX();
                this.downY = event.getY();
                InteractViewContainer container = this.container;
                // 长按样式：按下时开始环形进度动画
                if (container.d != null && TextUtils.equals(container.f, "2")) {
                    ViewGroup longPressView = container.d;
                    if (longPressView instanceof CircleLongPressView) {
                        RingProgressView progressView = ((CircleLongPressView) longPressView).e;
                        (progressView.e = ValueAnimator.ofFloat(0.0f, 360.0f)).setDuration(progressView.f);
                        progressView.e.addUpdateListener(new RingProgressUpdateListener(progressView));
                        progressView.e.start();
                    }
                }
        }
        return true;
    }

}
