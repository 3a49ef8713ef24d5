package org.andengine.opengl.util;

/** Stand-in for the 2D engine's GL state: nothing is drawn, so it changes nothing. */
public class c_2 {
	public void l() {
	}
}
