// Stand-in, compile only: a Pangle ad-SDK internal named by the bundled fragments in app/ad/interact and app/ad/touch; no job of the app reaches it.
package g1;
public class RingProgressUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener { public RingProgressUpdateListener(com.bytedance.sdk.component.adexpress.widget.RingProgressView v) { } public void onAnimationUpdate(android.animation.ValueAnimator a) { } }
