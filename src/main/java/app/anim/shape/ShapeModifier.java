package app.anim.shape;

import app.anim.model.ShapePathData;

/**
 * Content that turns shape data produced by other contents into new shape data.
 */
public interface ShapeModifier extends AnimContent {
  /**
   * Returns the modified shape data for the given shape.
   */
  ShapePathData modify(ShapePathData shape);
}
