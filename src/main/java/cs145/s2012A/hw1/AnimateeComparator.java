/*
 * Orders figures by descending depth: the larger depth compares as smaller, so sorting puts deeper
 * figures first, and equal depths tie.
 */
package cs145.s2012A.hw1;

import java.util.Comparator;

public class AnimateeComparator implements Comparator<Animatee> {

  @Override
  public int compare(Animatee t1, Animatee t2) {
    if (t1.getDepth() < t2.getDepth()) { return 1; }
    else if (t1.getDepth() > t2.getDepth()) { return -1; }
    else { return 0; }
  }
}
