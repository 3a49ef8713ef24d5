/*
 * Runs a pool of fifteen sprites, all sharing one five-tile texture, that act as petals, leaves,
 * hearts, snow or autumn leaves. createPetals must run first to fill the pool with random
 * positions and motion values. updateVisibility picks the tile for the active particle mode or
 * hides the whole pool. move shrinks x and grows y every frame. Through advance, it restarts a
 * particle near y -100 once the particle has stayed past an edge for its lifetime.
 */
package com.torlarel.fluffypeach;

import java.util.Random;

public class PetalSystem {
	private GameSettings manager = GameSettings.getInstance();
	private GameState state = GameState.getInstance();
	private Random random = new Random();
	public Petal[] petals = new Petal[15];

	public PetalSystem() {
		GameUtil.getInstance();
	}

	public void createPetals(org.andengine.opengl.d.e textureManager) {
		for (int i = 0; i < 15; i++) {
			petals[i] = new Petal();
			petals[i].x = random.nextInt(state.screenWidth);
			petals[i].y = random.nextInt(state.screenHeight);
			petals[i].speed = 0.7f;
			// Lifetime is 2 to 6 seconds and drift is 0.2 to 1.1. spinDirection maps nextInt's 1
			// or 2 to +1 or -1.
			petals[i].lifetime = random.nextInt(5) + 2;
			petals[i].drift = random.nextInt(10) * 0.1f + 0.2f;
			petals[i].angularSpeed = (random.nextFloat() + 1) * 40f;
			petals[i].angle = random.nextInt(360);
			petals[i].spinDirection = random.nextInt(2) + 1;
			if (petals[i].spinDirection == 2)
				petals[i].spinDirection = -1;
			// Five tiles, one per particle mode
			org.andengine.opengl.c.j.f theTextures = new org.andengine.opengl.c.j.f(
					state.mainTextures.get(0).g(),
					new org.andengine.opengl.c.j.b_2[] {
							state.mainTextures.get(32),
							state.mainTextures.get(36),
							state.mainTextures.get(37),
							state.mainTextures.get(35),
							state.mainTextures.get(59)
					}
					);
			petals[i].sprite = new d.a.c.g.a_2(17.0f, 20.0f, theTextures, textureManager);
			petals[i].sprite.t0(petals[i].speed);
			scalePosition(petals[i].sprite, 1.2f);
			// baseX and baseY keep the values that E0 and D0 return after scalePosition, and
			// advance uses them as edge offsets.
			petals[i].baseX = petals[i].sprite.E0();
			petals[i].baseY = petals[i].sprite.D0();
			state.effectLayer.T(petals[i].sprite);
		}
	}
	private void scalePosition(d.a.c.g.d_2 theSprite, float theScale) {
		theSprite.K0(theSprite.E0() * theScale);
		theSprite.I0(theSprite.D0() * theScale);
	}
	// Advance age and update lifetime
	private Petal advance(Petal thePetal) {
		// The test x - baseX < -baseX reduces to x < 0, and the second test reduces to y >
		// screenHeight + baseY. So age grows only while the particle is past one of those edges.
		float theAngle = (thePetal.x - thePetal.baseX);
		float theHeight = (thePetal.y - thePetal.baseY);

		if ((theAngle < -thePetal.baseX) || (theHeight > state.screenHeight)) {
			thePetal.age += LiveWallpaper.deltaTime;
		}
		if (thePetal.age > thePetal.lifetime) {
			// The restart x lies between 300 and screenWidth + 299. Speed, angle and spin keep
			// their old values.
			thePetal.x = (random.nextInt(state.screenWidth)) + 300;
			thePetal.y = -100;
			thePetal.drift = random.nextInt(10) * 0.1f + 0.2f;
			thePetal.lifetime = random.nextInt(5) + 2;
			thePetal.age = 0;
		}
		return thePetal;
	}
	/**
	 * Hides the whole pool first. Modes without a branch here, such as sparkles or bubbles,
	 * therefore leave every particle hidden.
	 */
	public void updateVisibility() {
		for (int i = 0; i < 15; i++) {
			if (petals[i] != null) {
				petals[i].sprite.w0(false);
			}
		}
		if (manager.floatingParticles == state.floatingPetals) {
			for (int i = 0; i < 15; i++) {
				if (petals[i] != null) {
					petals[i].sprite.w0(true);
					petals[i].sprite.T0(0);
				}
			}
		} else if (manager.floatingParticles == state.floatingLeaves) {
			for (int i = 0; i < 15; i++) {
				if (petals[i] != null) {
					petals[i].sprite.w0(true);
					petals[i].sprite.T0(1);
				}
			}
		} else if (manager.floatingParticles == state.floatingHearts) {
			for (int i = 0; i < 15; i++) {
				if (petals[i] != null) {
					petals[i].sprite.w0(true);
					petals[i].sprite.T0(2);
				}
			}
		} else if (manager.floatingParticles == state.floatingSnow) {
			for (int i = 0; i < 15; i++) {
				if (petals[i] != null) {
					petals[i].sprite.w0(true);
					petals[i].sprite.T0(3);
				}
			}
		} else if (manager.floatingParticles == state.floatingAutumnLeaves) {
			for (int i = 0; i < 15; i++) {
				if (petals[i] != null) {
					petals[i].sprite.w0(true);
					petals[i].sprite.T0(4);
				}
			}
		}
	}
	public void move() {
		if (manager.floatingParticles == state.floatingPetals || manager.floatingParticles == state.floatingLeaves ||
				manager.floatingParticles == state.floatingHearts || manager.floatingParticles == state.floatingSnow ||
				manager.floatingParticles == state.floatingAutumnLeaves) {

			for (int i = 0; i < 15; i++) {
				// Each second, x falls by speed × drift × 100 and y grows by speed × 100. With
				// speed 0.7 and drift 0.5, that is 35 and 70.
				petals[i].x -= petals[i].speed * LiveWallpaper.deltaTime * petals[i].drift * 100.0f;
				petals[i].y += petals[i].speed * LiveWallpaper.deltaTime * 100.0f;
				petals[i].angle += LiveWallpaper.deltaTime * petals[i].spinDirection * petals[i].angularSpeed;

				petals[i].sprite.u(petals[i].x, petals[i].y);
				petals[i].sprite.m(petals[i].angle);
				// advance runs after the sprite is placed, so a restart position is drawn on the
				// next frame.
				petals[i] = advance(petals[i]);
			}
		}
	}

	public class Petal {
		float x;
		float y;
		float speed;
		int lifetime;
		float age;
		float baseX;
		float baseY;
		float drift;
		d.a.c.g.a_2 sprite;
		float angularSpeed;
		float angle;
		int spinDirection;
	}
}
