/*
 * Animates one comet sprite, and only while the Halloween prop is selected. It counts five
 * seconds, starts the sprite at a random point, and moves it each frame until it passes a margin.
 * Then it counts again.
 */
package com.torlarel.fluffypeach;

public class CometSprite {
	float timer, progress;
	d.a.c.g.d_2 sprite;
	boolean launched;
	private GameState state = GameState.getInstance();
	private GameSettings manager = GameSettings.getInstance();
	
	public void init(org.andengine.opengl.d.e textureManager) {
        sprite = new d.a.c.g.d_2(0, 0, state.mainTextures.get(48), textureManager) {
    		@Override
    		public void q0(float alpha) {
    			// Each q0 call on this sprite also passes the same value three times to r0.
    			super.q0(alpha);
    			super.r0(alpha, alpha, alpha);
    	    }
    	};
    	state.frontLayer.T(sprite);
    	launched = false;
    	progress = 0;
	}
	
	public void update() {
		// The timer only runs while prop equals halloweenProp.
		sprite.w0(manager.prop == state.halloweenProp);
		if (manager.prop == state.halloweenProp) {
			// Wait before launching
			if (!launched) {
				timer += LiveWallpaper.deltaTime;
				if (timer > 5f) {
					launched = true;
					progress = 0;
					sprite.u(GameUtil.getInstance().randomBetween(-200f, 300f), GameUtil.getInstance().randomBetween(600f, 800f));
				}
			}
			// Fly
			if (launched) {
				// progress grows 0.5 per second but stays below 1. At deltaTime 0.1 it steps by
				// 0.05 and stops near 0.95, after about two seconds.
				if ((progress + (LiveWallpaper.deltaTime * 0.5f)) < 1.0f) {
					progress += (LiveWallpaper.deltaTime * 0.5f);
				}
				if (sprite.f0() < -state.bottomMargin - sprite.D0()) {
					launched = false;
					timer = 0;
				}
				sprite.u(sprite.e0() + (LiveWallpaper.deltaTime * 150f), sprite.f0() - (LiveWallpaper.deltaTime * 300f));
			}
			sprite.q0(progress);
		}
	}
}
