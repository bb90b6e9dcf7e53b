/*
 * Holds up to nine keyframe animations for a transform: anchor point, position, scale, rotation,
 * opacity, start and end opacity, skew and skew angle. Every field is final and nullable, and a
 * constructor sets each one once; the no-argument form leaves all of them null. a() returns null
 * for any drawable and layer.
 */
package app.anim.keyframe;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

import app.anim.keyframe.m_2;

public final class AnimatableTransform implements l.c_2 {
	@Nullable
	public final m_2<PointF, PointF> position;
	@Nullable
	public final ScaleKeyframeAnimation scale;
	@Nullable
	public final FloatKeyframeAnimation rotation;
	@Nullable
	public final KeyframeWrapper anchorPoint;
	@Nullable
	public final FloatKeyframeAnimation skew;
	@Nullable
	public final FloatKeyframeAnimation skewAngle;
	@Nullable
	public final FloatKeyframeAnimation startOpacity;
	@Nullable
	public final FloatKeyframeAnimation endOpacity;
	@Nullable
	public final ColorKeyframeAnimation opacity;

	public AnimatableTransform() {
		this(null, null, null, null, null, null, null, null, null);
	}

	/**
	 * The parameter order differs from the field order: anchorPoint comes first and opacity fifth,
	 * so positional callers must follow this list.
	 */
	public AnimatableTransform(@Nullable KeyframeWrapper anchorPoint, @Nullable m_2<PointF, PointF> position,
							   @Nullable ScaleKeyframeAnimation scale, @Nullable FloatKeyframeAnimation rotation, @Nullable ColorKeyframeAnimation opacity,
							   @Nullable FloatKeyframeAnimation startOpacity, @Nullable FloatKeyframeAnimation endOpacity,
							   @Nullable FloatKeyframeAnimation skew, @Nullable FloatKeyframeAnimation skewAngle) {
		this.anchorPoint = anchorPoint;
		this.position = position;
		this.scale = scale;
		this.rotation = rotation;
		this.opacity = opacity;
		this.startOpacity = startOpacity;
		this.endOpacity = endOpacity;
		this.skew = skew;
		this.skewAngle = skewAngle;
	}

	/**
	 * Builds nothing here; callers always get null.
	 */
	@Override
	@Nullable
	public final g.c_2 a(LottieDrawable drawable, com.airbnb.lottie.model.layer.a_2 layer) {
		return null;
	}
}
