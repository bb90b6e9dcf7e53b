/*
 * Wraps a SlideUpView as an ad interaction and drives its slide-up hint. The view spans the
 * parent's width, is 200dp tall and sits centred at the bottom with a 100dp margin. startAnimation
 * builds three stages on the view's g, h and f members and plays them in that order through e.
 * stopAnimation delegates to the view's a().
 */
package app.ad.interact;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import anim.EaseInterpolator;
import anim.SlideUpAnimatorListener;
import anim.SlideUpUpdateListener;
import com.bytedance.sdk.component.adexpress.widget.SlideUpView;

import model.AdModel;
import util.DensityUtil;

public final class SlideUpInteraction implements AdInteraction {

  public Context context;
  public AdModel model;
  public SlideUpView view;

  public SlideUpInteraction(Context context, AdModel adModel) {
    this.context = context;
    this.model = adModel;
    this.view = new SlideUpView(this.context);
    // -1 is MATCH_PARENT; gravity 81 is BOTTOM | CENTER_HORIZONTAL.
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, (int) DensityUtil.dipToPx(this.context, 200.0F));
    layoutParams.gravity = 81;
    layoutParams.bottomMargin = (int) DensityUtil.dipToPx(this.context, 100.0F);
    this.view.setLayoutParams(layoutParams);
    // Any Throwable from reading the model's text or setting it is swallowed, for example a null
    // model.values, so construction still completes.
    try {
      this.view.setGuideText(this.model.values.interactText);
    } catch (Throwable th) {
    }
  }

  @Override
  public final void startAnimation() {
    SlideUpView slideView = view;
    // Appear, slide upwards, then fade out, played in sequence
    ObjectAnimator fadeInFirst = ObjectAnimator.ofFloat(slideView.a, "alpha", new float[]{0.0F, 1.0F});
    ObjectAnimator fadeOutFirst = ObjectAnimator.ofFloat(slideView.a, "alpha", new float[]{1.0F, 0.0F});
    Animator moveFirst = ObjectAnimator.ofFloat(slideView.a, "translationY",
        new float[]{0.0F, DensityUtil.dipToPx(slideView.getContext(), -100.0F)});
    moveFirst.setInterpolator(new EaseInterpolator(0.2F, 0.0F));
    // Positive 0 to 100dp int range, matching the upward move in size; SlideUpUpdateListener
    // receives each frame's value with the same easing as the moves.
    ValueAnimator slideProgress = ValueAnimator.ofInt(0, (int) DensityUtil.dipToPx(slideView.getContext(), 100.0F));
    slideProgress.addUpdateListener(new SlideUpUpdateListener(slideView));
    slideProgress.setInterpolator(new EaseInterpolator(0.2F, 0.0F));
    ObjectAnimator fadeInThird = ObjectAnimator.ofFloat(slideView.c, "alpha", new float[]{0.0F, 1.0F});
    ObjectAnimator fadeOutThird = ObjectAnimator.ofFloat(slideView.c, "alpha", new float[]{1.0F, 0.0F});
    ObjectAnimator fadeInSecond = ObjectAnimator.ofFloat(slideView.b, "alpha", new float[]{0.0F, 1.0F});
    ObjectAnimator fadeOutSecond = ObjectAnimator.ofFloat(slideView.b, "alpha", new float[]{1.0F, 0.0F});
    ObjectAnimator scaleXIn = ObjectAnimator.ofFloat(slideView.b, "scaleX", new float[]{0.0F, 1.0F});
    ObjectAnimator scaleYIn = ObjectAnimator.ofFloat(slideView.b, "scaleY", new float[]{0.0F, 1.0F});
    Animator moveSecond = ObjectAnimator.ofFloat(slideView.b, "translationY",
        new float[]{0.0F, DensityUtil.dipToPx(slideView.getContext(), -100.0F)});
    moveSecond.setInterpolator(new EaseInterpolator(0.2F, 0.0F));
    // Durations set on the groups apply to their children, so every animator in g and f runs 50ms
    // and every one in h runs 1500ms. The order of the stages comes from playSequentially, not
    // from these lines.
    slideView.f.setDuration(50L);
    slideView.h.setDuration(1500L);
    slideView.g.setDuration(50L);
    slideView.f.playTogether(fadeOutFirst, fadeOutSecond, fadeOutThird);
    // g is the appear stage: a, b and c fade in while b also scales up from zero.
    slideView.g.playTogether(fadeInFirst, fadeInSecond, scaleXIn, scaleYIn, fadeInThird);
    slideView.h.playTogether(moveFirst, slideProgress, moveSecond);
    // Order is g, then h, then f: 50 + 1500 + 50 = 1600ms in total.
    slideView.e.playSequentially(slideView.g, slideView.h, slideView.f);
    slideView.e.start();
    slideView.e.addListener(new SlideUpAnimatorListener(slideView));
  }

  @Override
  public final void stopAnimation() {
    view.a();
  }

  @Override
  public final ViewGroup getView() {
    return view;
  }
}
