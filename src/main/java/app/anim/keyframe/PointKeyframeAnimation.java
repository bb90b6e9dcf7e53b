/*
 * Keyframe holder for PointF values; a() hands the shared keyframe list to a new h.k_2 on every
 * call.
 */
package app.anim.keyframe;

import android.graphics.PointF;

import java.util.List;

public final class PointKeyframeAnimation extends BaseKeyframeAnimation<PointF, PointF> {


  public PointKeyframeAnimation(List<r.a_2<PointF>> list) {
    super(list);
  }

  @Override
  public final h.a_2<PointF, PointF> a() {
    return new h.k_2(keyframes);
  }
}
