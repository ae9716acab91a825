/*
 * A four-component vector with plain indexed access and a componentwise linear blend between two
 * timed values.
 */
package cs145.s2012A.hw1;

public class Vector4D {
  private double[] elements = new double[4];

  public double get(int i) {
    return elements[i];
  }
  public void set(int i, double v) {
    elements[i] = v;
  }

  /**
   * Linear in each component: v0 at t0, v1 at t1.
   */
  public static Vector4D interpolate(Vector4D v0, double t0, Vector4D v1, double t1, double t) {
    Vector4D v = new Vector4D();
    // s is 0 at t0 and 1 at t1, so t0 must differ from t1.
    double s = (t - t0) / (t1 - t0);
    for (int i = 0; i < 4; i++) {
      v.set(i, v0.get(i) + s * (v1.get(i) - v0.get(i)));
    }
    return v;
  }
}
