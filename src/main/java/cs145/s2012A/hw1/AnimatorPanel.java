/*
 * Paints the current set of figures on a white background in a coordinate system with the origin
 * at the bottom-left and y pointing up. The frame clears the set, adds the interpolated figures
 * for one time, then repaints; painting sorts them so deeper figures are drawn first and shallower
 * ones land on top.
 */
package cs145.s2012A.hw1;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.Arrays;
import java.util.PriorityQueue;

import javax.swing.JPanel;

class AnimatorPanel extends JPanel {
  private PriorityQueue<Animatee> figures = new PriorityQueue<Animatee>(10, new AnimateeComparator()); 
  
  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D g2 = (Graphics2D)g;
    g.setColor(Color.WHITE);
    g.fillRect(0,0, getWidth(), getHeight());
    g.setColor(Color.WHITE);
    g2.setStroke(new BasicStroke(2));
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    // Moving the origin to the bottom edge and then negating y flips Swing's downward y axis, so
    // figure coordinates grow upward.
    g2.translate(0, getHeight());
    g2.scale(1,-1);
    Animatee[] ts = new Animatee[figures.size()];
    // Iterating a PriorityQueue does not follow its ordering, so the figures are copied out and
    // sorted; ts is sized exactly, so toArray fills and returns ts itself and the sort reorders
    // it.
    Arrays.sort(figures.toArray(ts), figures.comparator());
    for (Animatee f : ts) {
      f.draw(g2);
    }
    
    g.setColor(Color.BLACK);
  }
  
  void add(Animatee figure) {
    figures.add(figure);
  }

  void clear() {
    figures.clear();
  }
}
