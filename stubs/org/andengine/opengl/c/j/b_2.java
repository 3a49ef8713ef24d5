package org.andengine.opengl.c.j;

/** Stand-in for the 2D engine's texture region interface: the element type of tiled regions. */
public interface b_2 {
	float getWidth();

	float getHeight();
}
