/*
 * Creates two child sprites under a parent, placed at the positions of a start sprite and an end
 * sprite, and moves them on each orbit call. Each call advances both angles by deltaTime times
 * pSecondsElapsed. It then adds a step of length radius along the current angle to each stored
 * position, so each sprite turns along a curve. The second sprite uses the negated angle and
 * starts 90 degrees ahead.
 */
package com.torlarel.fluffypeach;

public class Orbiter {
    public d.a.c.a_2 sprite1;
    public d.a.c.a_2 sprite2;
    private float angle1;
    private float angle2;
    private float x1;
    private float y1;
    private float x2;
    private float y2;

    public Orbiter(d.a.c.a_2 parent, d.a.c.g.d_2 spriteStart, d.a.c.g.d_2 spriteEnd) {
        angle2=90;
        sprite1 = new d.a.c.a_2();
        sprite1.u(spriteStart.e0(), spriteStart.f0());
        parent.T(sprite1);
        sprite2 = new d.a.c.a_2();
        sprite2.u(spriteEnd.e0(), spriteEnd.f0());
        parent.T(sprite2);
        x1 = spriteStart.e0();
        y1 = spriteStart.f0();
        x2 = spriteEnd.e0();
        y2 = spriteEnd.f0();

    }

    public void orbit(float radius, float pSecondsElapsed) {
        // Move the first anchor along its circle
        angle1 += (LiveWallpaper.deltaTime * pSecondsElapsed);
        // Resets to 0 rather than subtracting 360, so any overshoot past 359 is dropped.
        if (angle1 > 359) angle1 = 0;
        x1 = (float) Math.cos(Math.toRadians(angle1)) * radius + x1;
        y1 = (float) Math.sin(Math.toRadians(angle1)) * radius + y1;
        sprite1.u(x1, y1);
        // Move the second anchor in the opposite direction
        angle2 += (LiveWallpaper.deltaTime * pSecondsElapsed);
        if (angle2 > 359) angle2 = 0;
        x2 = (float) Math.cos(Math.toRadians(-angle2)) * radius + x2;
        y2 = (float) Math.sin(Math.toRadians(-angle2)) * radius + y2;
        sprite2.u(x2, y2);

    }
}
