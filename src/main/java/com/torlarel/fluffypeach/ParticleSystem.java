/*
 * Animates 35 particles that share texture 43 and drift down the screen. createParticles must run
 * first: it fills the array that update and refresh read, and update uses each slot without a null
 * check. On each update every particle moves, and any that has left the view respawns at a random
 * edge. This happens only while the particle setting equals GameState.floatingBubbles, and refresh
 * applies the same check to visibility.
 */
package com.torlarel.fluffypeach;

import java.util.Random;

public class ParticleSystem {
    private GameSettings settings = GameSettings.getInstance();
    private GameState assets = GameState.getInstance();
    private float width;
    private float height;
    /**
     * particleCount is static and is set when the class loads, so the array length is 35 even
     * though that field is declared below.
     */
    public Particle[] particles = new Particle[particleCount];
    static int particleCount = 35;
    private Random random = new Random();

    public class Particle {
        public d.a.c.g.d_2 sprite;
        private float speed;
        /**
         * Spawn edge chosen at respawn: 0 is left, 1 and 2 are top, 3 is right.
         */
        private int kind;
        float scale;
        private int direction;
        public float x;
        public float y;
        private org.andengine.opengl.c.j.d_2 texture;
    }

    /**
     * Respawns a particle at a screen edge once it has left the visible area
     * @param particle particle to check
     * @param scaledWidth scaled particle width
     * @param scaledHeight scaled particle height
     */

    private void resetParticle(Particle particle, final float scaledWidth, final float scaledHeight) {
        // Particles only move down, so the bottom test catches most exits, and the side tests
        // catch those that drifted past a margin. The top is not tested because respawned
        // particles start above it.
        if ((particle.x+width*particle.scale-assets.sideMargin)<0 ||
                particle.x>assets.screenWidth-assets.sideMargin ||
                particle.y>assets.screenHeight+assets.bottomMargin) {
                // nextInt(4) yields 0 to 3, and kinds 1 and 2 share the same setup, so half of all
                // respawns enter from the top.
                particle.kind = random.nextInt(4);
                if (particle.kind == 0) {
                    particle.direction = 1;
                    particle.speed = random.nextFloat();
                    // Starts just off the left edge, in the upper half of the screen, and moves
                    // right at a random speed below 1.
                    particle.x = -width*particle.scale - assets.sideMargin;
                    particle.y = random.nextInt((int) (assets.screenHeight * 0.5));
                }
                if (particle.kind == 1) {
                    particle.direction = random.nextInt(2);
                    if (particle.direction == 0) particle.direction = -1;
                    // A speed of 0.001 makes the sideways drift negligible, so particles spawned
                    // at the top fall almost straight down.
                    particle.speed = 0.001f;
                    particle.x = random.nextInt(assets.screenWidth);
                    particle.y = -height*particle.scale- assets.bottomMargin;
                }
            if (particle.kind == 2) {
                particle.direction = random.nextInt(2);
                if (particle.direction == 0) particle.direction = -1;
                particle.speed = 0.001f;
                particle.x = random.nextInt(assets.screenWidth);
                particle.y = -height*particle.scale- assets.bottomMargin;
            }
                if (particle.kind == 3) {
                    particle.direction = -1;
                    particle.speed = random.nextFloat();
                    // Placed exactly at the right limit, and the exit test uses a strict
                    // greater-than, so the particle is not respawned again before it moves left.
                    particle.x = assets.screenWidth - assets.sideMargin;
                    particle.y = random.nextInt((int) (assets.screenHeight * 0.5));
                }
            }
        }
    private void moveParticle(int id) {
        // Moves by the frame's seconds. Example: a frame of 1 second, scale 0.5, speed 0.4,
        // direction 1 moves x by 14 and y by 35. Larger particles fall faster.
        particles[id].x += LiveWallpaper.deltaTime * particles[id].scale * particles[id].speed * particles[id].direction * 70;
        particles[id].y += LiveWallpaper.deltaTime * particles[id].scale * 70;
        particles[id].sprite.u(particles[id].x, particles[id].y);
    }

    /**
     * Shows the particles only while the floating particle setting matches
     */
    private void updateVisibility() {
        // Hiding every sprite first lets the second loop alone decide what is shown; the null
        // checks allow a call before createParticles.
        for (int i=0; i<particleCount;i++) {
            if (particles[i] != null) particles[i].sprite.w0(false);
        }
        if (settings.floatingParticles==assets.floatingBubbles) {
            for (int i=0; i<particleCount;i++) {
                if (particles[i] != null) particles[i].sprite.w0(true);
            }
        }
    }

    /**
     * Creates the particle sprites and attaches them to the layers
     * @param p vertex buffer manager for the sprites
     */

    public void createParticles(final org.andengine.opengl.d.e p) {
        // Unscaled texture size; each particle's scale is applied to it when its edges are tested.
        width = assets.mainTextures.get(43).getWidth();
        height = assets.mainTextures.get(43).getHeight();

        for (int i=0; i<particleCount; i++) {
            particles[i] = new Particle();
            particles[i].x = random.nextInt(assets.screenWidth);
            particles[i].y = random.nextInt(assets.screenHeight);
            // The scale falls in 0.3 up to 1.3, and it also sets the fall speed and the layer
            // chosen below.
            particles[i].scale = random.nextFloat()+0.3f;
            particles[i].direction = random.nextInt(2);
            if (particles[i].direction==0) particles[i].direction=-1;
            particles[i].speed = random.nextFloat();
            particles[i].texture = assets.mainTextures.get(43);
            particles[i].sprite = new d.a.c.g.d_2(0, 0, particles[i].texture, p) {
                @Override
                public void q0(final float pSecondsElapsed) {
                    super.q0(pSecondsElapsed);
                    super.r0(pSecondsElapsed, pSecondsElapsed, pSecondsElapsed);
                }
            };
            particles[i].sprite.t0(particles[i].scale);
            // Particles with scale below 0.75 go on backgroundLayer, the rest on effectLayer.
            if (particles[i].scale<0.75) assets.backgroundLayer.T(particles[i].sprite); else
            assets.effectLayer.T(particles[i].sprite);
        }

    }
    public void refresh() {
        updateVisibility();
    }
    public void update() {
        // While the setting differs, particles neither move nor respawn, so they stay where they
        // were.
        if (settings.floatingParticles==assets.floatingBubbles) for (int i=0; i<particleCount; i++) {
            moveParticle(i);
            resetParticle(particles[i], width*particles[i].scale, height*particles[i].scale);
        }
    }
}
