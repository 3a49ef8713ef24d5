/*
 * Builds a sprite once for every selectable hat, pair of glasses, scarf and prop, then shows only
 * the ones the settings pick. createSprites must run first. It fills the four arrays, scales each
 * sprite by 1.5, attaches accessories to levelScene.layer5 and attaches props to the front or
 * ground layer. updateSelection then passes false to w0 for every sprite of a kind. It passes true
 * only to the one whose index equals the matching GameSettings value, so an array index and its
 * stored setting are the same number.
 */
package com.torlarel.fluffypeach;

public class MenuLayout {
	private GameSettings manager = GameSettings.getInstance();
	private GameState state = GameState.getInstance();
	/**
	 * Array lengths must equal the loop bounds in updateSelection (6, 11, 4 and 4). A mismatch
	 * leaves a null slot or an out-of-range index.
	 */
	private d.a.c.g.d_2[] hats = new d.a.c.g.d_2[6];
	private d.a.c.g.d_2[] glasses = new d.a.c.g.d_2[11];
	private d.a.c.g.d_2[] scarves = new d.a.c.g.d_2[4];
	public d.a.c.g.d_2[] props = new d.a.c.g.d_2[4];

	public void createSprites(org.andengine.opengl.d.e textureManager) {
		GameUtil gameUtil = GameUtil.getInstance();
		// Glasses
		glasses[0] = gameUtil.createSprite(212, 312, GameState.getInstance().mainTextures.get(17), textureManager);
		gameUtil.scaleSprite(glasses[0], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(glasses[0]);
		glasses[1] = gameUtil.createSprite(235, 302, GameState.getInstance().menuTextures.get(1), textureManager);
		gameUtil.scaleSprite(glasses[1], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(glasses[1]);
		glasses[2] = gameUtil.createSprite(175, 289, GameState.getInstance().menuTextures.get(5), textureManager);
		gameUtil.scaleSprite(glasses[2], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(glasses[2]);
		glasses[3] = gameUtil.createSprite(216, 289, GameState.getInstance().gameTextures.get(39), textureManager);
		gameUtil.scaleSprite(glasses[3], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(glasses[3]);
		glasses[4] = gameUtil.createSprite(216, 289, GameState.getInstance().gameTextures.get(41), textureManager);
		gameUtil.scaleSprite(glasses[4], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(glasses[4]);
		glasses[5] = gameUtil.createSprite(216, 289, GameState.getInstance().gameTextures.get(38), textureManager);
		gameUtil.scaleSprite(glasses[5], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(glasses[5]);
		glasses[6] = gameUtil.createSprite(216, 289, GameState.getInstance().gameTextures.get(40), textureManager);
		gameUtil.scaleSprite(glasses[6], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(glasses[6]);
		glasses[7] = gameUtil.createSprite(216, 289, GameState.getInstance().gameTextures.get(42), textureManager);
		gameUtil.scaleSprite(glasses[7], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(glasses[7]);
		glasses[8] = gameUtil.createSprite(216, 289, GameState.getInstance().gameTextures.get(37), textureManager);
		gameUtil.scaleSprite(glasses[8], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(glasses[8]);
		// glasses[n] is the sprite shown for glasses setting n, so vintageShades 9 shows this one,
		// built from mainTextures entry 33.
		glasses[9] = gameUtil.createSprite(216, 289, GameState.getInstance().mainTextures.get(33), textureManager);
		gameUtil.scaleSprite(glasses[9], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(glasses[9]);
		glasses[10] = gameUtil.createSprite(216, 289, GameState.getInstance().menuTextures.get(12), textureManager);
		gameUtil.scaleSprite(glasses[10], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(glasses[10]);
		// HATS
		hats[0] = gameUtil.createSprite(153, 70, GameState.getInstance().mainTextures.get(19), textureManager);
		gameUtil.scaleSprite(hats[0], 1.5f);
		// Every hat goes to layer5, as the glasses and scarves do.
		GameLayer.getInstance().levelScene.layer5.T(hats[0]);
		hats[1] = gameUtil.createSprite(153, 70, GameState.getInstance().mainTextures.get(20), textureManager);
		gameUtil.scaleSprite(hats[1], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(hats[1]);
		hats[2] = gameUtil.createSprite(158, 69, GameState.getInstance().menuTextures.get(11), textureManager);
		gameUtil.scaleSprite(hats[2], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(hats[2]);
		hats[3] = gameUtil.createSprite(172, 117, GameState.getInstance().menuTextures.get(6), textureManager);
		gameUtil.scaleSprite(hats[3], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(hats[3]);
		
		// Hat slot n is shown for hat setting n, so royalHat 4 selects this sprite. GameState's
		// hat ids 0 and 2 to 5 all fall inside the six slots.
		hats[4] = gameUtil.createSprite(296, 127, GameState.getInstance().gameTextures.get(4), textureManager);
		gameUtil.scaleSprite(hats[4], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(hats[4]);
		hats[5] = gameUtil.createSprite(199, 146, GameState.getInstance().menuTextures.get(13), textureManager);
		gameUtil.scaleSprite(hats[5], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(hats[5]);
		// Scarves
		scarves[0] = gameUtil.createSprite(160, 384, GameState.getInstance().gameTextures.get(43), textureManager);
		gameUtil.scaleSprite(scarves[0], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(scarves[0]);
		scarves[1] = gameUtil.createSprite(160, 384, GameState.getInstance().mainTextures.get(41), textureManager);
		gameUtil.scaleSprite(scarves[1], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(scarves[1]);
		scarves[2] = gameUtil.createSprite(160, 384, GameState.getInstance().gameTextures.get(48), textureManager);
		gameUtil.scaleSprite(scarves[2], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(scarves[2]);
		scarves[3] = gameUtil.createSprite(160, 384, GameState.getInstance().mainTextures.get(58), textureManager);
		gameUtil.scaleSprite(scarves[3], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(scarves[3]);
		
		// Props
		props[0] = new d.a.c.g.d_2(174, 554, state.menuTextures.get(10), textureManager);
		// Props are built with the d_2 constructor rather than createSprite, and they go on the
		// state's layers instead of layer5.
		gameUtil.scaleSprite(props[0], 1.5f);
		state.frontLayer.T(props[0]);
		
		props[1] = new d.a.c.g.d_2(184, 538, state.mainTextures.get(23), textureManager);
		gameUtil.scaleSprite(props[1], 1.5f);
		state.frontLayer.T(props[1]);
		
		props[2] = new d.a.c.g.d_2(133, 491, state.gameTextures.get(8), textureManager);
		gameUtil.scaleSprite(props[2], 1.5f);
		state.frontLayer.T(props[2]);
		
		// props[3], the slot that royalProp 3 selects, goes on groundLayer, while the other three
		// go on frontLayer.
		props[3] = new d.a.c.g.d_2(179, 449, state.gameTextures.get(5), textureManager);
		gameUtil.scaleSprite(props[3], 1.5f);
		state.groundLayer.T(props[3]);
	}

	/**
	 * Needs createSprites to have run first, or the first loop hits a null. Each setting must be
	 * below its array length: a hat value of 6 throws ArrayIndexOutOfBoundsException. Any value of
	 * -1 or lower hides every sprite of that kind.
	 */
	public void updateSelection() {
		// Set hats
		for (int i = 0; i < 6; i++) hats[i].w0(false);
		// Example: hat setting 3 (beachHat) hides all six hats, then shows hats[3], the sprite
		// built from menuTextures entry 6.
		if (manager.hat > -1) hats[manager.hat].w0(true);
		
		// Set glasses
		for (int i = 0; i < 11; i++) glasses[i].w0(false);
		if (manager.glasses > -1) glasses[manager.glasses].w0(true);
		
		// Set scarf
		for (int i = 0; i < 4; i++) scarves[i].w0(false);
		if (manager.scarf > -1) scarves[manager.scarf].w0(true);
		
		// Set prop
		for (int i = 0; i < 4; i++) props[i].w0(false);
		// halloweenProp is 2, so props[2] is passed true in the same frames that CometSprite
		// runs.
		if (manager.prop > -1) props[manager.prop].w0(true);
	}

	public void reset() {
	}
}
