/*
 * Drifts six cloud sprites on the effect layer: initClouds must run first to fill the shared
 * static array, then updateClouds moves, grows, fades and sways each cloud per frame. A cloud past
 * its lower cutoff is sent back to its start only while PeachStatus state is 3.
 */
package com.torlarel.fluffypeach;

import android.opengl.GLES20;

import java.util.Random;

public class CloudManager {
	public static Cloud[] clouds = new Cloud[6];
	private GameState state;
	
	public class Cloud {
		private d.a.c.g.d_2 sprite;
		private float positionX, positionY; 
		private float scale;
		private float alpha;
		private float swayAngle;
		private float swayRate;
		private boolean movingRight;
	}
	
	public CloudManager() {
		state = GameState.getInstance();
		PeachStatus.getInstance();
		r = new Random();
	}
	private Random r;

	/**
	 * Example: with a D0() of 40, any cloud above positionY 95 keeps c where it is; otherwise c
	 * restarts at x 350 to 379, y 150, scale 0.5, alpha 0.35.
	 */
	private void resetCloud(Cloud c) {
		boolean flag = true;

		for(int i = 0; i < 6; i ++) {
			if (clouds[i].positionY > 150f - clouds[i].sprite.D0() - 15) {
				flag = false;
			}
		}
		
		if (flag) {
			c.positionX = r.nextInt(30) + 350;
			c.positionY = 150f;
			c.scale = 0.5f;
			c.alpha = 0.35f;
		}
	}
	
	private void swayCloud(Cloud c) {
		if (c.swayAngle > 5) c.movingRight = true;
		if (c.swayAngle < -5) c.movingRight = false;
		
		// With swayRate 4 and deltaTime 0.05 the angle moves 0.7 per call, and the bounds at plus
		// and minus 5 reverse it.
		if (c.movingRight) c.swayAngle -= LiveWallpaper.deltaTime * (c.swayRate + 10);
		if (!c.movingRight) c.swayAngle += LiveWallpaper.deltaTime * (c.swayRate + 10);
	}
	
	public void initClouds(org.andengine.opengl.d.e v) {
		for(int i = 0; i < 6; i ++) {
			clouds[i] = new Cloud();
			clouds[i].sprite = new d.a.c.g.d_2(0, -50, GameState.getInstance().mainTextures.get(4), v);
			state.effectLayer.T(clouds[i].sprite);	
		    clouds[i].sprite.B0(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		    clouds[i].sprite.q0(0.3f);
			clouds[i].swayRate = r.nextFloat() * 10;
			clouds[i].swayAngle = r.nextInt(10) - 5;
		}
	}

	public void updateClouds() {
		for(int i = 0; i < 6; i ++) {
			// Если облако ушло за край, возвращаем его в начало.
			if (clouds[i].positionY < -clouds[i].sprite.D0() - 100 && PeachStatus.getInstance().getState() == 3) resetCloud(clouds[i]);

			if (clouds[i].positionY > -clouds[i].sprite.D0() - 100) {
				// Скорость небольшая.
				clouds[i].positionY -= LiveWallpaper.deltaTime * 20;

				// alpha is floored at 0.01 so it never reaches zero or goes negative.
				clouds[i].scale += LiveWallpaper.deltaTime * 0.05;
				clouds[i].alpha -= LiveWallpaper.deltaTime * 0.02;
				if (clouds[i].alpha < 0) clouds[i].alpha = 0.01f;
				
				swayCloud(clouds[i]);

				clouds[i].sprite.t0(clouds[i].scale);
				clouds[i].sprite.q0(clouds[i].alpha);
				clouds[i].sprite.m(clouds[i].swayAngle);
				clouds[i].sprite.u(clouds[i].positionX, clouds[i].positionY);
			}
			
			// Постепенно уменьшаем alpha.
			if (PeachStatus.getInstance().getState() != 3) {
				// Outside state 3, alpha decays at 0.1 per unit, but only when the result
				// stays positive.
				if ((clouds[i].alpha - LiveWallpaper.deltaTime * 0.1f) > 0) {
					// This lowered alpha reaches the sprite only through q0 on a later frame,
					// while the cloud is still above its cutoff.
					clouds[i].alpha -= LiveWallpaper.deltaTime * 0.1f;
				}
			}
		}
	}
}
