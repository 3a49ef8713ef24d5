package org.andengine.opengl.c;

import android.graphics.Bitmap;

/**
 * Stand-in for the 2D engine's texture (not named by the code, only handed on): it holds the
 * atlas image that its regions cut up. Nothing is drawn from it.
 */
public class Texture {
	private final Bitmap image;

	public Texture(Bitmap image) {
		this.image = image;
	}
}
