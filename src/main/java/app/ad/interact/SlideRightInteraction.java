/*
 * Wraps a SlideRightView as an ad interaction and drives its slide-right hint. The constructor
 * sizes a centred 120dp square with child clipping turned off, so children moved 80dp to the right
 * can still draw past its edge. It also sets the guide text. startAnimation builds three stages on
 * the view's h, i and g members and chains them in that order through its f member.
 */
package app.ad.interact;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import anim.EaseInterpolator;
import anim.SlideRightAnimatorListener;
import anim.SlideRightUpdateListener;
import com.bytedance.sdk.component.adexpress.widget.SlideRightView;

import model.AdModel;
import util.DensityUtil;

public final class SlideRightInteraction implements AdInteraction {

  public Context context;
  public AdModel model;
  public SlideRightView view;

  public SlideRightInteraction(Context context, AdModel adModel) {
    this.context = context;
    this.model = adModel;
    this.view = new SlideRightView(this.context);
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) DensityUtil.dipToPx(this.context, 120.0F), (int) DensityUtil.dipToPx(this.context, 120.0F));
    layoutParams.gravity = 17;
    this.view.setLayoutParams(layoutParams);
    this.view.setClipChildren(false);
    this.view.setGuideText(this.model.values.interactText);
  }

  @Override
  public final void startAnimation() {
    SlideRightView slideView = view;
    // Appear, slide to the right, then fade out, played in sequence
    ObjectAnimator fadeInFirst = ObjectAnimator.ofFloat(slideView.b, "alpha", new float[]{0.0F, 1.0F});
    ObjectAnimator scaleXIn = ObjectAnimator.ofFloat(slideView.c, "scaleX", new float[]{0.0F, 1.0F});
    ObjectAnimator scaleYIn = ObjectAnimator.ofFloat(slideView.c, "scaleY", new float[]{0.0F, 1.0F});
    ObjectAnimator fadeInThird = ObjectAnimator.ofFloat(slideView.d, "alpha", new float[]{0.0F, 1.0F});
    // Stage one, 300ms: b and d fade in while c scales up from zero on both axes.
    slideView.h.setDuration(300L);
    slideView.h.playTogether(fadeInFirst, scaleXIn, scaleYIn, fadeInThird);
    // Stage two moves b and c the same 80dp to the right with the same EaseInterpolator(0.2, 0),
    // so the two stay in step.
    Animator moveFirst = ObjectAnimator.ofFloat(slideView.b, "translationX",
        new float[]{0.0F, DensityUtil.dipToPx(slideView.getContext(), 80.0F)});
    moveFirst.setInterpolator(new EaseInterpolator(0.2F, 0.0F));
    // An int animator over the same 0 to 80dp distance with the same easing; its values go to
    // SlideRightUpdateListener on each frame.
    ValueAnimator slideProgress = ValueAnimator.ofInt(0, (int) DensityUtil.dipToPx(slideView.getContext(), 80.0F));
    slideProgress.addUpdateListener(new SlideRightUpdateListener(slideView));
    slideProgress.setInterpolator(new EaseInterpolator(0.2F, 0.0F));
    Animator moveSecond = ObjectAnimator.ofFloat(slideView.c, "translationX",
        new float[]{0.0F, DensityUtil.dipToPx(slideView.getContext(), 80.0F)});
    moveSecond.setInterpolator(new EaseInterpolator(0.2F, 0.0F));
    // A duration set on the group is applied to each child, so all three animators in this stage
    // run for 1500ms.
    slideView.i.setDuration(1500L);
    slideView.i.playTogether(moveFirst, slideProgress, moveSecond);
    ObjectAnimator fadeOutFirst = ObjectAnimator.ofFloat(slideView.b, "alpha", new float[]{1.0F, 0.0F});
    ObjectAnimator fadeOutThird = ObjectAnimator.ofFloat(slideView.d, "alpha", new float[]{1.0F, 0.0F});
    ObjectAnimator fadeOutSecond = ObjectAnimator.ofFloat(slideView.c, "alpha", new float[]{1.0F, 0.0F});
    // Stage three, 50ms: b, d and c fade out together.
    slideView.g.setDuration(50L);
    slideView.g.playTogether(fadeOutFirst, fadeOutThird, fadeOutSecond);
    // Played in order, the whole hint takes 300 + 1500 + 50 = 1850ms.
    slideView.f.playSequentially(slideView.h, slideView.i, slideView.g);
    slideView.f.start();
    // SlideRightAnimatorListener gets the view and is registered for f's animator events.
    slideView.f.addListener(new SlideRightAnimatorListener(slideView));
  }

  @Override
  public final void stopAnimation() {

  }

  @Override
  public final ViewGroup getView() {
    return view;
  }
}
