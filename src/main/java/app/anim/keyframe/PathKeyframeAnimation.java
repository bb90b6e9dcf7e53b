/*
 * Keyframe holder whose keyframes carry l.i_2 values while its output type is Path; a() returns a
 * new h.m_2 over that list.
 */
package app.anim.keyframe;

import android.graphics.Path;

import java.util.List;

public final class PathKeyframeAnimation extends BaseKeyframeAnimation<l.i_2, Path> {
  public PathKeyframeAnimation(List<r.a_2<l.i_2>> keyframes) {
    super(keyframes);
  }

  @Override
  public final h.m_2 a() {
    return new h.m_2(keyframes);
  }
}
