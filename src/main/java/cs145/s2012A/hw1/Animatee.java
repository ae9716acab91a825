/*
 * Defines the base for drawable figures: each keeps a fixed depth set at construction that decides
 * drawing order, and must be able to clone itself, draw itself and interpolate toward another
 * keyframe.
 */
package cs145.s2012A.hw1;

import java.awt.Graphics2D;

public abstract class Animatee {
	private int zOrder;
	
	public Animatee(int depth) {
		zOrder = depth;
	}
	
	//abstract methods
	abstract Animatee interpolate(double myT, Animatee other, double itsT, double t);
	@Override
	abstract protected Animatee clone();
	abstract void draw(Graphics2D g);
	//default methods
	public int getDepth() { return zOrder; }
}
