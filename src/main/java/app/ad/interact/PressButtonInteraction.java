/*
 * Wraps a PressButtonInteractView as an ad interaction whose size follows the widget it is
 * attached to instead of a fixed dp value. startAnimation starts the view's d member, and
 * stopAnimation cancels it only when it is non-null.
 */
package app.ad.interact;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidget;
import com.bytedance.sdk.component.adexpress.widget.PressButtonInteractView;

public final class PressButtonInteraction implements AdInteraction {
  public PressButtonInteractView view;

  public PressButtonInteraction(Context context, DynamicBaseWidget dynamicBaseWidget) {
    this.view = new PressButtonInteractView(context);
    // Both sides use the widget's dynamic height, so the view is a square as tall as the widget;
    // gravity 21 (CENTER_VERTICAL | RIGHT) pins it to the right edge, vertically centred.
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dynamicBaseWidget.getDynamicHeight(), dynamicBaseWidget.getDynamicHeight());
    layoutParams.gravity = 21;
    this.view.setLayoutParams(layoutParams);
  }

  @Override
  public final void startAnimation() {
    this.view.d.start();
  }

  @Override
  public final void stopAnimation() {
    if (this.view.d != null) {
      this.view.d.cancel();
    }
  }

  @Override
  public final ViewGroup getView() {
    return this.view;
  }
}
