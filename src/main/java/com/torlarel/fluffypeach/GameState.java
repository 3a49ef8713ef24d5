/*
 * Holds one process-wide instance of shared scene data: screen size and margins, the layers that
 * sprites attach to, and the loaded texture lists. It also holds integer ids for themes and
 * accessories. Other classes compare these ids by == with GameSettings values or use them as array
 * indexes.
 */
package com.torlarel.fluffypeach;

import java.util.ArrayList;

public class GameState {
	// Ints
	int stage;
	// Strings
	String label;
	// Bools
	boolean landscape;
	// Set when the Settings screen is left with back; AppRedirection reads it
	boolean settingsExited;
	// Other
	d.a.c.e.e font;
	int sideMargin, bottomMargin;
	float touchScaleX, touchScaleY;
	// Layers
	d.a.c.a_2 backgroundLayer, groundLayer, peachLayer, effectLayer, frontLayer;
	// The hour of day, set every frame
	int hour, previousIndex;
	boolean soundEnabled;
	
	// Resolution info
	int screenWidth = 480;
	int screenHeight = 800;
	
	// Textures
	ArrayList<org.andengine.opengl.c.j.d_2> mainTextures = new ArrayList<org.andengine.opengl.c.j.d_2>();
	ArrayList<org.andengine.opengl.c.j.d_2> menuTextures = new ArrayList<org.andengine.opengl.c.j.d_2>();
	ArrayList<org.andengine.opengl.c.j.d_2> gameTextures = new ArrayList<org.andengine.opengl.c.j.d_2>();
	
	private static GameState instance;
	
	private GameState() {
	}
	
	/**
	 * Creates the instance on the first call. synchronized stops two threads from both seeing null
	 * and building separate copies.
	 */
	public static synchronized GameState getInstance() {
		if (instance == null) {
			instance = new GameState();
		}
		return instance;
	}
	
	// Floating effects
	int floatingNone = -1;
	/**
	 * Floating effect values. GameSettings.floatingParticles is compared with these by ==.
	 */
	int floatingPetals = 0;
	int floatingSnow = 1;
	int floatingLeaves = 2;
	int floatingHearts = 3;
	int floatingBubbles = 4;
	int floatingSparkles = 5;
	int floatingAutumnLeaves = 6;
	
	/**
	 * A value of -1 means nothing is chosen, because MenuLayout indexes its sprite arrays only
	 * when the setting is above -1.
	 */
	int defaultProp = -1;
	int defaultGround = -1;
	int beachProp = 0;
	int halloweenProp = 2;
	int royalProp = 3;
	
	int defaultHat = -1;
	int fallHat = 0;
	int greenHat = 2;
	int beachHat = 3;
	int royalHat = 4;
	int vintageHat = 5;
	
	int defaultGlasses = -1;
	int valentinesGlasses = 1;
	int beachGlasses = 3;
	int vintageShades = 9;
	
	int defaultScarf = -1;
	int valentinesScarf = 0;
	int greenScarf = 2;
	int fallScarf = 3;
	
	int defaultEyes = 0;
	int fallEyes = 2;
	int greenEyes = 4;
	int defaultBackground = 0;
	
	int vintageBackground = 7;
	int beachBackground = 8;
	int greenBackground = 10;
	int fallBackground = 12;
	int halloweenBackground = 13;
	int royalBackground = 14;
	int valentinesBackground = 16;
}
