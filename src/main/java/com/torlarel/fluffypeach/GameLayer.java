/*
 * Holds one shared set of seventeen background sprites plus the scene, weather and effect systems,
 * all drawing on the GameState and GameSettings singletons. initialize builds every sprite from
 * the loaded texture lists, attaches each to gameState.backgroundLayer, then has each subsystem
 * create its objects. refresh must run after initialize: it shows only the background chosen by
 * settings.background and resizes it to the screen ratio. update then advances every subsystem
 * once per frame.
 */
package com.torlarel.fluffypeach;

import android.content.SharedPreferences;

public class GameLayer {
    private GameSettings settings = GameSettings.getInstance();
    private GameState gameState = GameState.getInstance();
    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static GameLayer instance;
    public LevelScene levelScene;
    public RainSystem rainSystem;
    private CometSprite comet;
    private GameUtil util;
    public CloudManager cloudManager;
    /**
     * The array index is the background number stored in settings.background, so the order of the
     * assignments in initialize fixes which texture each number selects.
     */
    public d.a.c.g.d_2[] sprites;
    public SparkleSystem sparkleSystem;
    public PetalSystem petalSystem;
    public ParticleSystem particleSystem;

    private GameLayer() {
        PeachStatus.getInstance();
        util = GameUtil.getInstance();
        sprites = new d.a.c.g.d_2[17];
        levelScene = new LevelScene();
        rainSystem = new RainSystem();
        cloudManager = new CloudManager();
        sparkleSystem = new SparkleSystem();
        petalSystem = new PetalSystem();
        particleSystem = new ParticleSystem();
        comet = new CometSprite();
    }

    /**
     * Synchronized so that two threads making the first call at the same moment still end up
     * sharing one GameLayer.
     */
    public static synchronized GameLayer getInstance() {
        if (instance == null) instance = new GameLayer();

        return instance;
    }

    /**
     * Requires the mainTextures, menuTextures and gameTextures lists in GameState to be filled
     * already, since fixed indices are read from each of them.
     */
    public void initialize (SharedPreferences prefs, org.andengine.opengl.d.e engine) {
        sprites [0] = GameUtil.getInstance().createSprite(0, 0, GameState.getInstance().mainTextures.get(5), engine);
        sprites [1] = GameUtil.getInstance().createSprite(0, 0, GameState.getInstance().menuTextures.get(3), engine);
        sprites [2] = GameUtil.getInstance().createSprite(0, 0, GameState.getInstance().mainTextures.get(6), engine);
        sprites [3] = GameUtil.getInstance().createSprite(0, 0, GameState.getInstance().mainTextures.get(8), engine);
        sprites [4] = GameUtil.getInstance().createSprite(0, 0, GameState.getInstance().gameTextures.get(31), engine);
        sprites [5] = GameUtil.getInstance().createSprite(0, 0, GameState.getInstance().gameTextures.get(47), engine);
        sprites [6] = GameUtil.getInstance().createSprite(0, 0, GameState.getInstance().gameTextures.get(34), engine);
        sprites [7] = GameUtil.getInstance().createSprite(0, 0, GameState.getInstance().gameTextures.get(32), engine);
        sprites [8] = GameUtil.getInstance().createSprite(0, 0, GameState.getInstance().gameTextures.get(0), engine);
        sprites [9] = GameUtil.getInstance().createSprite(0, 0, GameState.getInstance().mainTextures.get(7), engine);
        sprites [10] = GameUtil.getInstance().createSprite(0, 0, GameState.getInstance().gameTextures.get(1), engine);
        sprites [11] = GameUtil.getInstance().createSprite(0, 0, GameState.getInstance().gameTextures.get(24), engine);
        sprites [12] = GameUtil.getInstance().createSprite(0, 0, GameState.getInstance().gameTextures.get(44), engine);
        sprites [13] = GameUtil.getInstance().createSprite(0, 0, GameState.getInstance().gameTextures.get(46), engine);
        sprites [14] = GameUtil.getInstance().createSprite(0, 0, GameState.getInstance().gameTextures.get(2), engine);
        sprites [15] = GameUtil.getInstance().createSprite(0, 0, GameState.getInstance().gameTextures.get(35), engine);
        sprites [16] = GameUtil.getInstance().createSprite(0, 0, GameState.getInstance().gameTextures.get(45), engine);

        // Every sprite is given the same 804 and -2 values here. refresh later overrides these
        // values only for the selected background.
        for (int i = 0; i < 17; i++) {
            gameState.backgroundLayer.T(sprites [i]);
            sprites [i].J0(804f, 804f);
            sprites [i].u(-2f, -2f);
        }
        levelScene.createScene(engine);
        rainSystem.createDrops(engine);
        cloudManager.initClouds(engine);
        sparkleSystem.createSparkles(engine);
        petalSystem.createPetals(engine);
        particleSystem.createParticles(engine);
        comet.init(engine);
    }

    public void refresh () {
        // A null first slot means initialize has not run yet, so the method returns before
        // indexing sprites or touching the subsystems.
        if (sprites [0] == null) {
            util.log("APP NOT LAUNCHED, RETURN!!!!!");

            return;
        }
        // Every slot receives false first so that only the selected background is left with true
        // below.
        for (int i = 0; i < 17; i++) {
            if (sprites [i] != null) sprites [i].w0(false);
        }
        // Clamping keeps the index inside the 17-slot array. For example, 20 becomes 16 and -3
        // becomes 0, and the corrected value is written back into settings.
        if (settings.background < 0) settings.background = 0;
        if (settings.background > 16) settings.background = 16;
        if (sprites [settings.background] != null) sprites [settings.background].w0(true);

        // Scales with the screen ratio, for example 1.0 gives 960 + 80 = 1040 and 0.5 gives 560.
        // The y value on the next line follows the same ratio, so 1.0 gives -80.
        float size = settings.screenRatio * 960f + 80f;

        sprites [settings.background].u(-10f, -(settings.screenRatio * 80f));
        sprites [settings.background].J0(size, size);
        sparkleSystem.updateVisibility();
        petalSystem.updateVisibility();
        levelScene.reset();
        particleSystem.refresh();
    }

    public void updateOffsets () {
        // This is the only method here that tolerates a missing levelScene.
        if (levelScene != null) levelScene.updateOffsets();
    }

    /**
     * Runs each subsystem in a fixed order every frame, so it assumes initialize has already
     * created their objects.
     */
    public void update () {
        levelScene.update();
        rainSystem.update();
        cloudManager.updateClouds();
        sparkleSystem.update();
        petalSystem.move();
        particleSystem.update();
        comet.update();
    }
}
