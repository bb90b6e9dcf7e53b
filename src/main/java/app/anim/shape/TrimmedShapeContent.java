/*
 * Produces the outline of one animated shape as a Path, trimmed by any simultaneous trim paths
 * that come before it. getPath copies the shape animation's value into a cached path. It rebuilds
 * that path only after onValueChanged has marked it stale, which the shape animation or a trim
 * path triggers. setContents must run first, to wire in the trim paths and shape modifiers.
 */
package app.anim.shape;

import android.graphics.Path;

import app.anim.keyframe.BaseAnimation;
import app.anim.keyframe.ShapeAnimation;
import app.anim.model.ShapeModel;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class TrimmedShapeContent
        implements PathContent,
        BaseAnimation.UpdateListener {
    public final Path path = new Path();
    public final ShapeAnimation shape;
    public final LottieDrawable drawable;
    public final TrimPathGroup trimPaths = new TrimPathGroup();
    // True while the cached path is up to date.
    public boolean pathValid;
    public final boolean empty;

    public TrimmedShapeContent(LottieDrawable drawable, com.airbnb.lottie.model.layer.a_2 layer, ShapeModel shapeModel) {
        Objects.requireNonNull(shapeModel);
        empty = shapeModel.hidden;
        this.drawable = drawable;
        shape = shapeModel.shapeValue.createAnimation();
        layer.f(shape);
        shape.addUpdateListener(this);
    }

    @Override
    public final void onValueChanged() {
        pathValid = false;
        drawable.invalidateSelf();
    }

    @Override
    public final void setContents(List<AnimContent> contentsBefore, List<AnimContent> contentsAfter) {
        List<ShapeModifier> modifiers = null;
        // Only trim paths of type SIMULTANEOUSLY are gathered, and other trim types are ignored;
        // every ShapeModifier goes to the shape animation in list order.
        for (int i = 0; i < contentsBefore.size(); i++) {
            AnimContent content = contentsBefore.get(i);
            if (content instanceof TrimPathElement
                    && ((TrimPathElement) content).type == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                TrimPathElement trimPath = (TrimPathElement) content;
                trimPaths.addTrimPath(trimPath);
                trimPath.addListener(this);
            } else if (content instanceof ShapeModifier) {
                if (modifiers == null) {
                    modifiers = new ArrayList<>();
                }
                modifiers.add((ShapeModifier) content);
            }
        }
        // The list stays null when no modifier was found, because it is only created on the first
        // one.
        shape.modifiers = modifiers;
    }

    @Override
    public final Path getPath() {
        if (pathValid) {
            return path;
        }
        path.reset();
        // A hidden shape yields an empty path that is still marked valid, so it is not rebuilt on
        // later calls.
        if (empty) {
            pathValid = true;
            return path;
        }
        Path shapePath = (Path) shape.getValue();
        // A null animation value leaves the path empty but not valid, so the next call tries
        // again.
        if (shapePath == null) {
            return path;
        }
        path.set(shapePath);
        path.setFillType(Path.FillType.EVEN_ODD);
        trimPaths.apply(path);
        pathValid = true;
        return path;
    }
}
