/*
 * Checks matrix products, homogeneous division, projection and viewport matrices, and
 * interpolation, using points whose expected images are worked out by hand.
 */
package cs145.s2012A.hw1;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Matrix4x4Test {
  private static final double EPS = 1e-9;

  private static Vector4D point(double x, double y, double z, double w) {
    Vector4D v = new Vector4D();
    v.set(0, x);
    v.set(1, y);
    v.set(2, z);
    v.set(3, w);
    return v;
  }

  private static void assertPoint(Vector4D v, double... expected) {
    for (int i = 0; i < expected.length; i++) {
      assertEquals("component " + i, expected[i], v.get(i), EPS);
    }
  }

  @Test
  public void composesAndAppliesTransforms() {
    // The scale applies first: (1, 1, 1) becomes (2, 3, 4), and the translation then gives (3, 5,
    // 7).
    Matrix4x4 m = Matrix4x4.getTranslate(1, 2, 3).times(Matrix4x4.getScale(2, 3, 4));
    assertPoint(m.times(point(1, 1, 1, 1)), 3, 5, 7, 1);
    assertPoint(Matrix4x4.getIdentity().times(point(1, 2, 3, 1)), 1, 2, 3, 1);
    assertPoint(Matrix4x4.getIdentity().timesHomogeneous(point(2, 4, 6, 2)), 1, 2, 3, 1);
    Vector4D z = point(0, 0, 1, 0);
    // A 90 degree turn about z takes the x axis to the y axis.
    assertPoint(Matrix4x4.getRotate(z, 90).times(point(1, 0, 0, 1)), 0, 1, 0, 1);
  }

  @Test
  public void projectionsMapToTheUnitCubeAndPixels() {
    Matrix4x4 ortho = Matrix4x4.getOrtho(0, 4, 0, 2, 1, 3);
    assertPoint(ortho.times(point(0, 0, 1, 1)), -1, -1, -1, 1);
    assertPoint(ortho.times(point(4, 2, 3, 1)), 1, 1, 1, 1);

    Matrix4x4 viewport = Matrix4x4.getViewport(10, 20, 100, 50);
    // Only x and y are checked: NDC (-1, 1) lands at the origin (10, 20) and (1, -1) lands 100
    // across and 50 down, so the viewport flips y.
    assertPoint(viewport.times(point(-1, 1, 0, 1)), 10, 20);
    assertPoint(viewport.times(point(1, -1, 0, 1)), 110, 70);

    Matrix4x4 frustum = Matrix4x4.getPerspective(-1, 1, -1, 1, 1, 10);
    assertPoint(frustum.timesHomogeneous(point(1, 1, 1, 1)), 1, 1, -1, 1);
    assertPoint(frustum.timesHomogeneous(point(0, 0, 10, 1)), 0, 0, 1, 1);

    // With 90 degrees and aspect 2, the plane z = 1 spans half-height 1 and half-width 2, so (2,
    // 1, 1) lands on the corner (1, 1).
    Matrix4x4 fov = Matrix4x4.getPerspective(90, 2, 1, 10);
    assertPoint(fov.timesHomogeneous(point(2, 1, 1, 1)), 1, 1, -1, 1);
    assertPoint(fov.timesHomogeneous(point(0, 0, 10, 1)), 0, 0, 1, 1);
  }

  @Test
  public void interpolatesOnlyTheTranslation() {
    Matrix4x4 m0 = Matrix4x4.getTranslate(2, 0, 0).times(Matrix4x4.getScale(3, 3, 3));
    Matrix4x4 m1 = Matrix4x4.getTranslate(12, 20, 4);
    // Time 2 is halfway between 1 and 3, so the translation column goes from (2, 0, 0) to (12, 20,
    // 4) and lands at (7, 10, 2).
    Matrix4x4 half = Matrix4x4.interpolate(m0, 1, m1, 3, 2);
    assertPoint(half.getColumn(3), 7, 10, 2, 1);
    // The first column stays (1, 0, 0, 0), not the 2 that a blend of scale 3 and 1 would give.
    assertPoint(half.getColumn(0), 1, 0, 0, 0);
  }
}
