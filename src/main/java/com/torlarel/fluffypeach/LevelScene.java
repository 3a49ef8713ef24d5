/*
 * Drives the character's scripted animations. createScene builds a five-node layer tree plus a
 * shadow, a body and a target sprite, and update then polls the PeachStatus singleton once per
 * call. Most animate methods test one status number and, when it is set, pass freshly built nested
 * objects to layer1.o0; jump, hop and roll also pass a list to shadowSprite.o0. Several of those
 * objects are anonymous subclasses whose k override, after super.k, calls clearStatus or
 * animateHop, so a status is cleared or a hop requested from inside that k call rather than from
 * update. Song animations are chosen by status 31 together with GameSettings.song, and hitTest
 * compares the scaled touch point with a sprite's bounds using the static cameraY.
 */
package com.torlarel.fluffypeach;

import d.a.c.b_2;
import d.a.c.d.a_2;
import d.a.c.d.f;
import d.a.c.d.g;
import d.a.c.d.j;
import d.a.c.d.k;
import d.a.c.d.l;
import d.a.c.d.m;
import d.a.g.i.j.e;

public class LevelScene {

	// Values
	private float cursorX;
	/**
	 * animateSong2 adds step twice and then subtracts it once per pair, so each pair lifts cursorX
	 * by one step: with 0.015, six pairs move it from 1 to 1.09.
	 */
	private float step;
	private float segmentWidth;

	// Singletons
	private GameSettings settings = GameSettings.getInstance();
	private GameState state = GameState.getInstance();
	/**
	 * Every builder except animateHop polls this shared tracker, and the k overrides below call
	 * its clearStatus, so one tracker is both read by update and written from the queued objects.
	 */
	private PeachStatus eventTracker = PeachStatus.getInstance();

	// Sprites
	private d.a.c.g.d_2 bodySprite;
	private d.a.c.g.d_2 targetSprite;
	/**
	 * Attached to state.groundLayer instead of under layer1, so jump, hop and roll build a
	 * separate list for it next to layer1's.
	 */
	private d.a.c.g.d_2 shadowSprite;

	// Other
	private float startX;
	private float zoom;

	/**
	 * All five stay null until createScene runs; layer1 is attached to state.peachLayer and is the
	 * parent of the other four.
	 */
	public d.a.c.a_2 layer1, layer2, layer3, layer4, layer5;
	/**
	 * Static, so every LevelScene instance shares one value; createScene sets it to 0 and hitTest
	 * adds it to the sprite's vertical bound.
	 */
	static float cameraY;

	private float offsetX;

	public MenuLayout accessories;
	public PeachActor actor;
	public SceneDirector director;

	/**
	 * The defaults for cursorX and step match the values set again in animateSong1 and
	 * animateSong2. segmentWidth is the first argument of each of the twelve stepped l entries
	 * in animateSong2.
	 */
	public LevelScene() {
		GameUtil.getInstance();
		accessories = new MenuLayout();
		actor = new PeachActor();
		director = new SceneDirector();
		zoom = 1;
		cursorX = 1;
		step = 0.015f;
		segmentWidth = 0.05f;
	}

	private void animateBoo() {
		// Status 17 is cleared from the k override of the last l, the fourth of the four entries
		// in this m.
		if (eventTracker.isStatus(17)) {
			layer1.v0(580);
			layer1.o0(new m(
				new a_2(0.12f),
				new l(0.05f, 1, 1.3f, 1, 1.5f),
				new a_2(0.2f),
				new l(0.3f, 1.3f, 1, 1.5f, 1) {
					@Override
					protected void k(b_2 event) {
						super.k(event);
						eventTracker.clearStatus();
					}
				}
			));
		}
	}
	
	private void animateFunnyFace() {
		// The clearing k sits on a trailing a_2(1) after the two l entries that go from 1 to 1.08
		// and back.
		if (eventTracker.isStatus(15)) {
			layer1.v0(570);
			layer1.o0(new m(
				new l(0.15f, 1, 1, 1, 1.08f, e.b()),
				new l(0.11f, 1, 1, 1.08f, 1),
				new a_2(1) {
					@Override
					protected void k(b_2 event) {
						super.k(event);
						eventTracker.clearStatus();
					}
				}
			));
		}
	}
	
	private void animateHii() {
		// Nothing in this method clears status 6; animatePop passes the same three entries for
		// status 9.
		if (eventTracker.isStatus(6)) {
			layer1.v0(570);
			layer1.o0(new m(
				new a_2(0.17f),
				new l(0.1f, 1, 1, 1, 1.1f, e.b()),
				new l(0.1f, 1, 1, 1.1f, 1)
			));
		}
	}
	
	private void animateJump() {
		if (eventTracker.isStatus(12)) {
			layer1.v0(580);
			// The shadow's l entries go from 1 to 0.8 and back, and their first arguments of 0.35
			// match the two g entries in layer1's list below.
			shadowSprite.o0(new m(
				new a_2(0.4f),
				new l(0.35f, 1, 0.8f, 1, 0.8f, e.b()),
				new l(0.35f, 0.8f, 1, 0.8f, 1, d.a.g.i.j.d_2.b())
			));
			// The g pair runs from 0 to -150 and from -150 back to 0, so the layer ends where it
			// began; animateHop uses -50 with 0.15 for the same pair.
			layer1.o0(new m(
				new l(0.3f, 1, 1, 1, 0.9f),
				new l(0.1f, 1, 1, 0.9f, 1) {
					@Override
					protected void k(b_2 event) {
						super.k(event);
					}
				},
				new g(0.35f, 0, 0, 0, -150, e.b()),
				new g(0.35f, 0, 0, -150, 0, d.a.g.i.j.d_2.b()),
				new l(0.1f, 1, 1, 1, 0.9f),
				new l(0.1f, 1, 1, 0.9f, 1)
			) {
				@Override
				protected void k(b_2 event) {
					super.k(event);
					// This runs in the outer m's k override rather than in any inner entry, and
					// sets v0 to 420, not back to the 580 set when the jump started.
					layer1.v0(420);
					eventTracker.clearStatus();
				}
			});
		}
	}
	
	/**
	 * There is no status check here, so this runs every time a callback calls it. Some stages call
	 * it twice, and each call passes new objects to shadowSprite.o0 and layer1.o0.
	 */
	private void animateHop() {
		layer1.v0(580);
		shadowSprite.o0(new m(
			new a_2(0.2f),
			new l(0.15f, 1, 0.8f, 1, 0.8f, e.b()),
			new l(0.15f, 0.8f, 1, 0.8f, 1, d.a.g.i.j.d_2.b())
		));
		// The g entries go to -50 and back with first arguments of 0.15, against -150 and 0.35 in
		// animateJump.
		layer1.o0(new m(
			new l(0.1f, 1, 1, 1, 0.9f),
			new l(0.1f, 1, 1, 0.9f, 1) {
				@Override
				protected void k(b_2 event) {
					super.k(event);
				}
			},
			new g(0.15f, 0, 0, 0, -50, e.b()),
			new g(0.15f, 0, 0, -50, 0, d.a.g.i.j.d_2.b()),
			new l(0.05f, 1, 1, 1, 0.9f),
			new l(0.05f, 1, 1, 0.9f, 1)
		) {
			@Override
			protected void k(b_2 event) {
				super.k(event);
			}
		});
	}
	
	private void animatePet() {
		if (eventTracker.isStatus(1)) {
			// s0 gets 437, 579, the same pair createScene gives layer1.
			layer1.s0(437, 579);
			layer1.o0(new m(
				new a_2(0.3f),
				new k(0.5f, 0, -3, d.a.g.i.j.b_2.b()),
				new f(
					new m(
						new k(1, -3, 3, d.a.g.i.j.b_2.b()),
						new k(1, 3, -3, d.a.g.i.j.b_2.b())
					)
				)
			));
		}
		
		// Pet and sleep are the only builders here that also check isStatusEnded. c0 is read after
		// U, when the k object is built, and that k ends at 0, the value the first k in the status
		// branch starts from.
		if (eventTracker.isStatusEnded(1)) {
			layer1.U();
			layer1.o0(new k(0.5f, layer1.c0(), 0, d.a.g.i.j.b_2.b()));
		}
	}
	
	private void animatePop() {
		if (eventTracker.isStatus(9)) {
			layer1.v0(570);
			layer1.o0(new m(
				new a_2(0.17f),
				new l(0.1f, 1, 1, 1, 1.1f, e.b()),
				new l(0.1f, 1, 1, 1.1f, 1)
			));
		}
	}
	
	private void animateRoll() {
		if (eventTracker.isStatus(13)) {
			layer1.s0(400, 400);
			
			// startX is read from shadowSprite in createScene, and this list starts and ends at it.
			// In all three lists the first arguments total 1.5+0+1.5+0.5 = 3.5, and they are kept
			// equal.
			shadowSprite.o0(new m(
				new g(1.5f, startX, -600, 474, 474, d.a.g.i.j.b_2.b()),
				new g(0, -600, 650, 474, 474),
				new g(1.5f, 650, 146, 474, 474, d.a.g.i.j.b_2.b()),
				new g(0.5f, 146, startX, 474, 474, d.a.g.i.j.b_2.b())
			));
			// Both middle arguments are layer1.f0() read once while this list is built, so all
			// four g entries keep that value even if f0 changes during the roll.
			layer1.o0(new m(
				new g(1.5f, 0, -600, layer1.f0(), layer1.f0(), d.a.g.i.j.b_2.b()),
				new g(0, -600, 650, layer1.f0(), layer1.f0()),
				new g(1.5f, 650, -50, layer1.f0(), layer1.f0(), d.a.g.i.j.b_2.b()),
				new g(0.5f, -50, 0, layer1.f0(), layer1.f0(), d.a.g.i.j.b_2.b())
			));
			// The k entries go from 0 to -360, then from 0 to -380 and back to -360; the trailing
			// a_2's k calls layer1.m(0) before clearStatus, the same m(0) that reset applies.
			layer1.o0(new m(
				new k(1.5f, 0, -360, d.a.g.i.j.b_2.b()),
				new k(1.5f, 0, -380, d.a.g.i.j.b_2.b()),
				new k(0.5f, -380, -360, d.a.g.i.j.b_2.b()),
				new a_2(1) {
					@Override
					protected void k(b_2 event) {
						super.k(event);
						layer1.m(0);
						eventTracker.clearStatus();
					}
				}
			));
		}
	}
	
	/**
	 * All eight song methods check status 31 and differ only in settings.song, so at most one
	 * of them fires per update. A song outside 0 to 7 matches none, and then nothing in this class
	 * clears status 31.
	 */
	private void animateSongs() {
		animateSong0();
		animateSong1();
		animateSong2();
		animateSong3();
		animateSong4();
		animateSong5();
		animateSong6();
		animateSong7();
	}
	
	private void animateSong7() {
		if (eventTracker.isStatus(31) && settings.song == 7) {
			layer1.v0(570);
			layer1.s0(400, 570);

			layer1.s0(437, 580);
			
			// The f wraps a two-k m with count 3; the swings run between -8 and 8, and the last k
			// ends at 0, where the first began, before the a_2(0.5) whose k clears status 31.
			layer1.o0(new m(
					new a_2(0.1f),
					new k(0.9f, 0, -8, e.b()),
					new f(
							new m(
									new k(0.9f, -8, 8, e.b()),
									new k(0.9f, 8, -8, e.b())
									),
							3
							),
					new k(0.9f, -8, 8, e.b()),
					new k(0.45f, 8, 0, e.b()),
					new a_2(0.5f) {
						@Override
						protected void k(b_2 event) {
							super.k(event);
							eventTracker.clearStatus();
						}
					}
			));
			

		}
	}

	private void animateSong6() {
		if (eventTracker.isStatus(31) && settings.song == 6) {
			layer1.v0(570);
			layer1.s0(400, 570);
			
			// Seven identical l pairs dip from 1 to 0.9 and back; the three a_2 entries after them
			// hold the callbacks, so this one list requests two hops and then clears status 31.
			layer1.o0(new m(
					new a_2(0.2f),

					new l(0.2f, 1, 1, 1, 0.9f),
					new l(0.35f, 1, 1, 0.9f, 1),
					new l(0.2f, 1, 1, 1, 0.9f),
					new l(0.35f, 1, 1, 0.9f, 1),
					new l(0.2f, 1, 1, 1, 0.9f),
					new l(0.35f, 1, 1, 0.9f, 1),
					new l(0.2f, 1, 1, 1, 0.9f),
					new l(0.35f, 1, 1, 0.9f, 1),
					new l(0.2f, 1, 1, 1, 0.9f),
					new l(0.35f, 1, 1, 0.9f, 1),
					new l(0.2f, 1, 1, 1, 0.9f),
					new l(0.35f, 1, 1, 0.9f, 1),
					new l(0.2f, 1, 1, 1, 0.9f),
					new l(0.35f, 1, 1, 0.9f, 1),
					new a_2(0.75f) {
					// Three a_2 entries follow the seven identical l pairs. The first two call
					// animateHop and the last clears the status.
					@Override
					protected void k(b_2 event) {
						super.k(event);
						// animateHop calls layer1.v0(580), after the 570 this method set.
						animateHop();
					}
				},
				new a_2(2.1f) {
						@Override
						protected void k(b_2 event) {
							super.k(event);
							animateHop();
						}
				},
				new a_2(2) {
					@Override
					protected void k(b_2 event) {
						super.k(event);
						eventTracker.clearStatus();
					}
				}
			));
			
		}
	}

	private void animateSong5() {
		if (eventTracker.isStatus(31) && settings.song == 5) {
			layer1.v0(570);
			layer1.s0(400, 570);

			// The swings run between -7 and 7 and end at 0; status 31 is cleared from the trailing
			// a_2 of this first list, not from the second list.
			layer1.o0(new m(
					new k(0.7f, 0, -7, d.a.g.i.j.b_2.b()),
					new f(
							new m(
									new k(1.45f, -7, 7, d.a.g.i.j.b_2.b()),
									new k(1.45f, 7, -7, d.a.g.i.j.b_2.b())
									),
							3
							),
					new k(1.8f, -7, 0, d.a.g.i.j.b_2.b()),
					new a_2(1) {
						@Override
						protected void k(b_2 event) {
							super.k(event);
							eventTracker.clearStatus();
						}
					}
			));
			
			layer1.o0(new m(
					new a_2(2.9f),
					new l(0.8f, 1, 1, 1, 1.1f),
					new l(0.3f, 1, 1, 1.1f, 1)
					)
				);

		}
	}

	private void animateSong4() {
		if (eventTracker.isStatus(31) && settings.song == 4) {
			layer1.v0(570);
			layer1.s0(400, 570);

			// Four lists go to layer1; the later ones lead with a_2 entries of 0.94, 1.7 and 2.5,
			// and only the last, made of a_2 entries alone, calls animateHop and then clearStatus.
			layer1.o0(new m(
					new l(0.1f, 1, 1, 1, 0.9f),
					new l(0.35f, 1, 1, 0.9f, 1, d.a.g.i.j.b_2.b()),
					new l(0.1f, 1, 1, 1, 0.9f),
					new l(0.35f, 1, 1, 0.9f, 1, d.a.g.i.j.b_2.b())
					)
				);
			
			layer1.o0(new m(
					new a_2(0.94f),
					new l(0.3f, 1, 1, 1, 1.1f),
					new l(0.3f, 1, 1, 1.1f, 1)
					)
				);
			
			layer1.o0(new m(
					new a_2(1.7f),
					new l(0.1f, 1, 1, 1, 0.9f),
					new l(0.3f, 1, 1, 0.9f, 1, d.a.g.i.j.b_2.b()),
					new l(0.1f, 1, 1, 1, 0.9f),
					new l(0.3f, 1, 1, 0.9f, 1, d.a.g.i.j.b_2.b())
					)
				);
			
			layer1.o0(new m(
					new a_2(2.5f) {
						@Override
						protected void k(b_2 event) {
							super.k(event);
							animateHop();
						}
					},
					new a_2(2) {
						@Override
						protected void k(b_2 event) {
							super.k(event);
							eventTracker.clearStatus();
						}
					}
					)
			);
			
			
			
		}
	}

	private void animateSong3() {
		// Twisting and turning
		if (eventTracker.isStatus(31) && settings.song == 3) {
			layer1.v0(570);
			layer1.s0(400, 570);

			// This k list has no k override; status 31 is cleared from the a_2(1) at the end of
			// the second list, after its f with count 8.
			layer1.o0(new m(
					new k(0.78f, 0, -7, e.b()),
					new f(
							new m(
									new k(0.78f, -7, 7, e.b()),
									new k(0.78f, 7, -7, e.b())
									),
							3
							),
					new k(0.78f, -7, 7, e.b()),
					new k(0.78f, 7, 0, e.b())
					)
				);
			
			layer1.o0(new m(
					new f(
							new m(
									new l(0.38f, 1, 1, 1, 1.05f),
									new l(0.4f, 1, 1, 1.05f, 1)
										),
							8
						),
					new a_2(1) {
						@Override
						protected void k(b_2 event) {
							super.k(event);
							eventTracker.clearStatus();
						}
					}
					)
			);

			
		}
	}
	
	private void animateSong2() {
		if (eventTracker.isStatus(31) && settings.song == 2) {
			layer1.v0(570);
			layer1.s0(400, 570);
			
			// The l entries below change cursorX while they are built, so without this reset a
			// second song 2 run would start from 1.09 instead of 1.
			cursorX = 1;
			step = 0.015f;
			
			layer1.o0(new m(
					new a_2(1.14f),
					new l(0.2f, 1, 1, 1, 1.1f),
					new a_2(0.3f),
					new l(0.1f, 1, 1, 1.1f, 1)
					)
				);
			
			layer1.o0(new m(
					new a_2(3.4f),
					new l(0.35f, 1, 1, 1, 1.1f),
					new a_2(0.4f),
					new l(0.1f, 1, 1, 1.1f, 1)
					)
				);
			

			layer1.o0(new j(
					new a_2(4.8f) {
						@Override
						protected void k(b_2 event) {
							super.k(event);
							animateHop();
						}
					}
					)
				);
			// Java evaluates each l's arguments left to right, so the fourth argument reads
			// cursorX before the fifth changes it. With step 0.015 the first pair gives 1 to 1.03
			// and 1.03 to 1.015, the next 1.015 to 1.045 and 1.045 to 1.03, so each peak is 0.015
			// above the last. After six pairs cursorX is 1.09, and the final l runs from 1.09 back
			// to 1. All these values are fixed when the list is built.
			layer1.o0(new m(
					new a_2(7.1f),
					


					new l(segmentWidth, 1, 1, cursorX, cursorX += step * 2),
					new l(segmentWidth, 1, 1, cursorX, cursorX -= step),

					new l(segmentWidth, 1, 1, cursorX, cursorX += step * 2),
					new l(segmentWidth, 1, 1, cursorX, cursorX -= step),

					new l(segmentWidth, 1, 1, cursorX, cursorX += step * 2),
					new l(segmentWidth, 1, 1, cursorX, cursorX -= step),
					
					new l(segmentWidth, 1, 1, cursorX, cursorX += step * 2),
					new l(segmentWidth, 1, 1, cursorX, cursorX -= step),
					
					new l(segmentWidth, 1, 1, cursorX, cursorX += step * 2),
					new l(segmentWidth, 1, 1, cursorX, cursorX -= step),
					
					new l(segmentWidth, 1, 1, cursorX, cursorX += step * 2),
					new l(segmentWidth, 1, 1, cursorX, cursorX -= step),
					
					new l(0.4f, 1, 1, cursorX, 1, d.a.g.i.j.b_2.b()),
					new a_2(1) {
						@Override
						protected void k(b_2 event) {
							super.k(event);
							eventTracker.clearStatus();
						}
					}
					)
				);
			
		}
	}
	
	private void animateSong1() {
		if (eventTracker.isStatus(31) && settings.song == 1) {
			cursorX = 1;
			step = 0.015f;
			
			layer1.v0(570);
			layer1.s0(400, 570);
			layer1.o0(new m(
					new a_2(0.1f),
					
					new k(0.8f, 0, -8, e.b()),
					new k(0.8f, -8, 8, e.b()),
					new k(0.8f, 8, -8, e.b()),
					new k(0.8f, -8, 8, e.b()),
					new k(0.8f, 8, -8, e.b()),
					new k(0.5f, -8, 0, e.b())
					)
				);
			
			// Six m entries share one j, each led by an a_2 whose first argument rises from 4.64
			// to 6.4; the first three peak at 1.1 and the last three at 1.05.
			layer1.o0(new j(
					new m(
							new a_2(4.64f),

							new l(0.05f, 1, 1, 1, 1.1f),
							new l(0.15f, 1, 1, 1.1f, 1)
							),
					new m(
							new a_2(5.08f),

							new l(0.05f, 1, 1, 1, 1.1f),
							new l(0.15f, 1, 1, 1.1f, 1)
							),
					new m(
							new a_2(5.46f),

							new l(0.05f, 1, 1, 1, 1.1f),
							new l(0.15f, 1, 1, 1.1f, 1)
							),
					new m(
							new a_2(5.89f),

							new l(0.05f, 1, 1, 1, 1.05f),
							new l(0.15f, 1, 1, 1.05f, 1)
							),
					new m(
							new a_2(6.13f),

							new l(0.05f, 1, 1, 1, 1.05f),
							new l(0.15f, 1, 1, 1.05f, 1)
							),
					new m(
							new a_2(6.4f),

							new l(0.05f, 1, 1, 1, 1.05f),
							new l(0.15f, 1, 1, 1.05f, 1)
							)
					));
			
			layer1.o0(
				new j(
					new a_2(6.9f) {
						@Override
						protected void k(b_2 event) {
							super.k(event);
							animateHop();
						}
					}
					)
			);
			
			// Status 31 is cleared from a separate j with a_2(8), the largest first argument among
			// this method's a_2 entries.
			layer1.o0(new j(
					new a_2(8) {
						@Override
						protected void k(b_2 event) {
							super.k(event);
							eventTracker.clearStatus();
						}
					}
					)
			);
		}
	}
	
	private void animateSong0() {
		if (eventTracker.isStatus(31) && settings.song == 0) {
			layer1.v0(570);
			layer1.s0(437, 580);
			// One list carries the l pulses (1 to 1.05, then 1.05 to 1.1, then back to 1) and the
			// k swings between -7 and 7, and clears status 31 from its trailing a_2(0.5).
			layer1.o0(new m(
					new a_2(1.18f),
					new l(0.1f, 1, 1, 1, 1.05f),
					new a_2(0.5f),
					new l(0.1f, 1, 1, 1.05f, 1.1f),
					new l(0.3f, 1, 1, 1.1f, 1),
					new a_2(0.1f),
					new k(1.2f, 0, -7, e.b()),
					new f(
							new m(
									new k(1.2f, -7, 7, e.b()),
									new k(1.2f, 7, -7, e.b())
									),
							1
							),
					new k(1.2f, -7, 7, e.b()),
					new k(0.6f, 7, 0, e.b()),
					new a_2(0.5f) {
						@Override
						protected void k(b_2 event) {
							super.k(event);
							eventTracker.clearStatus();
						}
					}
					)
			);
		}
	}

	private void animateSleep() {
		if (eventTracker.isStatus(3)) {
			layer1.v0(580);
			// As in animatePet, this f has no count argument, and nothing in this method clears
			// status 3.
			layer1.o0(new m(
				new a_2(1.5f),
				new f(
					new m(
						new l(0.6f, 1, 1, 1, 1.03f),
						new l(0.6f, 1, 1, 1.03f, 1)
					)
				)
			));
		}
		if (eventTracker.isStatusEnded(3)) {
			// U is the only step when status 3 ends; unlike animatePet, no new object is passed to
			// layer1.
			layer1.U();
		}
	}
	
	private void animateState16() {
		if (eventTracker.isStatus(16)) {
			layer1.v0(570);
			// The first l pair rises to 1.06 and the second dips to 0.95, each returning to 1,
			// with a_2 entries between; status 16 is cleared from the final a_2(0.5).
			layer1.o0(
				new m(
					new a_2(0.2f),
				
					new l(0.2f, 1, 1, 1, 1.06f),
					new l(0.35f, 1, 1, 1.06f, 1, e.b()),
	
					new a_2(0.3f),
	
					new l(0.2f, 1, 1, 1, 0.95f),
					new l(0.35f, 1, 1, 0.95f, 1, e.b()),
	
					new a_2(0.5f) {
						@Override
						protected void k(b_2 event) {
							super.k(event);
							eventTracker.clearStatus();
						}
					}
				)
			);
		}
	}
	
	private void animateTalk() {
		if (eventTracker.isStatus(14)) {
			layer1.v0(570);
			// Only two a_2 entries: the first's k calls animateHop, which adds its own lists to
			// layer1 and shadowSprite, and the second's k clears status 14.
			layer1.o0(
				new m(
					new a_2(0.7f) {
						@Override
						protected void k(b_2 event) {
							super.k(event);
							animateHop();
						}
					},
					new a_2(1) {
						@Override
						protected void k(b_2 event) {
							super.k(event);
							eventTracker.clearStatus();
						}
					}
				)
			);
		}
	}
	
	private void animateHiImPeach() {
		if (eventTracker.isStatus(5)) {
			layer1.v0(570);
			// animatePeachyDay passes the same two lists with 0.1 and 1.8 swapped between them;
			// neither method clears its status.
			layer1.o0(
				new j(
					new a_2(0.1f) {
						@Override
						protected void k(b_2 event) {
							super.k(event);
							animateHop();
						}
					}
				)
			);
			layer1.o0(new m(
				new a_2(1.8f),
				new l(0.1f, 1, 1, 1, 0.9f),
				new l(0.3f, 1, 1, 0.9f, 1, d.a.g.i.j.b_2.b())
				)
			);
		}
	}
	
	private void animatePeachyDay() {
		if (eventTracker.isStatus(8)) {
			layer1.v0(570);
			layer1.o0(new m(
					new a_2(0.1f),
					new l(0.1f, 1, 1, 1, 0.9f),
					new l(0.3f, 1, 1, 0.9f, 1, d.a.g.i.j.b_2.b())
				)
			);
			layer1.o0(
				new j(
					new a_2(1.8f) {
						@Override
						protected void k(b_2 event) {
							super.k(event);
							animateHop();
						}
					}
				)
			);
		}
	}
	
	private void animateWake() {
		if (eventTracker.isStatus(4)) {
			// U runs before v0 and before layer1.d0() is read, so the first l starts from whatever
			// d0 returns after U rather than from a fixed 1.
			layer1.U();
			layer1.v0(580);
			layer1.o0(new m(
				new l(0.15f, 1, 1, layer1.d0(), 1.05f),
				new l(0.2f, 1, 1, 1.05f, 1) {
					@Override
					protected void k(b_2 event) {
						super.k(event);
					}
				}
			));
		}
	}
	
	private void animateWondering() {
		// Neither this method nor animateYawn clears its status.
		if (eventTracker.isStatus(11)) {
			layer1.v0(570);
			layer1.o0(
				new m(
					new a_2(0.18f),
					new l(0.4f, 1, 1, 1, 1.1f, e.b()),
					new l(0.2f, 1, 1, 1.1f, 1)
				)
			);
		}
	}

	private void animateYawn() {
		if (eventTracker.isStatus(7)) {
			layer1.v0(570);
			layer1.o0(new m(
				new a_2(0.1f),
				new l(0.9f, 1, 1, 1, 1.1f, e.b()),
				new l(0.1f, 1, 1, 1.1f, 1)
			));
		}
	}

	public void createScene(org.andengine.opengl.d.e engineContext) {
		// layer2 to layer5 are each passed to layer1.T. bodySprite goes to layer3 and
		// targetSprite to layer5 further down.
		layer1 = new d.a.c.a_2(0, 0);
		// layer1 gets its s0 and u0 values before it is attached to state.peachLayer and before
		// its four children are added.
		layer1.s0(437, 579);
		layer1.u0(390, 420);
		state.peachLayer.T(layer1);
		layer2 = new d.a.c.a_2(0, 0);
		layer1.T(layer2);
		layer3 = new d.a.c.a_2(0, 0);
		layer1.T(layer3);
		layer4 = new d.a.c.a_2(0, 0);
		layer1.T(layer4);
		layer5 = new d.a.c.a_2(0, 0);
		layer1.T(layer5);

		shadowSprite = GameUtil.getInstance().createSprite(218, 468, state.mainTextures.get(28), engineContext);
		// u0 receives the sprite's own E0 and D0, read before scaleSprite runs.
		shadowSprite.u0(shadowSprite.E0(), shadowSprite.D0());
		GameUtil.getInstance().scaleSprite(shadowSprite, 3);

		state.groundLayer.T(shadowSprite);
		zoom = 1;
		shadowSprite.t0(1);
		// startX is read after the scaling and t0 calls above. animateRoll uses it as the
		// ring's first and last value.
		startX = shadowSprite.e0();
		
		// actor, director and accessories create their sprites in that order, interleaved with the
		// body and target sprites, all from the same engineContext.
		actor.createSprites(engineContext);
		
		// isPlayerHit tests this sprite, so it returns false until this line has run.
		bodySprite = GameUtil.getInstance().createSprite(148, 155, state.mainTextures.get(9), engineContext);
		layer3.T(bodySprite);
		bodySprite.J0(493, 432);

		director.createSprite(engineContext);

		targetSprite = new d.a.c.g.d_2(338, 390, state.menuTextures.get(2), engineContext);
		layer5.T(targetSprite);
		targetSprite.t0(0);

		accessories.createSprites(engineContext);

		cameraY = 0;
	}

	public boolean isPlayerHit() {
		return hitTest(bodySprite);
	}

	// Checks whether the current touch point lies inside the sprite's bounds
	public boolean hitTest(d.a.c.g.d_2 sprite) {
		// This makes isPlayerHit return false before createScene has set bodySprite.
		if (sprite == null) {
			return false;
		}
		// Touch coordinates are scaled by the same factors as in update's call to
		// actor.update, so change both together.
		float x = d.a.d.b.a.a_2.l * state.touchScaleX;
		float y = d.a.d.b.a.a_2.m * state.touchScaleY;
		// The left bound is moved in by 20 and the right bound is spriteX + E0 - 20, so the window
		// is E0 - 20 wide. For e0 = 100, offsetX = 0, sideMargin = 10 and E0 = 148, spriteX is 130
		// and x must lie strictly between 130 and 258.
		float spriteX = sprite.e0() + offsetX + state.sideMargin + 20;
		// For f0 = 300, cameraY = 0, bottomMargin = 40, screenRatio = 1 and D0 = 155, spriteY is
		// 380 and y must lie strictly between 380 and 535.
		float spriteY = sprite.f0() + cameraY - state.bottomMargin + 120 * settings.screenRatio;
		// The comparisons are strict, so a touch exactly on any edge counts as a miss.
		return x > spriteX && x < spriteX + sprite.E0() - 20
				&& y > spriteY && y < spriteY + sprite.D0();
	}

	public void reset() {
		accessories.reset();
		actor.resetSprites();
		director.resetPose();
		// layer1 is dereferenced, so createScene must have run before reset; U comes before t0(1),
		// m(0) and u(0, 0).
		layer1.U();
		layer1.t0(1);
		layer1.m(0);
		layer1.u(0, 0);
	}

	public void updateOffsets() {
		// actor is a public field, so outside code may have set it to null.
		if (actor != null) {
			actor.updateOffsets();
		}
	}

	/**
	 * The order is director, then the scaled touch forwarded to actor, then every animation, then
	 * the song animations, then accessories. Each builder checks only its own status number, so
	 * several can pass objects to layer1 on one update. createScene must have run first, because
	 * the builders dereference layer1 and shadowSprite.
	 */
	public void update() {
		director.update();
		// Only the first two touch values are scaled; the third is passed on as read.
		actor.update(
			d.a.d.b.a.a_2.l * state.touchScaleX,
			d.a.d.b.a.a_2.m * state.touchScaleY,
			d.a.d.b.a.a_2.k
		);
		animateWondering();
		animateJump();
		animateRoll();
		animateTalk();
		animateFunnyFace();
		animateState16();
		animateBoo();
		animateHii();
		animateYawn();
		animatePop();
		animateHiImPeach();
		animatePeachyDay();
		animateSleep();
		animateWake();
		animatePet();
		animateSongs();
		accessories.updateSelection();
	}
}
