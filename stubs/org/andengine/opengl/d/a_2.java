package org.andengine.opengl.d;

/** Stand-in for the 2D engine's draw type. */
public enum a_2 {
	DYNAMIC
}
