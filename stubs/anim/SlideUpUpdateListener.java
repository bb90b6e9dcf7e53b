// Stand-in, compile only: a Pangle ad-SDK internal named by the bundled fragments in app/ad/interact and app/ad/touch; no job of the app reaches it.
package anim;
public class SlideUpUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener { public SlideUpUpdateListener(com.bytedance.sdk.component.adexpress.widget.SlideUpView v) { } public void onAnimationUpdate(android.animation.ValueAnimator a) { } }
