/*
 * Keyframe holder for DocumentData values; each a() call builds a new p_2 over the same keyframe
 * list and returns it as a raw h.a_2.
 */
package app.anim.keyframe;

import com.airbnb.lottie.model.DocumentData;

import h.p_2;

import java.util.List;

public final class DocumentDataKeyframeAnimation extends BaseKeyframeAnimation<DocumentData, DocumentData> {

  public DocumentDataKeyframeAnimation(List<r.a_2<DocumentData>> list) {
    super(list);
  }

  @Override
  public final h.a_2 a() {
    return new p_2(keyframes);
  }
}
