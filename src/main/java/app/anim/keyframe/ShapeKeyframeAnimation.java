/*
 * Keyframe holder for l.d_2 values; a() returns a fresh h.e_2 built over the keyframe list.
 */
package app.anim.keyframe;

import java.util.List;

public final class ShapeKeyframeAnimation extends BaseKeyframeAnimation<l.d_2, l.d_2> {
  public ShapeKeyframeAnimation(List<r.a_2<l.d_2>> list) {
    super(list);
  }

  @Override
  public final h.a_2<l.d_2, l.d_2> a() {
    return new h.e_2(keyframes);
  }
}
