/*
 * Reports a tap through the callback's a() when the finger lifts within 10 pixels of where it went
 * down on both axes. ACTION_MOVE sets the cancelled flag once either axis drifts 10 or more.
 * ACTION_UP then returns false without firing and clears the flag for the next gesture.
 */
package app.ad.touch;

import android.view.MotionEvent;
import android.view.View;

import app.ad.interact.InteractCallback;

import com.bytedance.sdk.component.adexpress.dynamic.interact.InteractViewContainer;

/**
 * 点击手势处理，移动超过阈值则不算点击
 */
public final class TapListener implements View.OnTouchListener {

    public float downX, downY;
    /**
     * Carries the drift result from ACTION_MOVE to ACTION_UP within one gesture.
     */
    public boolean cancelled;
    public InteractCallback listener;

    public TapListener(InteractCallback listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getX();
                this.downY = event.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
                this.cancelled = false;
                break;
            case MotionEvent.ACTION_UP:
                if (this.cancelled) {
                    this.cancelled = false;
                    return false;
                }
                float curX = event.getX();
                float curY = event.getY();
                float dx = Math.abs(curX - this.downX);
                float dy = Math.abs(curY - this.downY);
                // Example: down at (50,50) and up at (58,41) gives dx=8 and dy=9, both below 10,
                // so the callback fires; dx=10 would not.
                if (!(dx >= 10) && !(dy >= 10)) {
                    InteractCallback callback = this.listener;
                    if (callback != null) {
                        ((InteractViewContainer) callback).a();
                    }
                } else {
                    this.cancelled = false;
                }
            default:
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                // The same 10-pixel test as at ACTION_UP is applied to every move, so a finger
                // that drifts out and back still cancels.
                if (Math.abs(moveX - this.downX) >= 10 || Math.abs(moveY - this.downY) >= 10) {
                    this.cancelled = true;
                }
        }
        return true;
    }
}
