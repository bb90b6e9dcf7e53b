/*
 * Wraps a PressInteractView as an ad interaction: a centred 180dp square showing the ad model's
 * interaction text. startAnimation starts the view's d member, and stopAnimation cancels it only
 * when it is non-null, so stopping does not throw when d is null.
 */
package app.ad.interact;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.adexpress.widget.PressInteractView;

import model.AdModel;
import util.DensityUtil;

public final class PressInteraction implements AdInteraction {

  public PressInteractView view;

  public PressInteraction(Context context, AdModel model) {
    this.view = new PressInteractView(context);
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) DensityUtil.dipToPx(context, 180.0F), (int) DensityUtil.dipToPx(context, 180.0F));
    layoutParams.gravity = 17;
    view.setLayoutParams(layoutParams);
    view.setGuideText(model.values.interactText);
  }

  @Override
  public final void startAnimation() {
    view.d.start();
  }

  @Override
  public final void stopAnimation() {
    if (view.d != null) {
      view.d.cancel();
    }
  }

  @Override
  public final ViewGroup getView() {
    return view;
  }
}
