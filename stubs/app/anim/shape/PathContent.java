// Stand-in, compile only: a Lottie internal named by the bundled Lottie fragments in app/anim and app/lottie; no job of the app reaches it.
package app.anim.shape;
public interface PathContent extends AnimContent { android.graphics.Path getPath(); void setContents(java.util.List<AnimContent> before, java.util.List<AnimContent> after); }
