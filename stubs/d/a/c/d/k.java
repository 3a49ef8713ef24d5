package d.a.c.d;

import d.a.c.a_2;
import d.a.g.i.j.Ease;

/** Stand-in for the 2D engine's rotation modifier (degrees). */
public class k extends Modifier {
	private final float from, to;

	/**
	 * Unlike the engine's, takes no modifier listener.
	 */
	public k(float seconds, float from, float to) {
		this(seconds, from, to, null);
	}

	public k(float seconds, float from, float to, Ease ease) {
		super(seconds, ease);
		this.from = from;
		this.to = to;
	}

	@Override
	protected void apply(a_2 entity, float t) {
		entity.m(between(from, to, t));
	}
}
