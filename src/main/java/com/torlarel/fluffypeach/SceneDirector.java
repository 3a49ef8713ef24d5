/*
 * Each handler plays a sound when isStatus reports its code. While getState equals that code, it
 * also feeds its own step table to playTimedAnimation, which shows a pose inside each start-to-end
 * window and pose 0 between windows. All handlers share one set of timing fields, so a newly
 * started animation restarts the timing. createSprite must run before update or setPose, because
 * mouthSprite is null until then.
 */
package com.torlarel.fluffypeach;

/**
 * Drives the mouth's poses and scene sounds from PeachStatus. update() polls every handler on
 * each call.
 */
public class SceneDirector {
    private GameSettings settings = GameSettings.getInstance();
    private GameState assets = GameState.getInstance();
    private PeachStatus progress = PeachStatus.getInstance();
    d.a.c.g.a_2  mouthSprite;
    /**
     * Set once when the steps begin; every start and end offset is measured from this time, not
     * from the previous step.
     */
    long lastStepTime;
    /**
     * Time of the last call in which isActive reported true; the start delay is counted from here.
     */
    long animStartTime;
    /**
     * Number of completed steps; reaching the table length ends the animation.
     */
    int stepIndex;
    /**
     * Index into both step tables; it advances together with stepIndex.
     */
    int frameIndex;
    boolean playing = false;
    boolean delayPending = false;

    public SceneDirector() {
        GameUtil.getInstance();
    }

    /**
     * Function to animate idle actions
     * @param poseTarget pose shown during each step
     * @param delay delay in milliseconds before the steps start
     * @param end whether the status is cleared once all steps are done
     * @param startTimes step start offsets in milliseconds
     * @param endTimes step end offsets in milliseconds
     */
    private void playTimedAnimation(int poseTarget, int delay, boolean end, int[] startTimes, int[] endTimes) {
        // While isActive is true, each call restarts the delay clock, so the steps begin only on a
        // later call, after it turns false and more than delay ms have passed. Both tables must
        // have the same length, because each index read from startTimes is also read from
        // endTimes.
        if (progress.isActive()) {
            animStartTime = System.currentTimeMillis();
            delayPending = true;
            frameIndex = 0;
        }
        // Example: with a delay of 130, the first call made more than 130 ms after the last active
        // report starts the steps.
        if (delayPending && System.currentTimeMillis() - animStartTime > delay) {
            setPose(0);
            stepIndex = 0;
            lastStepTime = System.currentTimeMillis();
            playing = true;
            delayPending = false;
            frameIndex = 0;
        }
        if (playing) {
            // Keeps the index inside the tables once it has run past the last step.
            if (frameIndex > startTimes.length - 1) frameIndex = startTimes.length - 1;
            // Take step
            if (System.currentTimeMillis() - lastStepTime > startTimes[frameIndex]) setPose(poseTarget);
            if (System.currentTimeMillis() - lastStepTime > endTimes[frameIndex]) {
                setPose(0);
                stepIndex++;
                frameIndex++;
            }
            // Example for updateWondering: pose 2 is shown from 180 to 880 ms. Past 880 ms the
            // step count reaches 1, the table length, and because end is true the status is
            // cleared.
            if (stepIndex >= startTimes.length) {
                playing = false;
                // Animations passed end as false leave the status set.
                if (end) progress.clearStatus();
                setPose(0);
            }
        }
    }

    /**
     * Creates the mouth sprite and attaches it to the scene
     * @param p vertex buffer manager for the sprite
     */
    public void createSprite(final org.andengine.opengl.d.e p)
    {
        // The seven texture regions become tiles 0 to 6 in this order, which are the pose numbers
        // setPose accepts.
        mouthSprite = new d.a.c.g.a_2(353, 456, new org.andengine.opengl.c.j.f(
                assets.mainTextures.get(0).g(), new org.andengine.opengl.c.j.b_2[]{assets.mainTextures.get(21), assets.mainTextures.get(60), assets.mainTextures.get(27), assets.mainTextures.get(25), assets.mainTextures.get(26), assets.mainTextures.get(30), assets.mainTextures.get(22)}), p);
        // GameLayer's levelScene must already exist at this point.
        GameLayer.getInstance().levelScene.layer4.T(mouthSprite);
    }
    public void resetPose()
    {
        setPose(0);
    }

    /**
     * Set pose of the mouth
     * @param newPose tile index of the pose
     */
    public void setPose(int newPose) {
        // Each case passes the pose number to T0 and fixed numbers to u and J0. A value outside 0
        // to 6 matches no case and leaves the sprite as it was.
        switch (newPose) {
            case 0:
                mouthSprite.T0(0);
                mouthSprite.u(371, 442);
                mouthSprite.J0(61, 24);
                break;
            case 1:
                mouthSprite.T0(1);
                mouthSprite.u(210, 367);
                mouthSprite.J0(372, 179);
                break;
            case 2:
                mouthSprite.T0(2);
                mouthSprite.u(374, 422);
                mouthSprite.J0(51, 57);
                break;
            case 3:
                mouthSprite.T0(3);
                mouthSprite.u(370, 446);
                mouthSprite.J0(60, 31);
                break;
            case 4:
                mouthSprite.T0(4);
                mouthSprite.u(336, 448);
                mouthSprite.J0(81, 59);
                break;
            case 5:
                mouthSprite.T0(5);
                mouthSprite.u(362, 437);
                mouthSprite.J0(76, 45);
                break;
            case 6:
                mouthSprite.T0(6);
                mouthSprite.u(370, 434);
                mouthSprite.J0(45, 31);
                break;
        }
    }

    public void update() {
        // Reset sprites
        if (progress.isEnded()) setPose(0);
        // Handle scripted storyboard items
        updateWondering();
        updateJump();
        updateRoll();
        updateTalk();
        updateFunnyFace();
        updateState16();
        updateBoo();
        updateHii();
        updateYawn();
        updatePop();
        updateHiImPeach();
        updatePeachyDay();
        updatePet();
        updateWake();
        updateSong();
    }

    private void updateWondering() {
        if (progress.isStatus(11)) SoundManager.getInstance().playSound(9);
        if (progress.getState() == 11) {
            playTimedAnimation(2, 0, true, new int[]{
                    180,
            }, new int[]{
                    880
            });
        }
    }

    private void updateJump() {
        if (progress.isStatus(12)) {
            SoundManager.getInstance().playSound(10);
            // Registers a modifier built with 0.32f whose k override switches to pose 5 when
            // called; the pose returns to 0 once status 12 is reported ended.
            mouthSprite.o0(new d.a.c.d.m(new d.a.c.d.a_2(0.32f) {
                @Override
                protected void k(final d.a.c.b_2 pSpriteEntityModifier) {
                    super.k(pSpriteEntityModifier);
                    setPose(5);
                }
            }));
        }

        if (progress.isStatusEnded(12)) {
            setPose(0);
        }
    }

    private void updatePet() {
        // Pose 6 is held without any timing until status 1 is reported ended.
        if (progress.isStatus(1)) setPose(6);
        if (progress.isStatusEnded(1)) {
            setPose(0);
        }
    }

    private void updatePop() {
        if (progress.isStatus(9)) SoundManager.getInstance().playSound(7);
        if (progress.getState() == 9) {
            playTimedAnimation(5, 0, true, new int[]{
                    100
            }, new int[]{
                    150
            });
        }
    }

    private void updateRoll() {
        if (progress.isStatus(13)) SoundManager.getInstance().playSound(11);
        if (progress.getState() == 13) {
            // Three mouth openings. Because end is false, the status stays set after the last step
            // ends at 2500 ms.
            playTimedAnimation(5, 0, false, new int[]{
                    250, 1080, 1950
            }, new int[]{
                    950, 1550, 2500
            });
        }
    }

    /**
     * Song action: plays the selected song and moves the mouth in time with it
     */
    private void updateSong() {
        if (progress.isStatus(31)) {
            // Each branch forwards the same index, so playSong receives settings.song for values 0
            // to 7 and is not called for any other value.
            if (settings.song == 0)
                SoundManager.getInstance().playSong(0);
            if (settings.song == 1)
                SoundManager.getInstance().playSong(1);
            if (settings.song == 2)
                SoundManager.getInstance().playSong(2);
            if (settings.song == 3)
                SoundManager.getInstance().playSong(3);
            if (settings.song == 4)
                SoundManager.getInstance().playSong(4);
            if (settings.song == 5)
                SoundManager.getInstance().playSong(5);
            if (settings.song == 6)
                SoundManager.getInstance().playSong(6);
            if (settings.song == 7)
                SoundManager.getInstance().playSong(7);
        }
        // Each song has its own start delay and step table. A song value outside 0 to 7 leaves the
        // mouth still. Example for song 0: after 130 ms the first pose-5 step runs from 0 to 715 ms,
        // and the last from 5215 to 7098 ms.
        if (progress.getState() == 31) {
            switch (settings.song) {
                case 0:
                    playTimedAnimation(5, 130, false, new int[]{
                            0, 1032, 2582, 2865, 3165, 3498, 3832, 4498, 5215
                    }, new int[]{
                            715, 1898, 2665, 2982, 3365, 3648, 4348, 4982, 7098
                    });
                    break;
                case 1:
                    // Song 1 has 36 start offsets and 36 end offsets. Adding a step means adding
                    // one value to each array at the same position.
                    playTimedAnimation(5, 200, false, new int[]{
                            0, 181, 316, 448, 598, 865, 1148, 1415, 1565, 1866, 2248, 2542, 2848, 2998, 3131, 3281, 3431, 3831, 3981, 4248, 4498, 4665, 4831, 4981, 5131, 5265,
                            5415, 5565, 5698, 5848, 5981, 6067, 6281, 6515, 7048, 7265
                    }, new int[]{
                            48, 231, 365, 515, 731, 915, 1215, 1465, 1731, 2048, 2465, 2715, 2898, 3065, 3215, 3348, 3698, 3882, 4098, 4365,
                            4581, 4748, 4898, 5048, 5181, 5331, 5465, 5615, 5765, 5898, 5998, 6165, 6365, 6598, 7098, 7315
                    });
                    break;
                case 2:
                    playTimedAnimation(5, 180, false, new int[]{
                            0, 481, 714, 964, 1448, 2298, 2614, 2871, 3237, 4654, 5804, 6221, 6755
                    }, new int[]{
                            181, 598, 798, 1248, 1998, 2381, 2706, 3037, 3971, 5587, 6021, 6338, 7971
                    });
                    break;
                case 3:
                    playTimedAnimation(5, 164, false, new int[]{
                            0, 448, 815, 1198, 1515, 1898, 2265, 3265, 3615, 3965, 4348, 4765, 4981, 5181, 5331, 5549
                    }, new int[]{
                            263, 615, 1065, 1348, 1748, 2031, 2931, 3381, 3765, 4198, 4565, 4915, 5065, 5231, 5398, 5931
                    });
                    break;
                case 4:
                    playTimedAnimation(5, 125, false, new int[]{
                            0, 215, 415, 598, 1615, 1815, 2015, 2215, 2432, 2815
                    }, new int[]{
                            65, 282, 482, 648, 1665, 1882, 2065, 2265, 2632, 3215
                    });
                    break;
                case 5:
                    // Song 5 runs longest: its last step ends 11324 ms after the steps begin, on
                    // top of the 147 ms delay.
                    playTimedAnimation(5, 147, false, new int[]{
                            0, 631, 1248, 1914, 2598, 3248, 4064, 5598, 6364, 6981, 7731, 8498, 9264, 10174
                    }, new int[]{
                            348, 964, 1481, 2431, 3031, 3881, 4914, 6114, 6698, 7414, 8081, 8631, 9881, 11324
                    });
                    break;
                case 6:
                    playTimedAnimation(5, 102, false, new int[]{
                            0, 513, 863, 1214, 1713, 2213, 2763, 3330, 4497, 5047, 5613, 6547, 7047, 7647
                    }, new int[]{
                            230, 663, 980, 1380, 1847, 2413, 2997, 3757, 4630, 5180, 5663, 6680, 7180, 7913
                    });
                    break;
                case 7:
                    playTimedAnimation(5, 175, false, new int[]{
                            0, 498, 698, 931, 1381, 1848, 2314, 2781, 3764, 4214, 4664, 5664, 6098, 6548
                    }, new int[]{
                            281, 581, 781, 1132, 1564, 2064, 2548, 3264, 4031, 4464, 5114, 5931, 6331, 7114
                    });
                    break;
            }
        }


    }

    private void updateState16() {
        if (progress.isStatus(16)) SoundManager.getInstance().playSound(13);
        if (progress.getState() == 16) {
            // Uses the same sound as updatePeachyDay, but end is false, so the status is not
            // cleared here.
            playTimedAnimation(5, 92, false, new int[]{
                    0, 215, 448, 711, 882, 1132
            }, new int[]{
                    82, 349, 565, 765, 1015, 1348
            });
        }
    }

    private void updateTalk() {
        if (progress.isStatus(14)) SoundManager.getInstance().playSound(3);
        if (progress.getState() == 14) {
            // Example: the mouth opens from 0 to 64 ms after the steps begin, which is more than
            // 156 ms after the status stops being active. The fourth step closes at 1081 ms.
            playTimedAnimation(5, 156, false, new int[]{
                    0, 231, 581, 848
            }, new int[]{
                    64, 298, 664, 1081
            });
        }
    }

    private void updateHiImPeach() {
        if (progress.isStatus(5)) SoundManager.getInstance().playSound(12);
        if (progress.getState() == 5) {
            // end is true, so the status is cleared when the third step ends at 2216 ms.
            playTimedAnimation(5, 92, true, new int[]{
                    0, 1015, 1599
            }, new int[]{
                    582, 1282, 2216
            });
        }
    }

    private void updatePeachyDay() {
        if (progress.isStatus(8)) SoundManager.getInstance().playSound(13);
        if (progress.getState() == 8) {
            playTimedAnimation(5, 130, true, new int[]{
                    0, 333, 649, 1066, 1616
            }, new int[]{
                    134, 416, 883, 1283, 2099
            });
        }
    }

    private void updateHii() {
        if (progress.isStatus(6)) SoundManager.getInstance().playSound(5);
        if (progress.getState() == 6) {
            playTimedAnimation(5, 0, true, new int[]{
                    170
            }, new int[]{
                    580
            });
        }
    }

    private void updateFunnyFace() {
        // Pose 4 is held without any timing until status 15 is reported ended.
        if (progress.isStatus(15)) {
            SoundManager.getInstance().playSound(14);
            setPose(4);
        }
        if (progress.isStatusEnded(15)) {
            setPose(0);
        }
    }

    private void updateBoo() {
        if (progress.isStatus(17)) SoundManager.getInstance().playSound(8);
        if (progress.getState() == 17) {
            // One short opening, from 120 to 220 ms; end is false, so the status is left set.
            playTimedAnimation(5, 0, false, new int[]{
                    120
            }, new int[]{
                    220
            });
        }
    }

    private void updateWake() {
        if (progress.isStatus(4)) SoundManager.getInstance().playSound(1);
        if (progress.getState() == 4) {
            // Two openings in pose 2 rather than pose 5, from 100 to 360 ms and from 530 to 1100
            // ms, after which the status is cleared.
            playTimedAnimation(2, 0, true, new int[]{
                    100, 530
            }, new int[]{
                    360, 1100
            });
        }
    }

    private void updateYawn() {
        if (progress.isStatus(7)) SoundManager.getInstance().playSound(6);
        if (progress.getState() == 7) {
            // One long opening from 100 to 1300 ms, after which the status is cleared.
            playTimedAnimation(5, 0, true, new int[]{
                    100
            }, new int[]{
                    1300
            });
        }
    }

}
