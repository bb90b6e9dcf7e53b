/*
 * Recognises a tap or a rightward swipe that starts on the splash unlock button and reports it
 * through the callback's a(). The button is looked up once, after the container's queued work
 * runs, and held softly. Each ACTION_DOWN measures the button's current on-screen rectangle and
 * records the raw down coordinates and time, and ACTION_UP decides from those values.
 */
package app.ad.touch;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.ad.interact.InteractCallback;

import com.bytedance.sdk.component.adexpress.dynamic.interact.InteractViewContainer;

import java.lang.ref.SoftReference;

import r2.ResourceUtil;
import e7.AppContext;
import t0.DensityUtil;

/**
 * 开屏广告滑动解锁处理
 */
public final class SplashUnlockListener implements View.OnTouchListener {

    public InteractCallback listener;
    public float downX, downY;
    /**
     * Minimum swipe distance, compared with the DensityUtil.c result; a value of 0 or below keeps
     * the default of 10.
     */
    public int slop;
    public RectF bounds;
    public long downTime;

    /**
     * Starts empty so get() can be called before the posted lookup runs or after the view is
     * collected.
     */
    public SoftReference<View> unlockRef;

    public SplashUnlockListener(InteractCallback listener, int slop, ViewGroup container) {
        super();
        this.bounds = new RectF();
        this.downTime = 0L;
        this.slop = 10;
        this.listener = listener;
        if (slop > 0) {
            this.slop = slop;
        }
        this.unlockRef = new SoftReference<>(null);
        if (container != null) {
            // Posting defers the lookup until the container's message queue reaches it, by which
            // time its children can be found by id.
            container.post(new Runnable() {
                @Override
                public final void run() {

                    View unlock = container.findViewById(ResourceUtil.f(container.getContext(), "tt_splash_unlock_btn"));
                    SplashUnlockListener.this.unlockRef = new SoftReference<>(unlock);
                }
            });
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View unlock = this.unlockRef.get();
            RectF rect;
            // With no button the rectangle is empty and contains no point, so the following
            // ACTION_UP returns false.
            if (unlock == null) {
                rect = new RectF();
            } else {
                int[] data = new int[2];
                unlock.getLocationOnScreen(data);
                rect = new RectF((float) data[0], (float) data[1], (float) data[0] + (float) unlock.getWidth(), (float) data[1] + (float) unlock.getHeight());
            }
            this.bounds = rect;
            this.downX = event.getRawX();
            this.downY = event.getRawY();
            this.downTime = System.currentTimeMillis();
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only the down point is tested, so a gesture that starts on the button may end
            // anywhere.
            if (this.bounds != null && !this.bounds.contains(this.downX, this.downY)) {
                return false;
            }
            float upX = event.getRawX();
            float upY = event.getRawY();
            float dx = Math.abs(upX - this.downX);
            float dy = Math.abs(upY - this.downY);
            int distance = DensityUtil.c(AppContext.b(), Math.abs(upX - this.downX));
            // Movement under 10 on both axes is treated as a tap, which fires if it lasted under
            // 200 ms or if both axes moved under 3. For example, dx=5 after 300 ms fires nothing.
            if (dx < 10 && dy < 10) {
                long now = System.currentTimeMillis();
                if (now - this.downTime < 200 || dx < 3.0f && dy < 3.0f) {
                    InteractCallback listener = this.listener;
                    if (listener != null) {
                        ((InteractViewContainer) listener).a();
                    }
                    return true;
                }
            } else {
                // Leftward or zero horizontal travel is ignored; for example, down at x=100 and up
                // at x=180 goes on to the slop check.
                if (upX <= this.downX) {
                    return true;
                }
                if (distance > slop) {
                    InteractCallback listener = this.listener;
                    if (listener != null) {
                        ((InteractViewContainer) listener).a();
                    }
                }
            }
            return true;
        } else {
            return true;
        }
    }

}
