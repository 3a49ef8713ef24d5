/*
 * Keeps one character's paired pupil frames and overlay sprites in step with touch input, floating
 * particles and status codes from the PeachStatus singleton. The constructor allocates the frame
 * arrays and fetches the GameState, GameSettings and PeachStatus singletons. createSprites must
 * run next, because update, resetSprites and the handlers index into the sprites it builds and
 * read the rest position it records. Each update call first sets targetX and targetY, either by
 * following the touch point or through one of four autonomous chooser methods. It then runs the
 * idle blink and a fixed chain of status handlers, many of which snap the target back to rest, and
 * finally places the frame pair chosen by settings.pupil at whatever target is left.
 */
package com.torlarel.fluffypeach;

import d.a.c.b_2;
import d.a.c.d.a_2;
import d.a.c.d.h;
import d.a.c.d.i;
import d.a.c.d.m;
import d.a.c.g.d_2;
import java.util.Random;
import org.andengine.opengl.d.e;

/**
 * One instance owns its sprites, timers and target indices; only scaleX and scaleY are static and
 * so shared by every instance.
 */
public class PeachActor {
    /**
     * posX and posY hold the rest position read from the first left frame. targetX and targetY are
     * where update places the left frame of the selected pair, with the right one 133 further
     * along x. The four end fields are written only in state 13 from the pendulum sprites, and the
     * three timers accumulate the frame delta for wander, idle waits and blinks.
     */
    private float posX, posY, targetX, targetY,
            anchorX, anchorY, animTimer, idleTimer,
            blinkTimer, rightEndX, rightEndY,
            leftEndX, leftEndY;
    /**
     * Zero until updateOffsets runs; moveTowards subtracts them from every destination.
     */
    private int offsetX, offsetY;
    /**
     * Written by each createSprites call from E0 and D0 of the first left frame; being static, the
     * latest call wins for every instance.
     */
    static float scaleY,
            scaleX;
    /**
     * Holds exactly one entry, created and scaled by 2.0 in createSprites.
     */
    public d_2[] shadowSprites;
    /**
     * Ten entries each, filled by createSprites; settings.pupil picks which left and right pair
     * update and the handlers move.
     */
    public d_2[] eyeLeftFrames;
    public d_2[] eyeRightFrames;
    public d_2 bodyFront, headTop, leftHand, rightHand;
    private d_2 faceFront, feet;
    private GameSettings settings;
    /**
     * Built in createSprites around the frame-0 pair rather than the selected pupil pair, and
     * driven only while the state is 13.
     */
    private Orbiter pendulum;
    private GameState levelData;
    private PeachStatus inputState;
    Random random;
    /**
     * Starts at -1 so autonomous choosing may run on the first update; touch following sets it to
     * 2 on every touching frame, and it counts down by the frame delta.
     */
    public float cooldown;
    private boolean idleActive, blinkReady;
    /**
     * Index into sparkleSystem.sprites chased by followTargetA, or -1 when none is held; like the
     * two nearest indices below, it keeps its value when floatingParticles changes.
     */
    public int targetIndex;
    /**
     * Wait length for wander, an integer from 0 to 5 drawn by nextInt(6), compared against the
     * float animTimer.
     */
    private int animCount;

    /**
     * Order matters: the target is chosen first, the handlers may then snap it back to rest, and
     * the final placement uses whatever target remains, so moving a handler after that placement
     * would change where the pair ends up.
     */
    public void update(float touchX, float touchY, String id) {
        // Update cooldown.
        if (this.cooldown > 0) {
            // Counting stops once the value is no longer positive, so it usually settles just
            // below zero; for example 0.01 minus a delta of 0.016 leaves -0.006, which lets the
            // autonomous branch's check pass.
            this.cooldown = (this.cooldown - LiveWallpaper.deltaTime);
        }
        // Follow the touch point.
        if (inputState.moveTouch) {
            // Touch following happens only in states 0 and 14.
            if (inputState.getState() == 0
                    || inputState.getState() == 14) {
                // Reset on every touching frame, so autonomous choosing waits until the deltas
                // after the last touch sum past 2.
                this.cooldown = 2;
                // Steps 10 units from the rest position, not from the previous target, so a finger
                // held still keeps the target fixed.
                this.moveTowards(posX, posY,
                        touchX, touchY, 10);
            }
        }
        // Pick a target on its own once the touch cooldown has run out.
        if (!inputState.moveTouch) {
            // Autonomous choosing needs no touch, an expired cooldown and state 0; state 14 allows
            // touch following but not this.
            if (this.cooldown < 0) {
                if (inputState.getState() == 0) {
                    // The current value of floatingParticles is compared against the floating effects
                    // to choose what to chase. Any value not listed falls through to wander.
                    if (this.settings.floatingParticles == this.levelData.floatingSparkles) {
                        followTargetA();
                    } else if (this.settings.floatingParticles == this.levelData.floatingBubbles) {
                        seekFoodTarget();
                    } else if (this.settings.floatingParticles == this.levelData.floatingPetals
                            || this.settings.floatingParticles == this.levelData.floatingLeaves
                            || this.settings.floatingParticles == this.levelData.floatingHearts
                            || this.settings.floatingParticles == this.levelData.floatingSnow) {
                        seekFlowerTarget();
                    } else {
                        wander();
                    }
                }
            }
        }
        // Idle animations.
        if (inputState.getState() == 0
                || inputState.getState() == 14) {
            // The idle blink runs in the same two states as touch following.
            this.updateIdle();
        }
        // Each handler tests its own status code, so several may act in one frame; their calls
        // then follow this order, and for example a false passed to faceFront.w0 by the song
        // handler comes after any true from playTurnAnimation.
        playEventAnimation11();
        playEventAnimation12();
        playPendulumAnimation();
        playEventAnimation14();
        playSquashAnimation();
        playSquashHop();
        playEventAnimation17();
        playTurnAnimation();
        playIntroAnimation();
        updateDragState();
        playSongAnimation();
        playEventAnimation6();
        playBounceSequence();
        playEventAnimation9();
        playEventAnimation8();
        playEventAnimation5();
        // States 13, 14 and 15 skip this final placement, so in state 13 the pair keeps the
        // positions taken from the pendulum ends.
        if (inputState.getState() != 13
                && inputState.getState() != 14
                && inputState.getState() != 15) {
            // Set eye position.
            this.eyeLeftFrames[this.settings.pupil].u(this.targetX,
                    this.targetY);
            // The 133 offset matches the spacing of the right frames at 408 from the left frames
            // at 275 in createSprites.
            this.eyeRightFrames[this.settings.pupil].u(this.targetX
                    + 133, this.targetY);
        }
    }

    /**
     * Status 17 only snaps the pair to rest and passes false to headTop.w0 and faceFront.w0, the
     * shared reset that several handlers begin with.
     */
    private void playEventAnimation17() {
        if (inputState.isStatus(17)) {
            syncSpritesToPosition();
            headTop.w0(false);
            faceFront.w0(false);
        }
    }

    /**
     * Status 14 adds one scheduleBlink on bodyFront with 0.85 and 0.5 after the shared reset.
     */
    private void playEventAnimation14() {
        if (inputState.isStatus(14)) {
            syncSpritesToPosition();
            headTop.w0(false);
            faceFront.w0(false);
            scheduleBlink(bodyFront, .85f, .5f);
        }
    }

    /**
     * Status 12 gets the shared reset and nothing else.
     */
    private void playEventAnimation12() {
        if (inputState.isStatus(12)) {
            syncSpritesToPosition();
            headTop.w0(false);
            faceFront.w0(false);
        }
    }

    /**
     * Status 11 gets the shared reset and nothing else.
     */
    private void playEventAnimation11() {
        if (inputState.isStatus(11)) {
            syncSpritesToPosition();
            headTop.w0(false);
            faceFront.w0(false);
        }
    }

    /**
     * State 1 snaps the pair to rest on every frame and passes true to faceFront.w0; isStatus(1)
     * also places faceFront at (247, 226) and attaches an i built with 2.0, 247 and 288 wrapped in
     * m. isStatusEnded(1) is tested outside the state check, so it runs even after the state has
     * moved on.
     */
    private void playTurnAnimation() {
        if (inputState.getState() == 1) {
            syncSpritesToPosition();
            headTop.w0(false);
            faceFront.w0(true);
            if (inputState.isStatus(1)) {
                faceFront.u(247, 226);
                faceFront.o0(new m(new i(
                        2.0f, 247, 288)));
            }
        }
        if (inputState.isStatusEnded(1)) {
            // Built with 0.5, the faceFront.f0() value at that moment and 260; its k override
            // calls super first and then passes false to faceFront.w0.
            faceFront.o0(new i(.5f,
                    faceFront.f0(), 260) {
                @Override
                protected void k(b_2 entity) {
                    super.k(entity);
                    faceFront.w0(false);
                }
            });
        }
    }

    /**
     * isStatus(3) is checked twice: first for the shared reset, then inside state 3 to pass true
     * to faceFront.w0, place it at (247, 288) and attach an i whose k passes true to headTop.w0
     * and false to faceFront.w0. Because the reset runs first, the true for faceFront follows its
     * false.
     */
    private void playIntroAnimation() {
        if (inputState.isStatus(3)) {
            syncSpritesToPosition();
            headTop.w0(false);
            faceFront.w0(false);
        }
        if (inputState.getState() == 3) {
            if (inputState.isStatus(3)) {
                faceFront.w0(true);
                faceFront.u(247, 288);
                faceFront.o0(new i(1,
                        247, 288) {
                    @Override
                    protected void k(b_2 entity) {
                        super.k(entity);
                        headTop.w0(true);
                        faceFront.w0(false);
                    }
                });
            }
        }
    }

    /**
     * Each frame that reports status 4 attaches a new i built with 0.5, 288 and 260 to faceFront;
     * when status 4 ends, only faceFront gets false and headTop is left as it is.
     */
    private void updateDragState() {
        if (inputState.isStatus(4)) {
            syncSpritesToPosition();
            faceFront.w0(true);
            headTop.w0(false);

            faceFront.o0(new i(.5f,
                    288, 260));
        }
        if (inputState.isStatusEnded(4))
            faceFront.w0(false);
    }

    /**
     * Only the current pupil pair is moved, and other frames keep their last positions; the target
     * fields equal the rest position until the next chooser or touch step.
     */
    private void syncSpritesToPosition() {
        targetX = posX;
        targetY = posY;
        eyeLeftFrames[this.settings.pupil].u(targetX, targetY);
        eyeRightFrames[this.settings.pupil].u(
                targetX + 133, targetY);
    }

    /**
     * Status 6 gets the shared reset and nothing else.
     */
    private void playEventAnimation6() {
        if (inputState.isStatus(6)) {
            syncSpritesToPosition();
            headTop.w0(false);
            faceFront.w0(false);
        }
    }

    /**
     * Sequences are attached to faceFront for songs 0 and 1, to bodyFront for songs 4 to 6, and to
     * both feet and bodyFront for song 7, but their callbacks switch feet, bodyFront and headTop
     * whichever sprite hosts them.
     */
    private void playSongAnimation() {
        // settings.song selects one of the sequences 0 to 7. Any other value only gets the common
        // reset above.
        if (inputState.isStatus(31)) {
            syncSpritesToPosition();
            headTop.w0(false);
            faceFront.w0(false);
            // Song 0 attaches two independent m chains to faceFront: the first passes w0 values to
            // feet and then bodyFront with steps of 0.1, 1.4 and 0.7, and the second passes them
            // to bodyFront alone with 5.8 and 1.6.
            if (settings.song == 0) {
                faceFront.o0(new m(new a_2(.1f) {
                    @Override
                    protected void k(b_2 l) {
                        super.k(l);
                        feet.w0(true);
                    }
                }, new a_2(1.4f) {
                    @Override
                    protected void k(b_2 l) {
                        super.k(l);
                        feet.w0(false);
                        bodyFront.w0(true);
                    }
                }, new a_2(.7f) {
                    @Override
                    protected void k(b_2 l) {
                        super.k(l);
                        bodyFront.w0(false);
                    }
                }));
                faceFront.o0(new m(new a_2(5.8f) {
                    @Override
                    protected void k(b_2 l) {
                        super.k(l);
                        bodyFront.w0(true);
                    }
                }, new a_2(1.6f) {
                    @Override
                    protected void k(b_2 l) {
                        super.k(l);
                        bodyFront.w0(false);
                    }
                }));
            }
            // Song 1 uses one five-step chain: true to feet, then false to feet and true to
            // bodyFront, then false, true and false on bodyFront.
            if (settings.song == 1) {
                faceFront.o0(new m(new a_2(.1f) {
                    @Override
                    protected void k(b_2 l) {
                        super.k(l);
                        feet.w0(true);
                    }
                }, new a_2(2.3f) {
                    @Override
                    protected void k(b_2 l) {
                        super.k(l);
                        feet.w0(false);
                        bodyFront.w0(true);
                    }
                }, new a_2(1.8f) {
                    @Override
                    protected void k(b_2 l) {
                        super.k(l);
                        bodyFront.w0(false);
                    }
                }, new a_2(1.5f) {
                    @Override
                    protected void k(b_2 l) {
                        super.k(l);
                        bodyFront.w0(true);
                    }
                }, new a_2(.7f) {
                    @Override
                    protected void k(b_2 l) {
                        super.k(l);
                        bodyFront.w0(false);
                    }
                }));
            }
            // Song 2 is built from four scheduleBlink pairs attached in the same frame, one on
            // feet and three on bodyFront with first values 1.14, 3.4 and 7.1.
            if (settings.song == 2) {
                scheduleBlink(feet, .1f, 1f);
                scheduleBlink(bodyFront, 1.14f, .56f);
                scheduleBlink(bodyFront, 3.4f, 1);
                scheduleBlink(bodyFront, 7.1f, .6f);
            }
            // Song 3 is a single feet pair with 0.1 and 3.
            if (settings.song == 3) {
                scheduleBlink(feet, .1f, 3);
            }
            // Song 4 puts both chains on bodyFront: one passes w0 values to feet with 1.3 and 2,
            // the other to headTop with 4 and 0.6.
            if (settings.song == 4) {
                bodyFront.o0(new m(new a_2(1.3f) {
                    @Override
                    protected void k(b_2 l) {
                        super.k(l);
                        feet.w0(true);
                    }
                }, new a_2(2f) {
                    @Override
                    protected void k(b_2 l) {
                        super.k(l);
                        feet.w0(false);
                    }
                }));
                bodyFront.o0(new m(new a_2(4f) {
                    @Override
                    protected void k(b_2 l) {
                        super.k(l);
                        headTop.w0(true);
                    }
                }, new a_2(.6f) {
                    @Override
                    protected void k(b_2 l) {
                        super.k(l);
                        headTop.w0(false);
                    }
                }));
            }
            // Song 5 alternates feet and bodyFront over five steps, with 0.01 first and 0.8 for
            // the three middle steps. Feet last gets false at the fourth step, and the final step
            // passes false to bodyFront.
            if (settings.song == 5) {
                bodyFront.o0(new m(new a_2(.01f) {
                    @Override
                    protected void k(b_2 l) {
                        super.k(l);
                        feet.w0(true);
                    }
                }, new a_2(.8f) {
                    @Override
                    protected void k(b_2 l) {
                        super.k(l);
                        feet.w0(false);
                        bodyFront.w0(true);
                    }
                }, new a_2(.8f) {
                    @Override
                    protected void k(b_2 l) {
                        super.k(l);
                        bodyFront.w0(false);
                        feet.w0(true);
                    }
                }, new a_2(.8f) {
                    @Override
                    protected void k(b_2 l) {
                        super.k(l);
                        feet.w0(false);
                        bodyFront.w0(true);
                    }
                }, new a_2(.6f) {
                    @Override
                    protected void k(b_2 l) {
                        super.k(l);
                        bodyFront.w0(false);
                    }
                }));
            }
            // Song 6 repeats the shape of song 1's first three steps, using 0.01, 2.5 and 1.8.
            if (settings.song == 6) {
                bodyFront.o0(new m(new a_2(.01f) {
                    @Override
                    protected void k(b_2 l) {
                        super.k(l);
                        feet.w0(true);
                    }
                }, new a_2(2.5f) {
                    @Override
                    protected void k(b_2 l) {
                        super.k(l);
                        feet.w0(false);
                        bodyFront.w0(true);
                    }
                }, new a_2(1.8f) {
                    @Override
                    protected void k(b_2 l) {
                        super.k(l);
                        bodyFront.w0(false);
                    }
                }));
            }
            // Song 7 hosts the feet chain on feet itself, with 1.8 and 1.2, and the bodyFront
            // chain on bodyFront, with 4.2 and 1.
            if (settings.song == 7) {
                feet.o0(new m(new a_2(1.8f) {
                    @Override
                    protected void k(b_2 l) {
                        super.k(l);
                        feet.w0(true);
                    }
                }, new a_2(1.2f) {
                    @Override
                    protected void k(b_2 l) {
                        super.k(l);
                        feet.w0(false);
                    }
                }));

                bodyFront.o0(new m(new a_2(4.2f) {
                    @Override
                    protected void k(b_2 l) {
                        super.k(l);
                        bodyFront.w0(true);
                    }
                }, new a_2(1) {
                    @Override
                    protected void k(b_2 l) {
                        super.k(l);
                        bodyFront.w0(false);
                    }
                }));
            }
        }
    }

    /**
     * The shared reset runs on isStatus(13), while the orbit step runs on every frame the state is
     * 13, even when the status check does not fire.
     */
    private void playPendulumAnimation() {
        if (inputState.isStatus(13)) {
            syncSpritesToPosition();
            headTop.w0(false);
            faceFront.w0(false);
        }
        if (inputState.getState() == 13) {
            // orbit is called with 0.6 and 300 each frame, and the end positions are read back
            // right after, so the pair tracks sprite1 and sprite2 of the Orbiter.
            pendulum.orbit(0.6f, 300);
            leftEndX = pendulum.sprite1.e0();
            leftEndY = pendulum.sprite1.f0();
            this.rightEndX = pendulum.sprite2.e0();
            this.rightEndY = pendulum.sprite2.f0();

            // Only the selected pupil pair is placed here; update skips its own placement in state
            // 13, so these positions stand.
            eyeLeftFrames[this.settings.pupil].u(leftEndX, leftEndY);
            eyeRightFrames[this.settings.pupil].u(rightEndX, rightEndY);
        }
    }

    /**
     * Wraps two a_2 steps in one m attached to the sprite itself: the k of the step built with
     * onTime passes true to sprite.w0, and the k of the step built with offTime passes false. The
     * anonymous subclasses capture the parameter, hence final.
     */
    private void scheduleBlink(final d_2 sprite, float onTime, float offTime) {
        sprite.o0(new m(new a_2(onTime) {
            @Override
            protected void k(b_2 l) {
                super.k(l);
                sprite.w0(true);
            }
        }, new a_2(offTime) {
            @Override
            protected void k(b_2 l) {
                super.k(l);
                sprite.w0(false);
            }
        }));
    }

    /**
     * Status 16 adds one bodyFront pair with 0.8 and 0.7.
     */
    private void playSquashHop() {
        if (inputState.isStatus(16)) {
            syncSpritesToPosition();
            headTop.w0(false);
            faceFront.w0(false);

            scheduleBlink(bodyFront, .8f, .7f);
        }
    }

    /**
     * Status 9 gets the shared reset and nothing else.
     */
    private void playEventAnimation9() {
        if (inputState.isStatus(9)) {
            syncSpritesToPosition();
            headTop.w0(false);
            faceFront.w0(false);
        }
    }

    /**
     * Status 8 adds a feet pair with 0.1 and 1.2.
     */
    private void playEventAnimation8() {
        if (inputState.isStatus(8)) {
            syncSpritesToPosition();
            headTop.w0(false);
            faceFront.w0(false);
            scheduleBlink(feet, .1f, 1.2f);
        }
    }

    /**
     * Status 5 adds a feet pair with 0.1 and 1 and a bodyFront pair with 1.8 and 0.56, both
     * attached in the same frame.
     */
    private void playEventAnimation5() {
        if (inputState.isStatus(5)) {
            syncSpritesToPosition();
            headTop.w0(false);
            faceFront.w0(false);
            scheduleBlink(feet, .1f, 1f);
            scheduleBlink(bodyFront, 1.8f, .56f);
        }
    }

    /**
     * The e0 values are read after syncSpritesToPosition has placed the pair at rest, so with that
     * value v the left frame's h is built with 0.3, v and v + 20, and the right frame's with 0.3,
     * v and v - 20, in opposite directions.
     */
    private void playSquashAnimation() {
        if (inputState.isStatus(15)) {
            syncSpritesToPosition();
            headTop.w0(false);
            faceFront.w0(false);
            eyeLeftFrames[this.settings.pupil].o0(
                    new h(0.3F,
                            this.eyeLeftFrames[this.settings.pupil].e0(),
                            this.eyeLeftFrames[this.settings.pupil].e0() + 20));
            eyeRightFrames[this.settings.pupil].o0(
                    new h(0.3F,
                            this.eyeRightFrames[this.settings.pupil].e0(),
                            this.eyeRightFrames[this.settings.pupil].e0() - 20));
        }
    }

    /**
     * Status 7 places faceFront at (247, 288), passes it true and attaches one two-step m. The i
     * step's k passes true to headTop and false to faceFront, and the k of the 0.7 a_2 step passes
     * false to both.
     */
    private void playBounceSequence() {
        if (inputState.isStatus(7)) {
            syncSpritesToPosition();
            headTop.w0(false);
            faceFront.w0(true);

            faceFront.u(247, 288);
            faceFront.o0(new m(
                    new i(0.3F, 247, 288) {
                        @Override
                        protected void k(b_2 l) {
                            super.k(l);
                            headTop.w0(true);
                            faceFront.w0(false);
                        }
                    }, new a_2(0.7F) {
                @Override
                protected void k(b_2 l) {
                    super.k(l);
                    headTop.w0(false);
                    faceFront.w0(false);
                }
            }));
        }

    }

    /**
     * Must run once after construction and before update or resetSprites, which index these arrays
     * and fields. bodyFront goes to layer1 and every other sprite to layer4. headTop, bodyFront,
     * faceFront and feet get false from w0 and a 1.5 scale through GameUtil, while the shadow uses
     * the local scaleSprite with 2.0.
     */
    public void createSprites(e spriteManager) {
        this.shadowSprites[0] = new d_2(249f, 305f,
                this.levelData.mainTextures.get(12), spriteManager);
        // Runs once, matching the single shadow slot.
        for (int shadowIndex = 0; shadowIndex < 1; shadowIndex++) {
            scaleSprite(this.shadowSprites[shadowIndex], 2.0f);
            GameLayer.getInstance().levelScene.layer4
                    .T(shadowSprites[shadowIndex]);
        }
        // Every frame pair shares the same spots, left at (275, 318) and right at (408, 318). The
        // array index is the value used as settings.pupil.
        this.eyeLeftFrames[0] = new d_2(275f, 318f,
                this.levelData.mainTextures.get(16),
                spriteManager);
        GameLayer.getInstance().levelScene.layer4
                .T(eyeLeftFrames[0]);
        this.eyeRightFrames[0] = new d_2(408f, 318f,
                this.levelData.mainTextures.get(16),
                spriteManager);
        GameLayer.getInstance().levelScene.layer4
                .T(eyeRightFrames[0]);
        this.eyeLeftFrames[1] = new d_2(275f, 318f,
                this.levelData.mainTextures.get(51),
                spriteManager);
        GameLayer.getInstance().levelScene.layer4
                .T(eyeLeftFrames[1]);
        this.eyeRightFrames[1] = new d_2(408f, 318f,
                this.levelData.mainTextures.get(51),
                spriteManager);
        GameLayer.getInstance().levelScene.layer4
                .T(eyeRightFrames[1]);
        this.eyeLeftFrames[2] = new d_2(275f, 318f,
                this.levelData.mainTextures.get(53),
                spriteManager);
        GameLayer.getInstance().levelScene.layer4
                .T(eyeLeftFrames[2]);
        this.eyeRightFrames[2] = new d_2(408f, 318f,
                this.levelData.mainTextures.get(53),
                spriteManager);
        GameLayer.getInstance().levelScene.layer4
                .T(eyeRightFrames[2]);
        this.eyeLeftFrames[3] = new d_2(275f, 318f,
                this.levelData.menuTextures.get(7),
                spriteManager);
        GameLayer.getInstance().levelScene.layer4
                .T(eyeLeftFrames[3]);
        this.eyeRightFrames[3] = new d_2(408f, 318f,
                this.levelData.menuTextures.get(7),
                spriteManager);
        GameLayer.getInstance().levelScene.layer4
                .T(eyeRightFrames[3]);
        this.eyeLeftFrames[4] = new d_2(275f, 318f,
                this.levelData.mainTextures.get(52),
                spriteManager);
        GameLayer.getInstance().levelScene.layer4
                .T(eyeLeftFrames[4]);
        this.eyeRightFrames[4] = new d_2(408f, 318f,
                this.levelData.mainTextures.get(52),
                spriteManager);
        GameLayer.getInstance().levelScene.layer4
                .T(eyeRightFrames[4]);
        this.eyeLeftFrames[5] = new d_2(275f, 318f,
                this.levelData.mainTextures.get(31),
                spriteManager);
        GameLayer.getInstance().levelScene.layer4
                .T(eyeLeftFrames[5]);
        this.eyeRightFrames[5] = new d_2(408f, 318f,
                this.levelData.mainTextures.get(31),
                spriteManager);
        GameLayer.getInstance().levelScene.layer4
                .T(eyeRightFrames[5]);
        this.eyeLeftFrames[6] = new d_2(275f, 318f,
                this.levelData.mainTextures.get(56),
                spriteManager);
        GameLayer.getInstance().levelScene.layer4
                .T(eyeLeftFrames[6]);
        this.eyeRightFrames[6] = new d_2(408f, 318f,
                this.levelData.mainTextures.get(56),
                spriteManager);
        GameLayer.getInstance().levelScene.layer4
                .T(eyeRightFrames[6]);
        this.eyeLeftFrames[7] = new d_2(275f, 318f,
                this.levelData.menuTextures.get(9),
                spriteManager);
        GameLayer.getInstance().levelScene.layer4
                .T(eyeLeftFrames[7]);
        this.eyeRightFrames[7] = new d_2(408f, 318f,
                this.levelData.menuTextures.get(9),
                spriteManager);
        GameLayer.getInstance().levelScene.layer4
                .T(eyeRightFrames[7]);
        this.eyeLeftFrames[8] = new d_2(275f, 318f,
                this.levelData.menuTextures.get(8),
                spriteManager);
        GameLayer.getInstance().levelScene.layer4
                .T(eyeLeftFrames[8]);
        this.eyeRightFrames[8] = new d_2(408f, 318f,
                this.levelData.menuTextures.get(8),
                spriteManager);
        GameLayer.getInstance().levelScene.layer4
                .T(eyeRightFrames[8]);
        this.eyeLeftFrames[9] = new d_2(275f, 318f,
                this.levelData.mainTextures.get(55),
                spriteManager);
        GameLayer.getInstance().levelScene.layer4
                .T(eyeLeftFrames[9]);
        this.eyeRightFrames[9] = new d_2(408f, 318f,
                this.levelData.mainTextures.get(55),
                spriteManager);
        GameLayer.getInstance().levelScene.layer4
                .T(eyeRightFrames[9]);
        // Both hands share mainTextures entry 13; the right one sits at (410, 321), three units
        // further down y than the left.
        this.leftHand = new d_2(266f, 318f,
                this.levelData.mainTextures.get(13),
                spriteManager);
        GameLayer.getInstance().levelScene.layer4
                .T(leftHand);
        this.rightHand = new d_2(410f, 321f,
                this.levelData.mainTextures.get(13),
                spriteManager);
        GameLayer.getInstance().levelScene.layer4
                .T(rightHand);
        this.headTop = new d_2(262f, 297f,
                this.levelData.mainTextures.get(11),
                spriteManager);
        this.headTop.w0(false);
        GameUtil.getInstance().scaleSprite(headTop, 1.5f);
        GameLayer.getInstance().levelScene.layer4
                .T(headTop);
        this.bodyFront = new d_2(253f, 297f,
                this.levelData.mainTextures.get(61),
                spriteManager);
        this.bodyFront.w0(false);
        GameUtil.getInstance().scaleSprite(bodyFront, 1.5f);
        GameLayer.getInstance().levelScene.layer1
                .T(bodyFront);
        this.faceFront = new d_2(247f, 288f,
                this.levelData.mainTextures.get(14),
                spriteManager);
        this.faceFront.w0(false);
        GameLayer.getInstance().levelScene.layer4
                .T(faceFront);
        GameUtil.getInstance().scaleSprite(faceFront, 1.5f);
        this.feet = new d_2(253f, 381f,
                this.levelData.mainTextures.get(40),
                spriteManager);
        this.feet.w0(false);
        GameLayer.getInstance().levelScene.layer4
                .T(feet);
        GameUtil.getInstance().scaleSprite(feet, 1.5f);
        // The rest position comes from frame 0, which gives the same result for any pupil because
        // every pair shares the same spots.
        this.posX = this.eyeLeftFrames[0].e0();
        this.posY = this.eyeLeftFrames[0].f0();
        this.targetX = this.posX;
        this.targetY = this.posY;
        this.anchorX = this.eyeRightFrames[0].e0();
        this.anchorY = this.eyeRightFrames[0].f0();

        // Taken from frame 0, which createSprites never rescales.
        scaleX = this.eyeLeftFrames[0].E0();
        scaleY = this.eyeLeftFrames[0].D0();
        // The Orbiter receives layer4 and the frame-0 pair and is the only pendulum source
        // playPendulumAnimation reads.
        pendulum = new Orbiter(GameLayer.getInstance().levelScene.layer4, eyeLeftFrames[0], this.eyeRightFrames[0]);
    }

    // Puts the eye target a fixed step from the source toward the destination.
    public void moveTowards(float sourceX, float sourceY, float destX,
                            float destY, int speed) {
        // The source is shifted by (123, 57) and the destination by the offsets before the
        // direction is taken, but the step is added to the unshifted source. With source (275,
        // 318), destination (500, 400) and zero offsets, dx = 348 and dy = 139, the length is
        // about 374.7 and the scale about 0.0267, giving a target near (284.3, 321.7), 10 units
        // away.
        float dx = (destX - offsetX) - (sourceX - 123);
        float dy = (destY - offsetY) - (sourceY - 57);
        // For any nonzero length, the target lands exactly speed units from the source, even when
        // the destination is nearer; a zero length makes scale Infinity and both targets NaN.
        float scale = speed / (float) Math.sqrt(dx * dx + dy * dy);
        this.targetX = sourceX + dx * scale;
        this.targetY = sourceY + dy * scale;
    }

    /**
     * Relies on exactly 10 frames per eye, as allocated in the constructor. settings.pupil must be
     * within 0 to 9, or the indexing throws.
     */
    public void resetSprites() {
        // Every frame gets false first, so only the selected pair ends with true; headTop and
        // faceFront get false.
        for (int i = 0; i < 10; i++) {
            eyeLeftFrames[i].w0(false);
            eyeRightFrames[i].w0(false);
        }
        eyeLeftFrames[this.settings.pupil].w0(true);
        eyeRightFrames[this.settings.pupil].w0(true);
        headTop.w0(false);
        faceFront.w0(false);
    }

    /**
     * Each new value is derived from the current one, so the factor is relative; here only the
     * shadow uses it, while other sprites go through GameUtil.scaleSprite.
     */
    private void scaleSprite(d_2 sprite, float factor) {
        sprite.K0(sprite.E0() * factor);
        sprite.I0(sprite.D0() * factor);
    }

    /**
     * Euclidean distance; for example (0, 0) to (3, 4) gives 5.
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2, dy = y1 - y2;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Both checks test the same flag, so exactly one branch runs on each call.
     */
    public void updateOffsets() {
        if (!this.levelData.landscape) {
            this.offsetX = 0;
            this.offsetY = 0;
        }
        // On a landscape screen, moveTowards subtracts (160, -160) from every destination. For
        // example, (500, 400) is treated as (340, 560).
        if (this.levelData.landscape) {
            this.offsetX = 160;
            this.offsetY = -160;
        }
    }

    private void followTargetA() {
        // Index -1 stands for "no current target" and triggers a rescan from the rest position. The
        // scan keeps the last item in array order that is within 190 and more than half opaque,
        // not the closest one.
        if (this.targetIndex == -1) {
            // Scanning from rest means the 190 radius is measured around posX and posY; if nothing
            // qualifies, the index stays -1 and the target stays at rest.
            this.targetX = this.posX;
            this.targetY = this.posY;
            // The bound 35 is fixed, so sparkleSystem.sprites must hold at least 35 entries.
            for (int flowerIndex = 0; flowerIndex < 35; flowerIndex++) {
                if (distance(this.targetX, this.targetY,
                        GameLayer.getInstance().sparkleSystem.sprites[flowerIndex].x,
                        GameLayer.getInstance().sparkleSystem.sprites[flowerIndex].y) < 190) {
                    // The test is on the scale field exceeding 0.5.
                    if (GameLayer.getInstance().sparkleSystem.sprites[flowerIndex].scale > .5f) {
                        this.targetIndex = flowerIndex;
                    }
                }
            }
        }
        if (this.targetIndex > -1) {
            // These locals shadow the target fields; this.targetX below is the field just set by
            // moveTowards.
            float targetX = GameLayer.getInstance().sparkleSystem.sprites[targetIndex].x;
            float targetY = GameLayer.getInstance().sparkleSystem.sprites[targetIndex].y;
            this.moveTowards(this.posX, this.posY, targetX,
                    targetY, 10);
            // The drop test measures from the new target point, not from rest, so a sprite chosen
            // between 150 and 190 from rest can be dropped in the same call if it is still more
            // than 150 from that point; the next call then scans again.
            if (distance(this.targetX, this.targetY,
                    targetX, targetY) > 150) {
                this.targetIndex = -1;
            }
        }
    }

    private void seekFoodTarget() {
        // Same scheme as followTargetA, but over ParticleSystem.particleCount entries and with a
        // stricter scale threshold of 0.75.
        if (this.nearestFoodIndex == -1) {
            this.targetX = this.posX;
            this.targetY = this.posY;
            for (int foodIndex = 0; foodIndex < ParticleSystem.particleCount; foodIndex++) {
                if (distance(this.targetX, this.targetY,
                        GameLayer.getInstance().particleSystem.particles[foodIndex].x,
                        GameLayer.getInstance().particleSystem.particles[foodIndex].y) < 190) {
                    if (GameLayer.getInstance().particleSystem.particles[foodIndex].scale > .75f) {
                        this.nearestFoodIndex = foodIndex;
                    }
                }
            }
        }
        if (this.nearestFoodIndex > -1) {

            float targetX = GameLayer.getInstance().particleSystem.particles[this.nearestFoodIndex].x;
            float targetY = GameLayer.getInstance().particleSystem.particles[this.nearestFoodIndex].y;
            this.moveTowards(this.posX, this.posY, targetX,
                    targetY, 10);

            if (distance(this.targetX, this.targetY,
                    targetX, targetY) > 150) {
                this.nearestFoodIndex = -1;
            }
        }
    }

    private void seekFlowerTarget() {
        if (this.nearestFlowerIndex == -1) {
            this.targetX = this.posX;
            this.targetY = this.posY;
            // Fifteen petals are scanned and no scale test is applied, so the last petal within
            // 190 of rest wins.
            for (int flowerIndex = 0; flowerIndex < 15; flowerIndex++) {
                if (distance(this.targetX, this.targetY,
                        GameLayer.getInstance().petalSystem.petals[flowerIndex].x,
                        GameLayer.getInstance().petalSystem.petals[flowerIndex].y) < 190) {
                    this.nearestFlowerIndex = flowerIndex;
                }
            }
        }
        if (this.nearestFlowerIndex > -1) {

            float targetX = GameLayer.getInstance().petalSystem.petals[this.nearestFlowerIndex].x;
            float targetY = GameLayer.getInstance().petalSystem.petals[this.nearestFlowerIndex].y;
            this.moveTowards(this.posX, this.posY, targetX,
                    targetY, 10);

            if (distance(this.targetX, this.targetY,
                    targetX, targetY) > 150) {
                this.nearestFlowerIndex = -1;
            }
        }
    }

    /**
     * With animCount at 3, animTimer must reach 3 before a new pick; each pick draws the next wait
     * from 0 to 5, and a draw of 0 picks again on the next call.
     */
    private void wander() {
        if (this.animTimer < animCount) {
            this.animTimer += LiveWallpaper.deltaTime;
        } else {
            this.animTimer = 0;
            this.animCount = this.random.nextInt(6);
            // A draw of 5 returns the target to rest and also holds it there for the longest wait.
            if (this.animCount == 5) {
                this.targetX = this.posX;
                this.targetY = this.posY;
            } else {
                // nextInt throws IllegalArgumentException if screenWidth or screenHeight is not
                // positive; the values range from 0 to one below each.
                int randomX = this.random
                        .nextInt(levelData.screenWidth);
                int randomY = this.random
                        .nextInt(levelData.screenHeight);
                // Set destination.
                this.moveTowards(this.posX, this.posY,
                        randomX, randomY, 10);
            }
        }
    }

    /**
     * The limit is redrawn on every call as 5 to 14, so the wait ends the first time idleTimer
     * reaches whatever value that call drew, not at one fixed threshold.
     */
    private void updateIdle() {
        if (this.idleTimer < this.random.nextInt(10) + 5) {
            this.idleTimer += LiveWallpaper.deltaTime;
        } else {
            this.idleActive = true;
        }
        if (this.idleActive) {
            // With a delta of 0.1, blinkTimer goes from 0 to 0.1 to 0.2 over two calls that pass
            // true to headTop.w0; on the third call 0.2 fails the test, the else branch clears the
            // timer and flag, and the block below passes false and rearms.
            if (this.blinkReady && this.blinkTimer < .2f) {
                // Blink.
                this.headTop.w0(true);
                this.blinkTimer += LiveWallpaper.deltaTime;
            } else {
                this.blinkReady = false;
                this.blinkTimer = 0;
            }
            // Reached in the same call as the else branch, so idleTimer restarts and blinkReady is
            // true again for the next cycle.
            if (!this.blinkReady) {
                this.headTop.w0(false);
                this.blinkReady = true;
                this.idleActive = false;
                this.idleTimer = 0;
            }
        }
    }

    /**
     * -1 means no current target, so a scan runs on first use.
     */
    int nearestFlowerIndex = -1;
    /**
     * Sentinel -1 for seekFoodTarget, which scans again once the held particle is more than 150
     * from the target point.
     */
    int nearestFoodIndex = -1;

    /**
     * Sprites stay null until createSprites fills the arrays and fields. A cooldown of -1 lets
     * autonomous choosing start on the first update, and an animCount of 3 delays the first wander
     * pick until animTimer reaches 3.
     */
    public PeachActor() {
        this.eyeRightFrames = new d_2[10];
        this.eyeLeftFrames = new d_2[10];
        this.shadowSprites = new d_2[1];
        this.idleActive = false;
        this.blinkReady = true;
        this.animCount = 3;
        this.cooldown = -1f;
        this.targetIndex = -1;
        this.levelData = GameState.getInstance();
        this.settings = GameSettings.getInstance();
        this.inputState = PeachStatus.getInstance();
        this.random = new Random();
    }
}
