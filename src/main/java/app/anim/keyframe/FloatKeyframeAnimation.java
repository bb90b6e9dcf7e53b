/*
 * Keyframe holder for Float values; a() wraps the shared keyframe list in a fresh h.d_2 on each
 * call.
 */
package app.anim.keyframe;

import java.util.List;

public final class FloatKeyframeAnimation extends BaseKeyframeAnimation<Float, Float> {
  public FloatKeyframeAnimation(List<r.a_2<Float>> list) {
    super(list);
  }

  @Override
  public final h.a_2<Float, Float> a() {
    return new h.d_2(keyframes);
  }
}
