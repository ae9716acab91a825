/*
 * Exercises the animation end to end. Tests either start Main or build their own Animator with
 * square figures, show it and find its window among the open frames. Every read or click of Swing
 * state goes through onEdt so it runs on the event thread. Pixels are checked by painting the
 * panel into an image at a chosen slider time. After each test all frames are disposed, so
 * findFrame sees only the window the current test opened.
 */
package cs145.s2012A.hw1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * Drives the Animation window as a user would: slider, Play/Pause and Loop; reads the panel's pixels.
 */
public class AnimatorTest {
  private static final int WHITE = Color.WHITE.getRGB();
  private static final int RED = Color.RED.getRGB();
  private static final int BLUE = Color.BLUE.getRGB();

  private AnimatorFrame frame;

  /**
   * Disposal runs on the event thread, and findFrame's isDisplayable check skips any frame that is
   * already gone.
   */
  @After
  public void disposeFrames() throws Exception {
    onEdt(() -> {
      for (Frame f : Frame.getFrames()) {
        f.dispose();
      }
      return null;
    });
  }

  /**
   * At time 0 only the first keyframes are drawn, so the square's end point at (350, 150) must
   * still be white.
   */
  @Test
  public void startOpensTheWindowWithBothFigures() throws Exception {
    Main.main(new String[0]);
    frame = findFrame();
    assertEquals("Animation", frame.getTitle());
    BufferedImage image = paintAt(0);
    assertEquals(RED, colorAt(image, 50, 150));
    assertEquals(BLUE, colorAt(image, 200, 50));
    assertEquals(WHITE, colorAt(image, 350, 150));
  }

  /**
   * The square reaches (300, 100) and is registered at 2, then moves back to (100, 100) and is
   * registered at 0. The last translation by 150 in y is never registered, so at time 2 the
   * assertions expect the square at (300, 100) and white at (300, 250).
   */
  @Test
  public void keyframesAreSnapshotsSortedByTime() throws Exception {
    Animator animator = new Animator(400, 300);
    Figure f = square(1, Color.RED);
    f.transform(Matrix4x4.getTranslate(300, 100, 0));
    animator.register(f, 2);
    f.transform(Matrix4x4.getTranslate(-200, 0, 0));
    animator.register(f, 0);
    f.transform(Matrix4x4.getTranslate(0, 150, 0));
    animator.show();
    frame = findFrame();

    assertEquals(RED, colorAt(paintAt(0), 100, 100));
    BufferedImage end = paintAt(2);
    assertEquals(RED, colorAt(end, 300, 100));
    assertEquals(WHITE, colorAt(end, 100, 100));
    assertEquals(WHITE, colorAt(end, 300, 250));
  }

  /**
   * The blue square runs from x 100 to 300 over 0 to 4, so at 0.5 it is at 100 + 200 × 0.5 / 4 =
   * 125. Red, registered only from 1 to 3, must not show at 0.5. At 2 blue has reached (200, 100),
   * where red must cover it, so the lower depth is expected on top. Green, with a single keyframe
   * at 2, must stay hidden even at 2.
   */
  @Test
  public void scrubbingInterpolatesHidesAndLayers() throws Exception {
    Animator animator = new Animator(400, 300);
    Figure moving = square(2, Color.BLUE);
    moving.transform(Matrix4x4.getTranslate(100, 100, 0));
    animator.register(moving, 0);
    moving.transform(Matrix4x4.getTranslate(200, 0, 0));
    animator.register(moving, 4);
    Figure shallow = square(1, Color.RED);
    shallow.transform(Matrix4x4.getTranslate(200, 100, 0));
    animator.register(shallow, 1);
    animator.register(shallow, 3);
    Figure single = square(0, Color.GREEN);
    single.transform(Matrix4x4.getTranslate(200, 200, 0));
    animator.register(single, 2);
    animator.show();
    frame = findFrame();

    BufferedImage before = paintAt(0.5);
    assertEquals(BLUE, colorAt(before, 125, 100));
    assertEquals(WHITE, colorAt(before, 200, 100));
    assertEquals(WHITE, colorAt(before, 200, 200));

    BufferedImage middle = paintAt(2);
    assertEquals(RED, colorAt(middle, 200, 100));
    assertEquals(WHITE, colorAt(middle, 100, 100));
    assertEquals(WHITE, colorAt(middle, 200, 200));
  }

  /**
   * Playback over 0 to 1 is paused after about 200 ms and must hold still while paused. On resume
   * it must go on from near the paused value, and it must finish with the slider maxed out and the
   * button back to "Play".
   */
  @Test
  public void playRunsToTheEndAndPauseHolds() throws Exception {
    showMovingSquare(1);
    JButton play = find(frame, JButton.class);
    RealSlider slider = find(frame, RealSlider.class);

    click(play);
    Thread.sleep(200);
    click(play);
    assertEquals("Play", text(play));
    double paused = onEdt(slider::getCurrent);
    assertTrue(paused > 0 && paused < 1);
    Thread.sleep(200);
    assertEquals(paused, onEdt(slider::getCurrent), 1e-9);

    // Clicking and reading in one event-thread task keeps a timer tick from landing between the
    // two.
    double resumedAt = onEdt(() -> { play.doClick(); return slider.getCurrent(); });
    assertEquals(paused, resumedAt, 0.1);
    waitFor(() -> text(play).equals("Play"));
    assertTrue(onEdt(slider::isMaxedOut));

    // Play at the end must restart from 0; the last click pauses again.
    double restartedAt = onEdt(() -> { play.doClick(); return slider.getCurrent(); });
    assertEquals(0, restartedAt, 1e-9);
    click(play);
  }

  /**
   * A run of only 0.3 with Loop checked must wrap: a reading below the previous one, polled every
   * 20 ms up to 100 times, marks the jump back to 0.
   */
  @Test
  public void loopWrapsToZeroUntilPause() throws Exception {
    showMovingSquare(0.3);
    JButton play = find(frame, JButton.class);
    RealSlider slider = find(frame, RealSlider.class);
    click(find(frame, JCheckBox.class));

    click(play);
    double last = 0;
    boolean wrapped = false;
    for (int i = 0; i < 100 && !wrapped; i++) {
      Thread.sleep(20);
      double now = onEdt(slider::getCurrent);
      wrapped = now < last;
      last = now;
    }
    assertTrue(wrapped);
    // After a wrap, 400 ms later the button must still read "Pause", showing that looping does not
    // stop playback.
    Thread.sleep(400);
    assertEquals("Pause", text(play));
    click(play);
    assertEquals("Play", text(play));
  }

  private static Figure square(int depth, Color color) {
    return new Figure(depth, color, -20, -20, 20, -20, 20, 20, -20, 20);
  }

  private void showMovingSquare(double end) throws Exception {
    Animator animator = new Animator(400, 300);
    Figure f = square(1, Color.RED);
    animator.register(f, 0);
    f.transform(Matrix4x4.getTranslate(100, 0, 0));
    animator.register(f, end);
    animator.show();
    frame = findFrame();
  }

  /**
   * Returns the first displayable window, and fails the test when none is open.
   */
  private static AnimatorFrame findFrame() {
    for (Frame f : Frame.getFrames()) {
      if (f instanceof AnimatorFrame && f.isDisplayable()) {
        return (AnimatorFrame) f;
      }
    }
    throw new AssertionError("no Animation window");
  }

  /**
   * Searches depth first through nested containers and returns the first match, or null when there
   * is none.
   */
  private static <T> T find(Container c, Class<T> type) {
    for (Component child : c.getComponents()) {
      if (type.isInstance(child)) {
        return type.cast(child);
      }
      if (child instanceof Container) {
        T found = find((Container) child, type);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /**
   * Moves the slider to t and paints the panel at its preferred size, which the window may not have
   * taken yet; y grows upward in the figures' coordinates.
   */
  private BufferedImage paintAt(double t) throws Exception {
    return onEdt(() -> {
      find(frame, RealSlider.class).setCurrent(t);
      AnimatorPanel panel = find(frame, AnimatorPanel.class);
      panel.setSize(panel.getPreferredSize());
      BufferedImage image =
          new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
      Graphics2D g = image.createGraphics();
      panel.paint(g);
      g.dispose();
      return image;
    });
  }

  /**
   * Flips y so that y = 0 lies at the bottom of the image, matching the figures.
   */
  private static int colorAt(BufferedImage image, int x, int y) {
    return image.getRGB(x, image.getHeight() - y);
  }

  private static void click(AbstractButton b) throws Exception {
    onEdt(() -> { b.doClick(); return null; });
  }

  private static String text(AbstractButton b) throws Exception {
    return onEdt(b::getText);
  }

  /**
   * Polls about every 20 ms for up to 250 tries, roughly 5 seconds, then asserts once more.
   */
  private static void waitFor(Callable<Boolean> condition) throws Exception {
    for (int i = 0; i < 250 && !condition.call(); i++) {
      Thread.sleep(20);
    }
    assertTrue(condition.call());
  }

  /**
   * invokeAndWait blocks until the task has run; get returns its result or throws its exception
   * wrapped in an ExecutionException.
   */
  private static <T> T onEdt(Callable<T> call) throws Exception {
    FutureTask<T> task = new FutureTask<T>(call);
    SwingUtilities.invokeAndWait(task);
    return task.get();
  }
}
