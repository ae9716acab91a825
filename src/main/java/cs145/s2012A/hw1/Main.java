/*
 * Builds the demo scene by moving each figure with accumulating translations and registering it at
 * key times, so the square slides from (50, 150) at 0 to (350, 150) at 3 while the triangle goes
 * (200, 50), (200, 150) at 1.5, then (350, 250) at 3.
 */
package cs145.s2012A.hw1;

import java.awt.Color;

/**
 * Starts the program: a red square crossing the path of a blue triangle.
 */
public class Main {
  public static void main(String[] args) {
    Animator animator = new Animator(400, 300);
    Figure square = new Figure(1, Color.RED, -20, -20, 20, -20, 20, 20, -20, 20);
    square.transform(Matrix4x4.getTranslate(50, 150, 0));
    animator.register(square, 0);
    // The translations add up, so 50 plus 300 puts the square's second keyframe at x 350.
    square.transform(Matrix4x4.getTranslate(300, 0, 0));
    animator.register(square, 3);
    Figure triangle = new Figure(2, Color.BLUE, -25, -20, 25, -20, 0, 25);
    triangle.transform(Matrix4x4.getTranslate(200, 50, 0));
    animator.register(triangle, 0);
    triangle.transform(Matrix4x4.getTranslate(0, 100, 0));
    animator.register(triangle, 1.5);
    triangle.transform(Matrix4x4.getTranslate(150, 100, 0));
    animator.register(triangle, 3);
    animator.show();
  }
}
