/*
 * Strokes an animated shape in a colour taken from keyframes. The constructor passes the stroke
 * model's cap, join, miter, opacity, width and dash settings to StrokeContentBase, then builds a
 * ColorAnimation and hands it to the layer through f. Each draw puts the colour for the current
 * keyframe and progress into the paint. If a value callback supplied a colour filter, that filter
 * is applied too, and then the base class draws. addValueCallback swaps in callbacks for the
 * colour or the filter, and keeps at most one filter animation attached to the layer.
 */
package app.anim.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.Nullable;

import app.anim.keyframe.BaseAnimation;
import app.anim.keyframe.CallbackAnimation;
import app.anim.keyframe.ColorAnimation;
import app.anim.value.ValueCallback;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.h0_2;
import com.airbnb.lottie.model.content.ShapeStroke;

public final class StrokeContent extends StrokeContentBase {
  public final com.airbnb.lottie.model.layer.a_2 layer;

  @Nullable public CallbackAnimation colorFilterAnimation;
  public final ColorAnimation colorAnimation;
  public final String name;
  public final boolean hidden;

  public StrokeContent(
          LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.a_2 layer, ShapeStroke stroke) {
    // Cap type ordinal 0 gives BUTT, 1 gives ROUND, and any other ordinal gives SQUARE.
    super(lottieDrawable, layer, stroke.getCapType().ordinal() != 0 ? stroke.getCapType().ordinal() != 1 ? Paint.Cap.SQUARE : Paint.Cap.ROUND : Paint.Cap.BUTT, stroke.getJoinType().toPaintJoin(), stroke.getMiterLimit(), stroke.getOpacity(), stroke.getWidth(), stroke.getLineDashPattern(), stroke.getDashOffset());
    this.layer = layer;
    this.name = stroke.getName();
    this.hidden = stroke.isHidden();
    ColorAnimation animation = new ColorAnimation(stroke.getColor().getKeyframes());
    this.colorAnimation = animation;
    // Registering this content as a listener passes each colour change on to it.
    animation.addUpdateListener((BaseAnimation.UpdateListener)this);
    layer.f((BaseAnimation)animation);
  }

  @Override
  public final <T> void addValueCallback(T property, @Nullable ValueCallback<T> callback) {
    super.addValueCallback(property, callback);
    if (property == h0_2.b) {
      this.colorAnimation.setValueCallback((ValueCallback<Integer>)callback);
    } else if (property == h0_2.K) {
      // The previous filter animation is taken off the layer through r before it is replaced or
      // cleared, so only the newest one stays attached.
      if (this.colorFilterAnimation != null) {
        this.layer.r((BaseAnimation)this.colorFilterAnimation);
      }

      if (callback == null) {
        this.colorFilterAnimation = null;
      } else {
        this.colorFilterAnimation = new CallbackAnimation<>(callback, null);
        this.colorFilterAnimation.addUpdateListener((BaseAnimation.UpdateListener)this);
        this.layer.f((BaseAnimation)this.colorFilterAnimation);
      }
    }
  }

  @Override
  public final void drawContent(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    if (this.hidden) {
      return;
    }
    paint.setColor(this.colorAnimation.getIntValue(this.colorAnimation.getCurrentKeyframe(), this.colorAnimation.getInterpolatedProgress()));
    if (this.colorFilterAnimation != null) {
      paint.setColorFilter((ColorFilter)this.colorFilterAnimation.getValue());
    }
    super.drawContent(canvas, parentMatrix, parentAlpha);
  }

  @Override
  public final String getName() {
    return this.name;
  }
}
