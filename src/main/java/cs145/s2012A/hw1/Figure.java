package cs145.s2012A.hw1;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;

/**
 * A filled outline placed by a matrix; the outline's corners are x, y pairs in the figure's own
 * coordinates.
 */
public class Figure extends Animatee {
  private Color color;
  private double[] outline;
  private Matrix4x4 placement = Matrix4x4.getIdentity();

  public Figure(int depth, Color color, double... outline) {
    super(depth);
    this.color = color;
    this.outline = outline;
  }

  /**
   * Premultiplies the placement, so calls apply one after the other.
   */
  public void transform(Matrix4x4 m) {
    placement = m.times(placement);
  }

  @Override
  protected Figure clone() {
    // The copy shares color and outline with this figure; only the placement is cloned.
    Figure f = new Figure(getDepth(), color, outline);
    f.placement = (Matrix4x4) placement.clone();
    return f;
  }

  @Override
  Animatee interpolate(double myT, Animatee other, double itsT, double t) {
    Figure f = new Figure(getDepth(), color, outline);
    // Only the placement blends. Depth, color and outline come from this figure, and other must be
    // a Figure or the cast throws.
    f.placement = Matrix4x4.interpolate(placement, myT, ((Figure) other).placement, itsT, t);
    return f;
  }

  @Override
  void draw(Graphics2D g) {
    Path2D.Double path = new Path2D.Double();
    Vector4D corner = new Vector4D();
    // w = 1 makes the placement's translation column apply to every corner; with w = 0 the corners
    // would only be rotated and scaled.
    corner.set(3, 1);
    // Corners are read in pairs, so an odd-length outline throws on the last outline[i + 1].
    for (int i = 0; i < outline.length; i += 2) {
      corner.set(0, outline[i]);
      corner.set(1, outline[i + 1]);
      Vector4D p = placement.times(corner);
      if (i == 0) { path.moveTo(p.get(0), p.get(1)); }
      else { path.lineTo(p.get(0), p.get(1)); }
    }
    path.closePath();
    g.setColor(color);
    g.fill(path);
  }
}
