/*
 * Keyframe holder for Integer values with the same shape as the color holder, except that a()
 * wraps the list in a new h.b_2.
 */
package app.anim.keyframe;

import java.util.List;

public final class IntegerKeyframeAnimation extends BaseKeyframeAnimation<Integer, Integer> {
    public IntegerKeyframeAnimation(List<r.a_2<Integer>> list) {
        super(list);
    }

    @Override
    public final h.a_2<Integer, Integer> a() {
        return new h.b_2(this.keyframes);
    }
}
