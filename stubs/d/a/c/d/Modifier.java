package d.a.c.d;

import d.a.c.a_2;
import d.a.g.i.j.Ease;

/**
 * Stand-in for the base of the 2D engine's entity modifiers (not named by the code). A timed
 * modifier moves its entity along its eased way over its seconds; each frame advances it by the
 * seconds since the last one, and k is called once each time it finishes.
 */
public abstract class Modifier {
	private final float duration;
	private final Ease ease;
	private float elapsed;
	private boolean finished;

	protected Modifier(float duration, Ease ease) {
		this.duration = duration;
		this.ease = ease == null ? Ease.LINEAR : ease;
	}

	/** Advances by up to seconds and returns the seconds used. */
	public float update(float seconds, a_2 entity) {
		return finished ? 0 : advance(seconds, entity);
	}

	public boolean isFinished() {
		return finished;
	}

	protected float advance(float seconds, a_2 entity) {
		float left = duration - elapsed;
		if (seconds < left) {
			elapsed += seconds;
			apply(entity, ease.get(elapsed / duration));
			return seconds;
		}
		elapsed = duration;
		apply(entity, 1);
		finish(entity);
		return left;
	}

	/** Puts the entity at the fraction t of the way. */
	protected void apply(a_2 entity, float t) {
	}

	protected static float between(float from, float to, float t) {
		return from + (to - from) * t;
	}

	protected void finish(a_2 entity) {
		finished = true;
		k(entity);
	}

	/** Makes it run again from its start. */
	protected void restart() {
		elapsed = 0;
		finished = false;
	}

	/** Called each time the modifier finishes. */
	protected void k(d.a.c.b_2 entity) {
	}
}
