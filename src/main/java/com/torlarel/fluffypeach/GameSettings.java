/*
 * Holds the app's persisted preferences in one lazily created shared instance, and each field's
 * initializer is its default. load copies values out of SharedPreferences and save writes the same
 * keys back, so the two key lists must stay in step. A key missing from storage leaves its field
 * at whatever value it held before load. Other classes read the fields directly; for example, the
 * song index and the button placement decide whether and where the song indicator appears.
 */
package com.torlarel.fluffypeach;

import android.content.SharedPreferences;

public class GameSettings {
    int appVersion = 1;
    /**
     * Vertical offset for the song indicator: it is added to the bottom margin to give the
     * indicator's home y position.
     */
    int buttonPlacement = 90;
    boolean touchEnabled = true;
    boolean soundEnabled = true;
    int background = 0;
    int sleepingMode = 1;
    int awakeTime = 15;
    int hat = -1;
    int glasses = -1;
    int scarf = -1;
    int pupil = 0;
    int ground = -1;
    int prop = -1;
    /**
     * Particles are shown and moved only while this equals GameState.floatingBubbles.
     */
    int floatingParticles = 5;
    int extra = -1;
    int unlockedItemCount = 0;
    boolean idleActions = true;
    int idleActionsIntensity = 10;
    boolean subtitles = true;
    /**
     * Song index. Values 0 to 7 select a song and its mouth timing table in SceneDirector, and any
     * value above -1 lets the song indicator be shown.
     */
    int song = 0;
    boolean actionTalk = true;
    boolean actionFunny = true;
    boolean actionRoll = true;
    boolean actionJump = true;
    boolean actionPop = true;
    boolean actionWondering = true;
    boolean actionBoo = true;
    boolean pet=true;
    boolean shuffle=true;
    public boolean levelFiveReached;
    float screenRatio = 1f;

    public int sushiChallengeDailyLimit = 0;
    public int collectedSushiAmount = 0;
    public int sushiChallengeCurrDate = 0;

    /**
     * Created by the first getInstance call and shared by every caller after that.
     */
    private static GameSettings instance;

    private GameSettings() {

    }

    /**
     * Synchronized so that two threads making the first call cannot each create their own
     * instance.
     */
    public static synchronized GameSettings getInstance() {
        if (instance == null) {
            instance = new GameSettings();
        }

        return instance;
    }

    /**
     * Each read passes the field's current value as its default, so a fresh install keeps the
     * initializers and a second load changes nothing. Each getter's type must match the put method
     * that save uses for that key, because SharedPreferences throws ClassCastException when a
     * stored key has a different type.
     */
    public void load(SharedPreferences prefs) {
        touchEnabled = prefs.getBoolean("mTouch", touchEnabled);
        soundEnabled = prefs.getBoolean("mSound", soundEnabled);
        sleepingMode = prefs.getInt("mSleepingMode", sleepingMode);
        awakeTime = prefs.getInt("mAwakeTime", awakeTime);
        appVersion = prefs.getInt("mCurAppVersion", appVersion);
        buttonPlacement = prefs.getInt("mButtonPlacement", buttonPlacement);
        background = prefs.getInt("mCurBackground", background);
        hat = prefs.getInt("mCurHat", hat);
        glasses = prefs.getInt("mCurGlasses", glasses);
        scarf = prefs.getInt("mCurScarf", scarf);
        pupil = prefs.getInt("mCurPupil", pupil);
        floatingParticles = prefs.getInt("mfloatingParticles", floatingParticles);
        prop = prefs.getInt("mCurProp", prop);
        unlockedItemCount = prefs.getInt("mUnlockedItemCount", unlockedItemCount);
        idleActions = prefs.getBoolean("mIdleActions", idleActions);
        subtitles = prefs.getBoolean("mSubtitles", subtitles);
        idleActionsIntensity = prefs.getInt("mIdleActionsIntensity", idleActionsIntensity);
        extra = prefs.getInt("mCurExtra", extra);
        ground = prefs.getInt("mCurGround", ground);
        pet = prefs.getBoolean("mPet", pet);
        // The key text differs from the field name, and it must equal the key in save or this
        // setting will not survive a restart.
        actionTalk = prefs.getBoolean("dActionTalkILikeDuckies", actionTalk);
        actionFunny = prefs.getBoolean("dActionFunny", actionFunny);
        actionRoll = prefs.getBoolean("dActionRoll", actionRoll);
        actionJump = prefs.getBoolean("dActionJump", actionJump);
        actionPop = prefs.getBoolean("dActionPop", actionPop);
        actionWondering = prefs.getBoolean("dActionWondering", actionWondering);
        actionBoo = prefs.getBoolean("dActionBoo", actionBoo);
        song = prefs.getInt("curSong", song);
        shuffle = prefs.getBoolean("mShuffle", shuffle);
        levelFiveReached = prefs.getBoolean("mLevelFiveReachedInMyChy2", levelFiveReached);
        screenRatio = prefs.getFloat("mScreenRatio", screenRatio);
        sushiChallengeDailyLimit = prefs.getInt("sushiChallengeDailyLimit", sushiChallengeDailyLimit);
        collectedSushiAmount = prefs.getInt("mCollectedSushiAmount", collectedSushiAmount);
        sushiChallengeCurrDate = prefs.getInt("sushiChallengeCurrDate", sushiChallengeCurrDate);
    }

    /**
     * Writes every field through one editor, so the values are committed together.
     */
    public void save(SharedPreferences prefs) {
        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean("mTouch", touchEnabled);
        ed.putBoolean("mSound", soundEnabled);
        ed.putInt("mSleepingMode", sleepingMode);
        ed.putInt("mAwakeTime", awakeTime);
        ed.putInt("mCurAppVersion", appVersion);
        ed.putInt("mButtonPlacement", buttonPlacement);
        ed.putInt("mCurBackground", background);
        ed.putInt("mCurHat", hat);
        ed.putInt("mCurGlasses", glasses);
        ed.putInt("mCurScarf", scarf);
        ed.putInt("mCurPupil", pupil);
        ed.putInt("mfloatingParticles", floatingParticles);
        ed.putInt("mCurProp", prop);
        ed.putInt("mUnlockedItemCount", unlockedItemCount);
        ed.putBoolean("mIdleActions", idleActions);
        ed.putBoolean("mSubtitles", subtitles);
        ed.putInt("mIdleActionsIntensity", idleActionsIntensity);
        ed.putInt("mCurExtra", extra);
        ed.putInt("mCurGround", ground);
        ed.putBoolean("mPet", pet);
        ed.putBoolean("dActionTalkILikeDuckies", actionTalk);
        ed.putBoolean("dActionFunny", actionFunny);
        ed.putBoolean("dActionRoll", actionRoll);
        ed.putBoolean("dActionJump", actionJump);
        ed.putBoolean("dActionPop", actionPop);
        ed.putBoolean("dActionWondering", actionWondering);
        ed.putBoolean("dActionBoo", actionBoo);
        ed.putInt("curSong",song);
        ed.putBoolean("mShuffle",shuffle);
        ed.putBoolean("mLevelFiveReachedInMyChy2", levelFiveReached);

        ed.putInt("sushiChallengeDailyLimit",sushiChallengeDailyLimit);
        ed.putInt("mCollectedSushiAmount",collectedSushiAmount);
        ed.putInt("sushiChallengeCurrDate",sushiChallengeCurrDate);


        ed.putFloat("mScreenRatio", screenRatio);
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background, so a load right after save sees the new values.
        ed.apply();
    }

}
