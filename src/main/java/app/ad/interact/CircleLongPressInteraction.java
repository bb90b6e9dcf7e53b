/*
 * Wraps a CircleLongPressView as an ad interaction. The constructor builds and sizes the view and
 * sets its guide text from the ad model. getView hands the view to the host, and startAnimation
 * and stopAnimation call start and cancel on the view's f member.
 */
package app.ad.interact;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.adexpress.widget.CircleLongPressView;

import model.AdModel;
import util.DensityUtil;

public final class CircleLongPressInteraction implements AdInteraction {

  public CircleLongPressView view;

  public CircleLongPressInteraction(Context context, AdModel model) {
    this.view = new CircleLongPressView(context);
    // A 180dp square, converted by DensityUtil.dipToPx, centred in the FrameLayout parent (gravity
    // 17 is Gravity.CENTER).
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) DensityUtil.dipToPx(context, 180.0F), (int) DensityUtil.dipToPx(context, 180.0F));
    layoutParams.gravity = 17;
    view.setLayoutParams(layoutParams);
    view.setGuideText(model.values.interactText);
  }

  @Override
  public final void startAnimation() {
    view.f.start();
  }

  @Override
  public final void stopAnimation() {
    view.f.cancel();
  }

  @Override
  public final ViewGroup getView() {
    return view;
  }
}
