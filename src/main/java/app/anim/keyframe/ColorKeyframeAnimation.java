/*
 * Keyframe holder for Integer values; a() returns a new h.f_2 over the shared keyframe list on
 * every call.
 */
package app.anim.keyframe;

import java.util.List;

public final class ColorKeyframeAnimation extends BaseKeyframeAnimation<Integer, Integer> {


  public ColorKeyframeAnimation(List<r.a_2<Integer>> list) {
    super(list);
  }

  @Override
  public final h.a_2<Integer, Integer> a() {
    return new h.f_2(keyframes);
  }
}
