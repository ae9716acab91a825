/*
 * Collects timed keyframes per figure and opens the animation window. Callers register a figure at
 * one or more times, then call show once, which sorts each figure's keyframes by time and hands
 * the shared map to a new frame.
 */
package cs145.s2012A.hw1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

class Animator {
  private int width;
  private int height;
  private HashMap<Animatee, ArrayList<KeyframeAnimatee>> animatees = new HashMap<Animatee, ArrayList<KeyframeAnimatee>>();
  
  protected Animator(int w, int h) {
    width = w;
    height = h;
  }
  
  protected void register(Animatee f, double t) {
    ArrayList<KeyframeAnimatee> keyframes = animatees.get(f);
    if (keyframes == null) {
      keyframes = new ArrayList<KeyframeAnimatee>();
      animatees.put(f, keyframes);
    }
    // The keyframe stores a clone, so the caller may change the same figure object and register it
    // again at a later time without altering earlier keyframes.
    keyframes.add(new KeyframeAnimatee(f, t));
  }
  
  public void show() {
    for (ArrayList<KeyframeAnimatee> k : animatees.values()) {
      // Sorting is required: AnimatorFrame treats the first and last entries as the earliest and
      // latest keyframes when finding the time range and the bracketing pair.
      Collections.sort(k);
    }
    new AnimatorFrame(animatees, width, height);
  }
}
