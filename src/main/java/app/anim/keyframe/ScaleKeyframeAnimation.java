/*
 * Keyframe holder for r.d_2 values; a() wraps the keyframe list in a new h.l_2 each time.
 */
package app.anim.keyframe;

import java.util.List;

public final class ScaleKeyframeAnimation extends BaseKeyframeAnimation<r.d_2, r.d_2> {

  public ScaleKeyframeAnimation(List<r.a_2<r.d_2>> list) {
    super(list);
  }

  @Override
  public final h.a_2<r.d_2, r.d_2> a() {
    return new h.l_2(keyframes);
  }
}
