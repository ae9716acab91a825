/*
 * Wraps an integer JSlider so it edits a real value between min and max, with labels for both ends
 * and the current value. Knob positions 0 to 1,000,000 map linearly onto the real range, and
 * setCurrent reports whether the requested value was in range so callers can detect the end.
 */
package cs145.s2012A.hw1;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class RealSlider extends JPanel implements ChangeListener {
  private double min;
  private double max;
  private JSlider slider;
  private JLabel minLabel;
  private JLabel maxLabel;
  private JLabel currLabel;

  public RealSlider(double min, double max, double current) {
    super(new BorderLayout());
    this.min = min;
    this.max = max;
    minLabel = new JLabel(String.format("%.3f", min));
    maxLabel = new JLabel(String.format("%.3f", max));
    // Example: min 0, max 4, current 1 gives position 250000. If min equals max the division
    // yields NaN, which the int cast turns into 0.
    slider = new JSlider(0, 1000000, (int)(((current - min)/(max - min)) * 1E6));
    slider.addChangeListener(this);
    currLabel = new JLabel(String.format("%.3f", current));
    currLabel.setHorizontalAlignment(SwingConstants.CENTER);
    add(minLabel, BorderLayout.WEST);
    add(slider, BorderLayout.CENTER);
    add(maxLabel, BorderLayout.EAST);
    add(currLabel, BorderLayout.SOUTH);
  }

  @Override
  public void stateChanged(ChangeEvent e) {
    currLabel.setText(String.format("%.3f", getCurrent()));
  }

  public double getCurrent() {
    // Example: position 500000 with range 0 to 4 gives 2.0.
    return slider.getValue()/1E6 * (max - min) + min;
  }
  
  /**
   * Only the bound and its label change; the knob keeps its integer position, so getCurrent
   * reports a new value without the centre label being refreshed.
   */
  public void setMinimum(double min) {
    this.min = min;
    minLabel.setText(String.format("%.3f", min));
  }
  
  public void setMaximum(double max) {
    this.max = max;
    maxLabel.setText(String.format("%.3f", max));
  }
  
  /**
   * True only at the exact top position, which setCurrent sets whenever it is given an
   * out-of-range value.
   */
  public boolean isMaxedOut() {
    if (slider.getValue() == slider.getMaximum()) { return true; }
    else { return false; }
  }

  /**
   * Any value outside [min, max], below min as well as above max, pins the knob to the top and
   * returns false. With range 0 to 4, 5 gives position 1000000 and false.
   */
  public boolean setCurrent(double value) {
    if (value >= min && value <= max) {
      slider.setValue((int)(((value - min)/(max - min)) * slider.getMaximum()));
      currLabel.setText(String.format("%.3f", getCurrent()));
      return true;
    }
    else {
      slider.setValue(slider.getMaximum());
      currLabel.setText(String.format("%.3f", getCurrent()));
      return false;
    }
  }
  
  /**
   * Listeners attach to the inner JSlider, so events come from that slider rather than this panel.
   */
  public void addChangeListener(ChangeListener listener) {
    slider.addChangeListener(listener);
  }
}
