/*
 * Detects a rightward horizontal swipe in view-local coordinates. ACTION_DOWN stores the start x,
 * ACTION_MOVE tracks the latest x and flags movement beyond 10 pixels, and ACTION_UP fires the
 * callback's a() when the flagged swipe went far enough to the right.
 */
package app.ad.touch;

import android.view.MotionEvent;
import android.view.View;

import app.ad.interact.InteractCallback;

import com.bytedance.sdk.component.adexpress.dynamic.interact.InteractViewContainer;

import e7.AppContext;
import t0.DensityUtil;

/**
 * 右滑手势处理
 */
public final class SwipeRightListener implements View.OnTouchListener {

    public InteractCallback listener;
    public float downX;
    public float lastX;
    public boolean moved;

    public SwipeRightListener(InteractCallback listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                this.lastX = event.getX();
                if (Math.abs(this.lastX - this.downX) > 10.0f) {
                    this.moved = true;
                }
            default:
                break;
            case MotionEvent.ACTION_UP:
                // Without a recorded move the UP returns false, so a plain tap is not consumed.
                if (!this.moved) {
                    return false;
                }
                // lastX comes from the last ACTION_MOVE, not from the UP event itself.
                int distance = DensityUtil.c(AppContext.b(), Math.abs(this.lastX - this.downX));
                // Requires x to have increased and the DensityUtil.c result to exceed 5.
                if (this.lastX > this.downX && distance > 5) {
                    InteractCallback callback = this.listener;
                    if (callback != null) {
                        ((InteractViewContainer) callback).a();
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getX();
        }
        return true;
    }

}
