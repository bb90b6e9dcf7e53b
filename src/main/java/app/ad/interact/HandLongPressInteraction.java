/*
 * Wraps a HandLongPressView as an ad interaction, built like the circle variant: a centred 180dp
 * square with guide text from the ad model. Stopping differs: it cancels the view's d member and
 * then calls a() on its c member.
 */
package app.ad.interact;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.adexpress.widget.HandLongPressView;

import model.AdModel;
import util.DensityUtil;

public final class HandLongPressInteraction implements AdInteraction {

  public HandLongPressView view;

  public HandLongPressInteraction(Context context, AdModel model) {
    this.view = new HandLongPressView(context);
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
    HandLongPressView handLongPressView = view;
    // Each member is checked first, so stopAnimation does not throw when d or c is null; either
    // call is skipped on its own.
    if (handLongPressView.d != null) {
      handLongPressView.d.cancel();
    }
    if (handLongPressView.c != null) {
      handLongPressView.c.a();
    }
  }

  @Override
  public final ViewGroup getView() {
    return view;
  }
}
