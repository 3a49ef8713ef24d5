package com.torlarel.fluffypeach;

/**
 * Array sizes 6, 11, 4 and 4 bound the values of hat, glasses, scarf and prop. Each index is the
 * setting value that shows that sprite.
 */
public class MenuLayout {
	private GameSettings manager = GameSettings.getInstance();
	private GameState state = GameState.getInstance();
	private d.a.c.g.d_2[] rowButtons = new d.a.c.g.d_2[6];
	private d.a.c.g.d_2[] iconSprites = new d.a.c.g.d_2[11];
	private d.a.c.g.d_2[] optionSprites = new d.a.c.g.d_2[4];
	public d.a.c.g.d_2[] selectionSprites = new d.a.c.g.d_2[4];

	/**
	 * Must run before updateSelection, which reads every slot without a null check.
	 */
	public void createSprites(org.andengine.opengl.d.e textureManager) {
		GameUtil gameUtil = GameUtil.getInstance();
		// Glasses
		iconSprites[0] = gameUtil.createSprite(212, 312, GameState.getInstance().mainTextures.get(17), textureManager);
		gameUtil.scaleSprite(iconSprites[0], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(iconSprites[0]);
		iconSprites[1] = gameUtil.createSprite(235, 302, GameState.getInstance().menuTextures.get(1), textureManager);
		gameUtil.scaleSprite(iconSprites[1], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(iconSprites[1]);
		iconSprites[2] = gameUtil.createSprite(175, 289, GameState.getInstance().menuTextures.get(5), textureManager);
		gameUtil.scaleSprite(iconSprites[2], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(iconSprites[2]);
		iconSprites[3] = gameUtil.createSprite(216, 289, GameState.getInstance().gameTextures.get(39), textureManager);
		gameUtil.scaleSprite(iconSprites[3], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(iconSprites[3]);
		iconSprites[4] = gameUtil.createSprite(216, 289, GameState.getInstance().gameTextures.get(41), textureManager);
		gameUtil.scaleSprite(iconSprites[4], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(iconSprites[4]);
		iconSprites[5] = gameUtil.createSprite(216, 289, GameState.getInstance().gameTextures.get(38), textureManager);
		gameUtil.scaleSprite(iconSprites[5], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(iconSprites[5]);
		iconSprites[6] = gameUtil.createSprite(216, 289, GameState.getInstance().gameTextures.get(40), textureManager);
		gameUtil.scaleSprite(iconSprites[6], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(iconSprites[6]);
		iconSprites[7] = gameUtil.createSprite(216, 289, GameState.getInstance().gameTextures.get(42), textureManager);
		gameUtil.scaleSprite(iconSprites[7], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(iconSprites[7]);
		iconSprites[8] = gameUtil.createSprite(216, 289, GameState.getInstance().gameTextures.get(37), textureManager);
		gameUtil.scaleSprite(iconSprites[8], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(iconSprites[8]);
		iconSprites[9] = gameUtil.createSprite(216, 289, GameState.getInstance().mainTextures.get(33), textureManager);
		gameUtil.scaleSprite(iconSprites[9], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(iconSprites[9]);
		iconSprites[10] = gameUtil.createSprite(216, 289, GameState.getInstance().menuTextures.get(12), textureManager);
		gameUtil.scaleSprite(iconSprites[10], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(iconSprites[10]);
		// HATS
		rowButtons[0] = gameUtil.createSprite(153, 70, GameState.getInstance().mainTextures.get(19), textureManager);
		gameUtil.scaleSprite(rowButtons[0], 1.5f);
		// Hat 0 goes to glassesLayer, while the other hats go to accessoryLayer.
		GameLayer.getInstance().levelScene.layer5.T(rowButtons[0]);
		rowButtons[1] = gameUtil.createSprite(153, 70, GameState.getInstance().mainTextures.get(20), textureManager);
		gameUtil.scaleSprite(rowButtons[1], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(rowButtons[1]);
		rowButtons[2] = gameUtil.createSprite(158, 69, GameState.getInstance().menuTextures.get(11), textureManager);
		gameUtil.scaleSprite(rowButtons[2], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(rowButtons[2]);
		rowButtons[3] = gameUtil.createSprite(172, 117, GameState.getInstance().menuTextures.get(6), textureManager);
		gameUtil.scaleSprite(rowButtons[3], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(rowButtons[3]);
		
		rowButtons[4] = gameUtil.createSprite(296, 127, GameState.getInstance().gameTextures.get(4), textureManager);
		gameUtil.scaleSprite(rowButtons[4], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(rowButtons[4]);
		rowButtons[5] = gameUtil.createSprite(199, 146, GameState.getInstance().menuTextures.get(13), textureManager);
		gameUtil.scaleSprite(rowButtons[5], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(rowButtons[5]);
		// Scarves
		optionSprites[0] = gameUtil.createSprite(160, 384, GameState.getInstance().gameTextures.get(43), textureManager);
		gameUtil.scaleSprite(optionSprites[0], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(optionSprites[0]);
		optionSprites[1] = gameUtil.createSprite(160, 384, GameState.getInstance().mainTextures.get(41), textureManager);
		gameUtil.scaleSprite(optionSprites[1], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(optionSprites[1]);
		optionSprites[2] = gameUtil.createSprite(160, 384, GameState.getInstance().gameTextures.get(48), textureManager);
		gameUtil.scaleSprite(optionSprites[2], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(optionSprites[2]);
		optionSprites[3] = gameUtil.createSprite(160, 384, GameState.getInstance().mainTextures.get(58), textureManager);
		gameUtil.scaleSprite(optionSprites[3], 1.5f);
		GameLayer.getInstance().levelScene.layer5.T(optionSprites[3]);
		
		// Props
		selectionSprites[0] = new d.a.c.g.d_2(174, 554, state.menuTextures.get(10), textureManager);
		gameUtil.scaleSprite(selectionSprites[0], 1.5f);
		state.frontLayer.T(selectionSprites[0]);
		
		selectionSprites[1] = new d.a.c.g.d_2(184, 538, state.mainTextures.get(23), textureManager);
		gameUtil.scaleSprite(selectionSprites[1], 1.5f);
		state.frontLayer.T(selectionSprites[1]);
		
		selectionSprites[2] = new d.a.c.g.d_2(133, 491, state.gameTextures.get(8), textureManager);
		gameUtil.scaleSprite(selectionSprites[2], 1.5f);
		state.frontLayer.T(selectionSprites[2]);
		
		selectionSprites[3] = new d.a.c.g.d_2(179, 449, state.gameTextures.get(5), textureManager);
		gameUtil.scaleSprite(selectionSprites[3], 1.5f);
		state.groundLayer.T(selectionSprites[3]);
	}

	/**
	 * Each category passes false to every sprite and then true to at most one. A value of -1 means
	 * none, and a value at or beyond the array length throws.
	 */
	public void updateSelection() {
		// Set hats
		for (int i = 0; i < 6; i++) rowButtons[i].w0(false);
		if (manager.hat > -1) rowButtons[manager.hat].w0(true);
		
		// Set glasses
		for (int i = 0; i < 11; i++) iconSprites[i].w0(false);
		if (manager.glasses > -1) iconSprites[manager.glasses].w0(true);
		
		// Set scarf
		for (int i = 0; i < 4; i++) optionSprites[i].w0(false);
		if (manager.scarf > -1) optionSprites[manager.scarf].w0(true);
		
		// Set prop
		for (int i = 0; i < 4; i++) selectionSprites[i].w0(false);
		// halloweenProp is 2, so selectionSprites[2] is passed true in the same frames that CometSprite
		// runs.
		if (manager.prop > -1) selectionSprites[manager.prop].w0(true);
	}

	/**
	 * Empty. Calling it changes nothing.
	 */
	public void reset() {
	}
}
