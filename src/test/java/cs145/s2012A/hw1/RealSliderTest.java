/*
 * Checks the slider's in-range moves, its pinning on out-of-range values, and how the knob maps
 * when the maximum changes.
 */
package cs145.s2012A.hw1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RealSliderTest {
  @Test
  public void setCurrentMovesInsideTheRangeAndPinsOutside() {
    RealSlider slider = new RealSlider(1, 5, 1);
    assertTrue(slider.setCurrent(3.5));
    assertEquals(3.5, slider.getCurrent(), 1e-5);
    assertFalse(slider.isMaxedOut());

    // A value below the range is rejected, yet it still pins the slider to the maximum rather than
    // the minimum.
    assertFalse(slider.setCurrent(0.5));
    assertTrue(slider.isMaxedOut());
    assertEquals(5, slider.getCurrent(), 1e-9);

    assertTrue(slider.setCurrent(1));
    assertFalse(slider.setCurrent(6));
    assertTrue(slider.isMaxedOut());
  }

  @Test
  public void setMaximumRemapsTheKnob() {
    RealSlider slider = new RealSlider(0, 4, 2);
    // After the maximum doubles the knob is expected to read 4, halfway along 0 to 8.
    slider.setMaximum(8);
    assertEquals(4, slider.getCurrent(), 1e-5);
    assertFalse(slider.setCurrent(9));
    assertTrue(slider.setCurrent(6));
    assertEquals(6, slider.getCurrent(), 1e-5);
  }
}
