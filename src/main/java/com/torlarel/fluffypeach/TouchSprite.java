/*
 * Adds itself to a parent on construction and tracks a press from the shared touch fields read in
 * d.a.d.b.a.a_2. handleDown registers a press when the action string is "down" and the touch falls
 * inside the sprite. handleUp releases that press on "up". The home coordinates are the rest
 * position that a press offsets from and that a release returns to.
 */
package com.torlarel.fluffypeach;

public class TouchSprite extends d.a.c.g.a_2 {
    private boolean downHandled;
    private boolean upHandled;
    private GameState                  gameState    = GameState.getInstance();
    private boolean                    touchInside;
    private boolean                    pressed;
    private float                    touchX;
    private float                    touchY;
    private float                   homeX;
    private float                    homeY;

    public TouchSprite(float x, float y, org.andengine.opengl.c.j.f pTextureRegion, d.a.c.a_2 parent, org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, pTextureRegion, vertexBufferObjectManager, org.andengine.opengl.d.a_2.DYNAMIC);
        parent.T(this);
        homeX = x;
        homeY = y;
    }

    /**
     * Returns false without computing anything unless h0() is true.
     */
    private boolean isTouchInside () {
        touchInside = false;
        if (h0()) {
            // Raw touch coordinates are scaled and shifted by margins before being compared with
            // the sprite's rectangle.
            touchX = d.a.d.b.a.a_2.l * gameState.touchScaleX - gameState.sideMargin;
            touchY = d.a.d.b.a.a_2.m * gameState.touchScaleY + gameState.bottomMargin;

            int xOffset = 0;
            int yOffset = 0;

            // Remove the centering offset of the 800px play area
            if (gameState.landscape) xOffset = (int) ((gameState.screenWidth - 800) * 0.5F);
            // Only one axis is corrected at a time. For example, a screenWidth of 960 gives an
            // xOffset of 80 on a landscape screen.
            if (!gameState.landscape) yOffset = (int) ((gameState.screenHeight - 800) * 0.5F);
            touchX -= xOffset;
            touchY -= yOffset;
            // Inequalities are strict, so a touch exactly on an edge does not count as inside.
            if (touchX > e0() && touchX < e0() + E0() && touchY > f0() && touchY < f0() + D0()) {
                touchInside = true;
            }
        }

        return touchInside;
    }

    public boolean handleDown() {
        downHandled = false;
        if (d.a.d.b.a.a_2.k.equals("down") && isTouchInside()) {
            pressed = true;
            // A press calls u with home shifted by 2 on both axes, and a release passes the
            // unshifted home back.
            u(homeX + 2f, homeY + 2f);
            downHandled = true;
        }

        return downHandled;
    }

    /**
     * Calls handleDown first, so a "down" arriving only through handleUp still sets pressed. The
     * method returns true only for "up" after such a press.
     */
    public boolean handleUp() { handleDown();
        upHandled = false;
        if (d.a.d.b.a.a_2.k.equals("up") && pressed) {
            pressed = false;
            u(homeX, homeY);
            upHandled = true;
        }

        return upHandled;
    }

    /**
     * Updating home here keeps later press and release offsets relative to the new position.
     */
    public void setHomePosition(float x, float y) { u(x, y);
        homeX = x;
        homeY = y;
    }
}
