/*
 * Base for the keyframe holders: it stores the given keyframe list by reference, returns it from
 * b() and leaves a() to subclasses.
 */
package app.anim.keyframe;

import java.util.Arrays;
import java.util.List;

import app.anim.keyframe.m_2;

public abstract class BaseKeyframeAnimation<V, O> implements m_2<V, O> {


  public final List<r.a_2<V>> keyframes;


  public BaseKeyframeAnimation(List<r.a_2<V>> list) {
    this.keyframes = list;
  }


  @Override
  public final String toString() {
    final StringBuilder sb = new StringBuilder();
    // An empty list prints as an empty string rather than "values=[]".
    if (!keyframes.isEmpty()) {
      sb.append("values=").append(Arrays.toString(keyframes.toArray()));
    }
    return sb.toString();
  }

  @Override
  public final List<r.a_2<V>> b() {
    return keyframes;
  }

  @Override
  public final boolean c() {
    // True for no keyframes, or for exactly one whose own c() is true; two or more always give
    // false.
    return this.keyframes.isEmpty() || this.keyframes.size() == 1 && this.keyframes.get(0).c();
  }
}
