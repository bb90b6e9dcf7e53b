/*
 * Detects an upward swipe. ACTION_DOWN stores the start y, ACTION_MOVE keeps the latest y and
 * flags travel beyond 10 pixels, and ACTION_UP fires the callback's a() when that travel was
 * upward and larger than the threshold given at construction.
 */
package app.ad.touch;

import android.view.MotionEvent;
import android.view.View;

import app.ad.interact.InteractCallback;

import com.bytedance.sdk.component.adexpress.dynamic.interact.InteractViewContainer;

import e7.AppContext;
import t0.DensityUtil;

/**
 * 上滑手势处理
 */
public final class SwipeUpListener implements View.OnTouchListener {
    public float downY;
    public float lastY;
    public boolean moved;
    public InteractCallback listener;
    /**
     * Compared against the DensityUtil.c result of the vertical travel between down and the last
     * move.
     */
    public int threshold;

    public SwipeUpListener(InteractCallback listener, int threshold) {
        this.listener = listener;
        this.threshold = threshold;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                this.lastY = event.getY();
                if (Math.abs(this.lastY - this.downY) > 10.0f) {
                    this.moved = true;
                }
            default:
                break;
            case MotionEvent.ACTION_UP:
                if (!this.moved) {
                    return false;
                }
                int distance = DensityUtil.c(AppContext.b(), Math.abs(this.lastY - this.downY));
                // Screen y grows downward, so a negative difference means the finger moved up; for
                // example, down at 400 and last move at 250 gives -150.
                if (this.lastY - this.downY < 0.0f && distance > threshold) {
                    InteractCallback callback = this.listener;
                    if (callback != null) {
                        ((InteractViewContainer) callback).a();
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                this.downY = event.getY();
        }
        return true;
    }

}
