// Stand-in, compile only: a Pangle ad-SDK internal named by the bundled fragments in app/ad/interact and app/ad/touch; no job of the app reaches it.
package anim;
public class SlideRightUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener { public SlideRightUpdateListener(com.bytedance.sdk.component.adexpress.widget.SlideRightView v) { } public void onAnimationUpdate(android.animation.ValueAnimator a) { } }
