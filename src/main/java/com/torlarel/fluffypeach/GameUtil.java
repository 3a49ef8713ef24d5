/*
 * Holds small shared helpers behind a lazily created singleton: random ranges, sprite scaling and
 * sprite construction.
 */
package com.torlarel.fluffypeach;

import java.util.Random;

public class GameUtil {
	private Random random;
	private static GameUtil instance;
	private GameUtil() {
		GameState.getInstance();
		random = new Random(); 
	}
	
	public synchronized static GameUtil getInstance() {
		if (instance == null) {
			instance = new GameUtil();
		}
		return instance;
	}
	
	/**
	 * Returns an anonymous subclass whose n0 override calls l() on the given GL state before
	 * running the inherited n0.
	 */
	d.a.c.g.d_2 createSprite(int x, int y, org.andengine.opengl.c.j.d_2 region, org.andengine.opengl.d.e v) {
		return new d.a.c.g.d_2(x, y, region, v) {
			@Override
			protected void n0(final org.andengine.opengl.util.c_2 pGLState, final d.a.b.b.a_2 pCamera) {
				pGLState.l();
				super.n0(pGLState, pCamera);
			}
		};
	}
	
	// Случайное число в диапазоне.
	public float randomBetween(float min, float max) {
		// The result lies in [min, max): min 2, max 12 and nextFloat 0.25 give 4.5.
		float number = min;
		number += (max - min) * random.nextFloat();
		return number;
	}
	
	// Масштабируем спрайт.
	public void scaleSprite(d.a.c.g.d_2 sprite, float k) {
		sprite.K0(sprite.E0() * k);
		sprite.I0(sprite.D0() * k);
	}
	
	public void log(String message) {
	}
}
