package app.anim.keyframe;

import java.util.List;
import java.util.Objects;

import app.anim.keyframe.m_2;

// Holds either a keyframe list or a module whose provider it returns; which one depends on how it is used.
public final class KeyframeWrapper implements m_2, a9.a_2 {

	public Object keyframes;

	@Override
	public List b() {
		return (List) keyframes;
	}

	@Override
	public boolean c() {
		// True only for exactly one keyframe whose c() holds. An empty list gives false here.
		return ((List)keyframes).size() == 1 && ((r.a_2)((List)keyframes).get(0)).c();
	}

	@Override
	public h.a_2 a() {
		// The first keyframe's c() chooses h.k_2 or h.j_2, so at least one keyframe is required.
		if (((r.a_2)((List)keyframes).get(0)).c()){
			return new h.k_2((List)keyframes);
		} else {
			return new h.j_2((List)keyframes);
		}
	}

	public KeyframeWrapper(Object keyframes) {
		this.keyframes = keyframes;
	}

	@Override
	public Object get() {
		// Works only when keyframes holds a y7.a_2; any other object throws ClassCastException.
		n7.b_2<c3.f_2> provider = ((y7.a_2) keyframes).d;
		Objects.requireNonNull(provider, "Cannot return null from a non-@Nullable @Provides method");
		return provider;
	}
}
