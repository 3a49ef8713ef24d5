/*
 * Animates thirty-five sparkle sprites that fall or rise with a sideways sway and pulse their
 * alpha, shown only in the sparkles particle mode. createSparkles must run first to fill the
 * array. For each sparkle, update moves it in drift and respawns it in wrapAround once it leaves
 * the screen. It then steps the alpha in pulseAlpha and only afterwards places the sprite, so a
 * respawn is drawn in the same frame.
 */
package com.torlarel.fluffypeach;

import android.opengl.GLES10;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class SparkleSystem {
	private GameSettings manager = GameSettings.getInstance();
	private GameState state = GameState.getInstance();
	private Random random = new Random();
	public Sparkle[] sprites = new Sparkle[35];
	private org.andengine.opengl.c.j.d_2 texture;
	
	public void createSparkles(org.andengine.opengl.d.e textureManager) {
		// Get image data
		texture = state.mainTextures.get(2);
		// Create sparkles
		for (int i = 0; i < 35; i++) {
			// Create Sparkle
			sprites[i] = new Sparkle();
			// Location
			sprites[i].x = random.nextInt(state.screenWidth);
			// scale below is 0.1 to 1.1, so speed is 0.3 to 3.3 and the vertical rate (speed + 30)
			// is 30.3 to 33.3 per second. A scale below 0.5 also puts the sprite on the background
			// layer.
			sprites[i].y = random.nextInt(state.screenHeight);
			// Scale
			sprites[i].scale = (random.nextFloat() + 0.1f);
			// Width
			sprites[i].width = (texture.getWidth() * sprites[i].scale);
			// Speed
			sprites[i].speed = (sprites[i].scale * 3);
			// Alpha
			if (random.nextInt(2) == 0) sprites[i].brightening = true;
			if (random.nextInt(2) == 1) sprites[i].brightening = false;
			sprites[i].phase = random.nextFloat();
			// Mode
			sprites[i].mode = random.nextInt(2);
			// Sway
			sprites[i].amplitude = (float)(random.nextInt(20) * 0.5);
			// amplitude is 0 to 9.5 in steps of 0.5, and the sway angle starts between 1.56 and
			// 2.55 radians.
			sprites[i].angle = (random.nextInt(100) * 0.01) + 1.56;
			sprites[i].swayMode = random.nextInt(2);
			// Create sprite
			sprites[i].sprite = new d.a.c.g.d_2(sprites[i].x, sprites[i].y, texture, textureManager);
			// Set blending mode
			sprites[i].sprite.B0(GLES10.GL_SRC_ALPHA, GL10.GL_ONE);
			// Scale
			sprites[i].sprite.t0(sprites[i].scale);
			// Layer depends on scale
			if (sprites[i].scale < 0.5f) state.backgroundLayer.T(sprites[i].sprite);
			else state.effectLayer.T(sprites[i].sprite);
		}
	}
	public void updateVisibility() {
		for (int i = 0; i < 35; i++) {
			if (sprites[i] != null) {
				// Passed true only when floatingParticles equals floatingSparkles.
				sprites[i].sprite.w0(manager.floatingParticles == state.floatingSparkles);
			}
		}
	}
	public void update() {
		if (manager.floatingParticles == state.floatingSparkles) {
			for (int i = 0; i < 35; i++) {
				drift(sprites[i]);
				// width is passed as both width and height, so the vertical exit tests also use
				// the scaled texture width.
				wrapAround(sprites[i], sprites[i].width, sprites[i].width);
	    		pulseAlpha(sprites[i]);
				sprites[i].sprite.u(sprites[i].x, sprites[i].y);
			}
		}
	}
	private void wrapAround(Sparkle flake, float spriteWidth, float spriteHeight) {
		float spriteBorder = GameState.getInstance().sideMargin;
		float bottomEdge = GameState.getInstance().bottomMargin;
		// Mode 0 fall
		if (flake.mode == 0) {
			if (flake.x > (GameState.getInstance().screenWidth - spriteBorder) ||
					(flake.x + spriteWidth - spriteBorder) < 0 ||
					(flake.y - bottomEdge) > GameState.getInstance().screenHeight - spriteBorder) {
				// Random.nextInt throws unless screenWidth - sideMargin is at least 1. A falling
				// sparkle restarts at y = -width.
				flake.x = random.nextInt((int)(GameState.getInstance().screenWidth - spriteBorder));
				flake.y = -flake.width;
				flake.phase = random.nextFloat();
			}
		}
		// Mode 1 float up
		if (flake.mode == 1) {
			if (flake.x > (GameState.getInstance().screenWidth - spriteBorder) ||
					(flake.x + spriteWidth - spriteBorder) < 0 ||
					(flake.y + spriteHeight - bottomEdge) < 0) {
				flake.x = random.nextInt((int)(GameState.getInstance().screenWidth - spriteBorder));
				// A rising sparkle leaves once y + width < bottomMargin, and it restarts at the
				// opposite limit, screenHeight - bottomMargin.
				flake.y = GameState.getInstance().screenHeight - bottomEdge;
				flake.phase = random.nextFloat();
			}
		}
	}
	// Pulse alpha
	private void pulseAlpha(Sparkle flake) {
		// phase moves one unit per second and bounces between 0 and 1, so a full fade out and back
		// in takes two seconds. phase is the value passed to q0.
		if (flake.brightening) flake.phase += LiveWallpaper.deltaTime;
		if (!flake.brightening) flake.phase -= LiveWallpaper.deltaTime;
		if (flake.phase > 1) {
			flake.brightening = false;
			flake.phase = 1;
		}
		if (flake.phase < 0) {
			flake.brightening = true;
			flake.phase = 0;
		}
		flake.sprite.q0(flake.phase);
	}
	private void drift(Sparkle flake) {
		// Mode 0 fall
		if (flake.mode == 0) {
			flake.y += (LiveWallpaper.deltaTime * (flake.speed + 30));
		}
		// Mode 1 float up
		if (flake.mode == 1) {
			flake.y -= (LiveWallpaper.deltaTime * (flake.speed + 30));
		}
		// Advance sway angle
		flake.angle += (LiveWallpaper.deltaTime * (flake.speed + 30) * 0.01);
		// Sway mode 0: sine
		if (flake.swayMode == 0) {
			// Each frame adds sin(angle) × amplitude × deltaTime × (speed + 30) × 0.25 to x.
			flake.x = (float)(flake.x + ((Math.sin(flake.angle) * flake.amplitude)
					* LiveWallpaper.deltaTime *
					(flake.speed + 30) * 0.25));
		}
		// Sway mode 1: cosine
		if (flake.swayMode == 1) {
			// The angle grows by (speed + 30) × 0.01 radians per second, about 0.30 to 0.33, so
			// one sway cycle lasts roughly 19 to 21 seconds. At amplitude 9.5 and speed 3.3,
			// sideways speed peaks near 9.5 × 33.3 × 0.25 ≈ 79 per second.
			flake.x = (float)(flake.x + ((Math.cos(flake.angle) * flake.amplitude)
					* LiveWallpaper.deltaTime *
					(flake.speed + 30) * 0.25));
		}
	}
	
	//////////////////////////
	//// Sparkle
	/////////////////////////
	class Sparkle {
		float x, y;
		float scale, width, speed;
		float phase;
		boolean brightening;
		int mode;
		float amplitude;
		double angle;
		d.a.c.g.d_2 sprite;
		int swayMode;
	}
}
