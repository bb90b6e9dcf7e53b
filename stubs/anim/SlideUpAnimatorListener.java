// Stand-in, compile only: a Pangle ad-SDK internal named by the bundled fragments in app/ad/interact and app/ad/touch; no job of the app reaches it.
package anim;
public class SlideUpAnimatorListener extends android.animation.AnimatorListenerAdapter { public SlideUpAnimatorListener(com.bytedance.sdk.component.adexpress.widget.SlideUpView v) { } }
