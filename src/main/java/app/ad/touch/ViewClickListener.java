/*
 * Fires the callback's a() for a touch that starts inside a given ViewGroup, measured in raw
 * screen coordinates. The group is stored softly after a post. Each ACTION_DOWN snapshots its
 * on-screen rectangle along with the position and time, and ACTION_UP chooses between a quick-tap
 * rule and a moved rule using slop.
 */
package app.ad.touch;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.ad.interact.InteractCallback;

import com.bytedance.sdk.component.adexpress.dynamic.interact.InteractViewContainer;

import java.lang.ref.SoftReference;

/**
 * 普通视图的touch操作管理
 */
public final class ViewClickListener implements View.OnTouchListener {

    public float downX, downY;
    /**
     * Movement tolerance in raw pixels; a constructor value of 0 or below keeps 10.
     */
    public int slop = 10;
    public InteractCallback container;
    public RectF bounds;
    public long downTime;

    public SoftReference<ViewGroup> viewRef;

    public ViewClickListener(InteractCallback container, int slop, ViewGroup viewGroup) {
        this.viewRef = new SoftReference<>(null);
        this.bounds = new RectF();
        this.downTime = 0L;
        this.slop = 10;
        this.container = container;
        if (slop > 0) {
            this.slop = slop;
        }
        if (viewGroup != null) {
            // The reference is only set once the posted task runs, so a touch before that sees no
            // group.
            viewGroup.post(() -> viewRef = new SoftReference<>(viewGroup));
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            ViewGroup viewGroup = this.viewRef.get();
            RectF rect;
            if (viewGroup == null) {
                // An empty rectangle contains no point, so the matching ACTION_UP returns false
                // without firing.
                rect = new RectF();
            } else {
                int[] data = new int[2];
                viewGroup.getLocationOnScreen(data);
                rect = new RectF((float) data[0], (float) data[1], (float) data[0] + (float) viewGroup.getWidth(), (float) data[1] + (float) viewGroup.getHeight());

            }
            this.bounds = rect;
            this.downX = event.getRawX();
            this.downY = event.getRawY();
            this.downTime = System.currentTimeMillis();
            return true;
        } else if (action != MotionEvent.ACTION_UP) {
            return true;
        } else {
            // Only the down point must lie in the group; where the finger lifts is not checked.
            if (this.bounds != null && !this.bounds.contains(this.downX, this.downY)) {
                return false;
            }
            float upX = event.getRawX();
            float upY = event.getRawY();
            float dx = Math.abs(upX - this.downX);
            float dy = Math.abs(upY - this.downY);
            // When either axis moved less than slop, the touch fires only if it lasted under 200
            // ms or both axes moved under 3. For example, with slop 10, dx=4 and dy=25 after 500
            // ms fires nothing.
            if (dx < slop || dy < slop) {
                long now = System.currentTimeMillis();
                //快速点击场景
                if (now - this.downTime < 200 || dx < 3.0f && dy < 3.0f) {
                    InteractCallback interactCallback = this.container;
                    if (interactCallback != null) {
                        ((InteractViewContainer) interactCallback).a();
                    }
                }
            } else {
                // Here both axes moved at least slop, for example dx=30 and dy=12, so the callback
                // fires regardless of duration.
                InteractCallback interactCallback = this.container;
                if (interactCallback != null) {
                    ((InteractViewContainer) interactCallback).a();
                }
            }
            return true;
        }

    }
}
