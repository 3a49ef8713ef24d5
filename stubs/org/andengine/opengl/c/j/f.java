package org.andengine.opengl.c.j;

import org.andengine.opengl.c.Texture;

/** Stand-in for the 2D engine's tiled texture region: tiles of one texture, sized as the first. */
public class f extends d_2 {
	public f(Texture texture, b_2[] tiles) {
		super(texture, 0, 0, (int) tiles[0].getWidth(), (int) tiles[0].getHeight());
	}
}
