// Stand-in, compile only: a Pangle ad-SDK internal named by the bundled fragments in app/ad/interact and app/ad/touch; no job of the app reaches it.
package anim;
public class SlideRightAnimatorListener extends android.animation.AnimatorListenerAdapter { public SlideRightAnimatorListener(com.bytedance.sdk.component.adexpress.widget.SlideRightView v) { } }
