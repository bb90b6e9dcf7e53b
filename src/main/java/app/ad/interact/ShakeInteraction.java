/*
 * Builds a ShakeAnimationView for an ad and exposes it through the AdInteraction contract. The
 * interaction type picks one of two layouts by resource name. Only the type "16" layout forwards
 * clicks on its shake area to the widget's dynamic click listener. Every view sits bottom-centred,
 * raised by an 80dp margin, shows the ad's interaction text and reports shake events to a new
 * ShakeInteractionListener.
 */
package app.ad.interact;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidget;
import com.bytedance.sdk.component.adexpress.widget.ShakeAnimationView;
import com.bytedance.sdk.component.adexpress.widget.a_2;

import model.AdModel;
import resource.ResourceUtil;
import util.DensityUtil;

public final class ShakeInteraction implements AdInteraction {

  public Context context;
  public DynamicBaseWidget widget;
  public AdModel model;
  public int shakeType;
  public ShakeAnimationView view;

  public ShakeInteraction(Context context, DynamicBaseWidget widget, AdModel model, String interactType, int shakeType) {
    this.context = context;
    this.widget = widget;
    this.model = model;
    this.shakeType = shakeType;
    // Comparing from the literal means a null interactType does not throw; it takes the else
    // branch and gets the tt_hand_shake layout.
    if ("16".equals(interactType)) {
      this.view = new ShakeAnimationView(this.context, ResourceUtil.getLayoutId(this.context, "tt_hand_shake_interaction_type_16"), this.shakeType);
      if (this.view.getShakeLayout() != null) {
        // The shake layout is checked for null before the listener is attached; the cast requires
        // the widget's dynamic click listener to be a View.OnClickListener, or construction throws
        // ClassCastException.
        this.view.getShakeLayout().setOnClickListener((View.OnClickListener) this.widget.getDynamicClickListener());
      }
    } else {
      this.view = new ShakeAnimationView(this.context, ResourceUtil.getLayoutId(this.context, "tt_hand_shake"), this.shakeType);
    }
    // -2 is WRAP_CONTENT and gravity 81 is BOTTOM | CENTER_HORIZONTAL, so the view keeps its
    // natural size, centred horizontally, with the bottom margin lifting it off the parent's
    // bottom edge.
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
    layoutParams.gravity = 81;
    layoutParams.bottomMargin = (int) DensityUtil.dipToPx(this.context, 80.0F);
    this.view.setLayoutParams(layoutParams);
    this.view.setShakeText(this.model.values.interactText);
    // Children may draw outside the view's bounds.
    this.view.setClipChildren(false);
    this.view.setOnShakeViewListener(new ShakeInteractionListener());
  }

  @Override
  public final void startAnimation() {
    ShakeAnimationView shakeView = this.view;
    // Fade the view in, then start the follow-up step after a short delay
    ObjectAnimator fadeIn = ObjectAnimator.ofFloat(shakeView, "alpha", new float[]{0.0F, 1.0F});
    fadeIn.setDuration(300L);
    fadeIn.start();
    // The 500ms delay counts from when the fade starts, so the a_2 task runs about 200ms after the
    // 300ms fade has ended.
    shakeView.postDelayed(new a_2(shakeView), 500L);
  }

  @Override
  public final void stopAnimation() {
    this.view.clearAnimation();
  }

  @Override
  public final ViewGroup getView() {
    return this.view;
  }
}
