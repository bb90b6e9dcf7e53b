// Stand-in, compile only: a Pangle ad-SDK internal named by the bundled fragments in app/ad/interact and app/ad/touch; no job of the app reaches it.
package anim;
public class EaseInterpolator implements android.animation.TimeInterpolator { public EaseInterpolator(float x, float y) { } public float getInterpolation(float t) { return t; } }
