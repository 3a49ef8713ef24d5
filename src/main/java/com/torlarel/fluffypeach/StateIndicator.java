package com.torlarel.fluffypeach;

import android.opengl.GLES20;

public class StateIndicator {
    private GameSettings settings = GameSettings.getInstance();
    GameState state = GameState.getInstance();
    PeachStatus status = PeachStatus.getInstance();
    private static StateIndicator instance = null;

    public TouchSprite sprite;

    private StateIndicator() {

    }

    public static synchronized StateIndicator getInstance() {
        if (instance == null) {
            instance = new StateIndicator();
        }

        return instance;
    }

    /**
     * Creates the indicator sprite
     * @param p vertex buffer manager for the sprite
     */
    public void createSprite(final org.andengine.opengl.d.e p)
    {
        // Starts 80 px in from the right edge. updateVisibility and updatePosition later move it
        // to the margin-adjusted home position.
        final float x =state.screenWidth - 80;

        sprite = new TouchSprite(x, 50, new org.andengine.opengl.c.j.f(
                state.mainTextures.get(0).g(), new org.andengine.opengl.c.j.b_2[]{state.mainTextures.get(49)}), state.frontLayer, p);
        // GL_SRC_ALPHA with GL_ONE_MINUS_SRC_ALPHA is the usual non-premultiplied alpha blend
        // pair.
        sprite.B0(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);


    }
    public void updateVisibility()
    {
    	// Does nothing until createSprite has run.
    	if (sprite==null) return;
        sprite.w0(settings.song>-1);
        sprite.setHomePosition(state.screenWidth-80-state.sideMargin,settings.buttonPlacement+state.bottomMargin);
    }
    public void updatePosition()
    {
    	if (sprite!=null)
            sprite.setHomePosition(state.screenWidth-80-state.sideMargin,settings.buttonPlacement+state.bottomMargin);
    }
    /**
     * Assumes createSprite has run. A release on the sprite requests the next song. The sprite is
     * offered only in state 0 with a song selected.
     */
    public void updateFromState() {
        if (sprite.handleUp()) {
            status.songRequested = true;
        }
        if (status.getState()==0 && settings.song>-1) {
            sprite.w0(true);
        }else{
            sprite.w0(false);
        }
    }
}
