/*
 * Drives twenty drops that move sideways while y falls, growing and fading as they go. update
 * moves every drop still above its cutoff. When PeachStatus reports state 1, it respawns drops
 * that have passed the cutoff at x 350 to 379, y 150.
 */
package com.torlarel.fluffypeach;

import android.opengl.GLES10;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class RainSystem {
	private GameState state = GameState.getInstance();
	private Random random = new Random();
	public static Drop[] drops = new Drop[20];
	
	public RainSystem() {
		PeachStatus.getInstance();
	}
	
	public void createDrops(org.andengine.opengl.d.e textureManager) {
		for (int i = 0; i < 20; i++) {
			drops[i] = new Drop();
			drops[i].sprite = new d.a.c.g.d_2(0, -50, GameState.getInstance().mainTextures.get(3), textureManager);
			state.effectLayer.T(drops[i].sprite);
			drops[i].sprite.B0(GLES10.GL_SRC_ALPHA, GL10.GL_ONE);
			drops[i].sprite.q0(1f);
			drops[i].delay = random.nextFloat() * 10f;
			drops[i].wobble = random.nextInt(10) - 5;
			drops[i].speedY = random.nextInt(10) + 30;
			// speedY is 30 to 39, and speedX is -25 to 20 in steps of 5. Because x -= speedX ×
			// deltaTime, a negative speedX makes x grow.
			drops[i].speedX = (random.nextInt(10) - 5) * 5;
		}
	}
	
	private void respawn(Drop rainDrop) {
		int free = 1;
		// A respawn happens only when no drop has y above 130. Once one drop is set to y 150, the
		// later calls in this frame do nothing, so drops restart one at a time. At speedY 30, the
		// next waits about 0.67 seconds.
		for (int i = 0; i < 20; i++) {
			if (drops[i].y > 130) free = 0;
		}
		if (free == 1) {
			rainDrop.x = 350 + random.nextInt(30);
			rainDrop.y = 150;
			rainDrop.scale = 0.5f;
			rainDrop.opacity = 0.35f;
		}
	}
	
	public void update() {
		for (int i = 0; i < 20; i++) {
			// Respawn
			if (drops[i].y < (-drops[i].sprite.D0() - 100) && PeachStatus.getInstance().getState() == 1) respawn(drops[i]);
			// Move
			if (drops[i].y > (-drops[i].sprite.D0() - 100)) {
				drops[i].x -=  (LiveWallpaper.deltaTime * drops[i].speedX);
				drops[i].y -= (LiveWallpaper.deltaTime * drops[i].speedY);
				drops[i].scale += LiveWallpaper.deltaTime * 0.1;
				drops[i].opacity -= LiveWallpaper.deltaTime * 0.06;
				if (drops[i].opacity < 0) drops[i].opacity = 0.01f;
				drops[i].sprite.t0(drops[i].scale);
				drops[i].sprite.q0(drops[i].opacity);
				drops[i].sprite.u(drops[i].x, drops[i].y);
			}
		}
	}
	
	public class Drop {
		private d.a.c.g.d_2 sprite;
		private float y, x, scale, opacity, wobble, delay;
		private float speedY, speedX;
	}
}
