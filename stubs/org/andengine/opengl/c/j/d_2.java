package org.andengine.opengl.c.j;

import org.andengine.opengl.c.Texture;

/** Stand-in for the 2D engine's texture region: a rectangle of a texture. */
public class d_2 implements b_2 {
	private final Texture texture;
	private final int x, y, width, height;

	public d_2(Texture texture, int x, int y, int width, int height) {
		this.texture = texture;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	/** The texture the region lies on. */
	public Texture g() {
		return texture;
	}
}
