/*
 * Pairs a snapshot of a figure with the time it applies, and orders snapshots by ascending time so
 * a figure's keyframes can be sorted into a timeline.
 */
package cs145.s2012A.hw1;

public class KeyframeAnimatee implements Comparable<KeyframeAnimatee> {
  private double time;
  private Animatee animatee;

  public KeyframeAnimatee(Animatee f, double t) {
    time = t;
    // Cloning freezes the figure's state at registration, so later changes to the caller's object
    // do not reach this keyframe.
    animatee = f.clone();
  }
  
  public double getTime() { return time; }
  public Animatee getFigure() { return animatee; }

  @Override
  public int compareTo(KeyframeAnimatee o) {
    return (time < o.time) ? -1 : (time > o.time) ? 1 : 0;
  }

  @Override
  public String toString() {
    return time + " " + animatee;
  }
}
