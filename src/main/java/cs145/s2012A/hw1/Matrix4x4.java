package cs145.s2012A.hw1;

import java.util.Arrays;

public class Matrix4x4 {
  /**
   * Stored column-major: element (r, c) sits at index r + 4c, so (1, 3) is index 13.
   */
  private double[] elements = new double[4*4];
  
  /**
   * Applies the matrix to v with no division by the fourth component.
   */
  public Vector4D times(Vector4D v) {
    Vector4D x = new Vector4D();
    for (int r = 0; r < 4; r++) {
      double s = 0;
      for (int p = 0; p < 4; p++) {
        s += get(r,p) * v.get(p);
      }
      x.set(r, s);
    }
    return x;
  }
  
  public Vector4D timesHomogeneous(Vector4D v) {
    Vector4D x = new Vector4D();
    for (int r = 0; r < 4; r++) {
      double s = 0;
      for (int p = 0; p < 4; p++) {
        s += get(r, p) * v.get(p);
      }
      x.set(r, s);
    }
    // Divides by the fourth component w; index 3 comes last, so all earlier components use the
    // original w before w itself becomes 1. A w of zero gives infinite or NaN components.
    for (int i = 0; i < 4; i++) {
      x.set(i, x.get(i) / x.get(3));
    }
    return x;
  }
  
  /**
   * Returns this times m, so when applied to a vector m acts first.
   */
  public Matrix4x4 times(Matrix4x4 m) {
    Matrix4x4 x = new Matrix4x4();
    for (int r = 0; r < 4; r++) {
      for (int c = 0; c < 4; c++) {
        double s = 0;
        for (int p = 0; p < 4; p++) {
          s += get(r,p) * m.get(p, c); 
        }
        x.set(r, c, s);
      }
    }
    return x;
  }
  
  public double get(int r, int c) {
    return elements[r + c * 4];
  }
  public void set(int r, int c, double v) {
    elements[r + c * 4] = v;
  }
  
  @Override
  public Object clone(){
    Matrix4x4 m = new Matrix4x4();
    m.elements = Arrays.copyOf(elements, 4*4);
    return m;
  }
  
  public static Matrix4x4 getIdentity() {
    Matrix4x4 m = new Matrix4x4();
    m.set(0, 0, 1);
    m.set(1, 1, 1);
    m.set(2, 2, 1);
    m.set(3, 3, 1);
    return m;
  }

  public static Matrix4x4 getTranslate(double x, double y, double z) {
    Matrix4x4 m = getIdentity();
    m.set(0, 3, x);
    m.set(1, 3, y);
    m.set(2, 3, z);
    return m;
  }

  /**
   * Starts from a zero matrix, so the fourth diagonal entry is set explicitly to keep w unchanged.
   */
  public static Matrix4x4 getScale(double x, double y, double z) {
    Matrix4x4 m = new Matrix4x4();
    m.set(0, 0, x);
    m.set(1, 1, y);
    m.set(2, 2, z);
    m.set(3, 3, 1);
    return m;
  }
  
    
    /**
     * Maps the box [l,r]x[b,t]x[n,f] to [-1,1] on each axis: shift the low corner to the origin,
     * scale each side to length 2, then shift by -1. With l = 0 and r = 10, x = 10 becomes 10,
     * then 2, then 1.
     */
    public static Matrix4x4 getOrtho(double l, double r, double b, double t, double n, double f) {
      return getTranslate(-1, -1, -1).times(
          getScale(2/(r-l), 2/(t-b), 2/(f-n)).times(
          getTranslate(-l, -b, -n)));
    }
    
    /**
     * Scales [-1,1] by half the size and shifts to the centre; the negative y scale flips the
     * axis. With width 100 and origin 0, x = -1 maps to 0 and x = 1 to 100, while y = 1 maps to
     * originY.
     */
    public static Matrix4x4 getViewport(int originX, int originY, int width, int height) {
        return getTranslate(originX+0.5*width, originY+0.5*height, 0).times(
            getScale(0.5*width, -0.5*height, 1));
    }
    
    /**
     * The bottom row copies z into w, so timesHomogeneous divides by z. For z = n the third row
     * gives -n, so depth -1 after division; for z = f it gives f, so depth 1.
     */
    public static Matrix4x4 getPerspective(double l, double r, double b, double t, double n, double f) {
      Matrix4x4 m = getIdentity();
      m.set(0, 0, (2*n)/(r-l));
      m.set(0, 2, -(r+l)/(r-l));
      m.set(1, 1, (2*n)/(t-b));
      m.set(1, 2, -(t+b)/(t-b));
      m.set(2, 2, (f+n)/(f-n));
      m.set(2, 3, -(2*f*n)/(f-n));
      m.set(3, 2, 1);
      m.set(3, 3, 0);
      return m;
    }
    
    /**
     * fov is the vertical angle in degrees. With fov 90 and n 1, t is 1; an aspect ratio of 2
     * makes r 2, giving the symmetric frustum -2..2 by -1..1.
     */
    public static Matrix4x4 getPerspective(double fov, double aspectRatio, double n, double f) {
      double t = n * Math.tan(Math.toRadians(fov)/2);
      double r = t * aspectRatio;
      return getPerspective(-r, r, -t, t, n, f);
    }
    
    /**
     * Builds the axis-angle rotation from the first three direction components, with the angle in
     * degrees; the result is a pure rotation only when that axis has unit length.
     */
    public static Matrix4x4 getRotate(Vector4D direction, double angle) {
      Matrix4x4 m = getIdentity();
      double theta = Math.toRadians(angle);
      double sine = Math.sin(theta);
      double cosine = Math.cos(theta);
      double cos_rec = 1 - cosine;
      m.set(0, 0, cos_rec*direction.get(0)*direction.get(0) + cosine);
      m.set(0, 1, cos_rec*direction.get(0)*direction.get(1) - sine*direction.get(2));
      m.set(0, 2, cos_rec*direction.get(0)*direction.get(2) + sine*direction.get(1));
      m.set(1, 0, cos_rec*direction.get(1)*direction.get(0) + sine*direction.get(2));
      m.set(1, 1, cos_rec*direction.get(1)*direction.get(1) + cosine);
      m.set(1, 2, cos_rec*direction.get(1)*direction.get(2) - sine*direction.get(0));
      m.set(2, 0, cos_rec*direction.get(2)*direction.get(0) - sine*direction.get(1));
      m.set(2, 1, cos_rec*direction.get(2)*direction.get(1) + sine*direction.get(0));
      m.set(2, 2, cos_rec*direction.get(2)*direction.get(2) + cosine);
      return m;
    }
    
    /**
     * Column 3 holds the translation set by getTranslate, which interpolate reads through this.
     */
    public Vector4D getColumn(int c) {
      Vector4D v = new Vector4D();
      for (int i = 0; i < 4; i++) {
        v.set(i, get(i, c));
      }
      return v;
    }

    @Override
    public String toString() {
      // Prints row by row despite the column-major storage, three decimals per entry.
      return String.format("[%.3f, %.3f, %.3f, %.3f%n %.3f, %.3f, %.3f, %.3f%n %.3f, %.3f, %.3f, %.3f%n %.3f, %.3f, %.3f, %.3f]%n",
          get(0,0), get(0,1), get(0,2), get(0,3),
          get(1,0), get(1,1), get(1,2), get(1,3),
          get(2,0), get(2,1), get(2,2), get(2,3),
          get(3,0), get(3,1), get(3,2), get(3,3));
    }

    /**
     * Returns an identity matrix carrying only a translation interpolated from both inputs' fourth
     * columns with the same time arguments; the upper 3x3 of m0 and m1 is not used.
     */
    public static Matrix4x4 interpolate(Matrix4x4 m0, double t0, Matrix4x4 m1, double t1, double t) {
      Matrix4x4 m = getIdentity();
      Vector4D translate = Vector4D.interpolate(m0.getColumn(3), t0, m1.getColumn(3), t1, t);
      m.set(0, 3, translate.get(0));
      m.set(1, 3, translate.get(1));
      m.set(2, 3, translate.get(2));
      return m;
    }
 }
