package com.torlarel.fluffypeach;

import java.util.ArrayList;

/**
 * Lazily created singleton. getInstance is synchronized, so two threads get the same instance.
 */
public class GameState {
	// Ints
	int stage;
	// Strings
	String label;
	// Bools
	boolean paused;
	// Other
	d.a.c.e.e font;
	int sideMargin, bottomMargin;
	float scaleFactor, speedFactor;
	// Layers
	d.a.c.a_2 menuLayer, buttonLayer, pauseLayer, spriteLayer, overlayLayer;
	// Menu selections
	int selectedIndex, previousIndex;
	boolean soundEnabled;
	
	// Resolution info
	int screenWidth = 480;
	/**
	 * Defaults to 480 by 800 until other code assigns the size. Particle systems draw random
	 * positions from these.
	 */
	int screenHeight = 800;
	
	// Textures
	ArrayList<org.andengine.opengl.c.j.d_2> mainTextures = new ArrayList<org.andengine.opengl.c.j.d_2>();
	ArrayList<org.andengine.opengl.c.j.d_2> menuTextures = new ArrayList<org.andengine.opengl.c.j.d_2>();
	ArrayList<org.andengine.opengl.c.j.d_2> gameTextures = new ArrayList<org.andengine.opengl.c.j.d_2>();
	
	private static GameState instance;
	
	private GameState() {
		new String();
	}
	
	public static synchronized GameState getInstance() {
		if (instance == null) {
			instance = new GameState();
		}
		return instance;
	}
	
	// STATES
	int stateNone = -1;
	/**
	 * State codes. GameSettings.floatingParticles is compared with these by ==.
	 */
	int stateIntro = 0;
	int stateMenu = 1;
	int stateGame = 2;
	int stateScore = 3;
	int statePause = 4;
	int stateOver = 5;
	int stateWin = 6;
	
	int noneD = -1;
	int noneE = -1;
	int zeroF = 0;
	int twoG = 2;
	int threeH = 3;
	
	int noneI = -1;
	int zeroJ = 0;
	int twoK = 2;
	int threeL = 3;
	int fourM = 4;
	int fiveN = 5;
	
	int noneO = -1;
	int oneP = 1;
	int threeQ = 3;
	int nineR = 9;
	
	int noneS = -1;
	int zeroT = 0;
	int twoU = 2;
	int threeV = 3;
	
	int zeroW = 0;
	int twoX = 2;
	int fourY = 4;
	int zeroZ = 0;
	
	int sevenA0 = 7;
	int eightB0 = 8;
	int tenC0 = 10;
	int twelveD0 = 12;
	int thirteenE0 = 13;
	int fourteenF0 = 14;
	int sixteenG0 = 16;
}
