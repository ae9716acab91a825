/*
 * Builds the animation window: a Play/Pause button, a Loop box and a time slider above a drawing
 * panel. Moving the slider, by hand or from the timer, fires stateChanged, which rebuilds the
 * panel's figure set for that time by interpolating each figure between the two keyframes around
 * it. The timer advances the slider from wall-clock time; when the slider runs past its end,
 * playback either restarts from zero or stops.
 */
package cs145.s2012A.hw1;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class AnimatorFrame extends JFrame implements ChangeListener {
  private HashMap<Animatee, ArrayList<KeyframeAnimatee>> animatees;
  private RealSlider slider;
  private AnimatorPanel panel;
  
  AnimatorFrame(HashMap<Animatee, ArrayList<KeyframeAnimatee>> ts, int width, int height) {
    super("Animation");
    // Must be assigned before getMaxTime is called below, since that method reads this map.
    animatees = ts;

    JPanel top = new JPanel();
    JPanel topLeft = new JPanel();
    JPanel topRight = new JPanel();
    JButton play = new JButton("Play");
    topLeft.add(play, BorderLayout.WEST);
    final JCheckBox loop = new JCheckBox("Loop");
    topLeft.add(loop, BorderLayout.EAST);
    // The slider spans from zero to the latest keyframe time of any figure.
    slider = new RealSlider(0, getMaxTime(), 0);
    top.add(topLeft, BorderLayout.WEST);
    top.add(slider, BorderLayout.CENTER);
    top.add(topRight, BorderLayout.EAST);
    panel = new AnimatorPanel();
    
    slider.addChangeListener(this);
    
    // Fires about every 33 ms, roughly 30 ticks a second; the listener is attached after the
    // ticker is built.
    final Timer timer = new Timer(33, null);
    class TickListener implements ActionListener {
      /**
       * Wall-clock millis and slider time when playback last began, so each tick computes time
       * from that base rather than adding per-tick steps.
       */
      private long start;
      private double startingFrom;
      public void actionPerformed(ActionEvent e) {
          long now = System.currentTimeMillis();
          // Milliseconds to seconds, e.g. 1500 ms gives 1.5.
          double elapsed = (now-start)/1E3;
          // setCurrent returns false once the target passes the slider's maximum, and has already
          // pinned the slider there.
          if (!slider.setCurrent(elapsed + startingFrom)) {
            if (loop.isSelected()) {
              slider.setCurrent(0);
              // Resets the base so elapsed time counts again from the new zero position.
              start();
            }
            else {
              play.setText("Play");
              timer.stop();
            }
          }
      }
      public void start() {
        start = System.currentTimeMillis();
        startingFrom = slider.getCurrent();
      }
    }
    TickListener ticker = new TickListener();
    timer.addActionListener(ticker);
    
    class PlayListener implements ActionListener {
      public void actionPerformed(ActionEvent e) {
        JButton b = (JButton) e.getSource();
        if (b.getText().equals("Play")) {
          // Pressing Play at the end rewinds to zero first, otherwise the first tick would
          // immediately stop again.
          if (slider.isMaxedOut()) {
            slider.setCurrent(0);
          }
          b.setText("Pause");
          // The ticker's base must be set before the timer starts, or the first tick would measure
          // from a stale start time.
          ticker.start();
          timer.start();
        } else {
          b.setText("Play");
          timer.stop();
        }
      }
    }
    play.addActionListener(new PlayListener());
 
    add(top, BorderLayout.NORTH);
    add(panel, BorderLayout.CENTER);
    panel.setPreferredSize(new Dimension(width, height));
    panel.setMinimumSize(panel.getPreferredSize());
    panel.setSize(panel.getPreferredSize());
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    setVisible(true);
    pack();
    // Draws the initial frame at the slider's starting time, zero.
    show(slider.getCurrent());
  }
  /**
   * Every list holds at least one keyframe because register always adds one, so reading the last
   * element is valid; an empty map yields 0.
   */
  private double getMaxTime() {
    double m = 0;
    for (ArrayList<KeyframeAnimatee> k : animatees.values()) {
      if (k.get(k.size()-1).getTime() > m) {
        m = k.get(k.size()-1).getTime();
      }
    }
    return m;
  }
  public void stateChanged(ChangeEvent e) {
    show(slider.getCurrent());
  }
  private void show(double t) {
    panel.clear();
    for (ArrayList<KeyframeAnimatee> keyframes : animatees.values()) {
      // A figure with a single keyframe is never drawn, and one is skipped when t lies outside its
      // first-to-last keyframe times.
      if (keyframes.size() > 1) {
        if (t >= keyframes.get(0).getTime() && t <= keyframes.get(keyframes.size()-1).getTime()) {
          // find the first keyframe after t (the last one at most)
          int i = 1;
          // Finds the segment holding t. With keyframes at 0, 1, 2 and t = 1.5, i moves from 1 to
          // 2 and stops, giving the pair (1, 2); t = 2 also stays at i = 2, and t = 1 exactly
          // pairs 1 with 2.
          while (i < keyframes.size()-1 && t >= keyframes.get(i).getTime()) {
            i++;
          }
          KeyframeAnimatee ka1 = keyframes.get(i);
          KeyframeAnimatee ka0 = keyframes.get(i-1);
          Animatee figure = ka0.getFigure().interpolate(ka0.getTime(), ka1.getFigure(), ka1.getTime(), t);
          panel.add(figure);
        }
      }
    }
    repaint();
  }
}
