package d.a.c.d;

import d.a.c.a_2;
import d.a.g.i.j.Ease;

/** Stand-in for the 2D engine's scale modifier. */
public class l extends Modifier {
	private final float fromX, toX, fromY, toY;

	/**
	 * No constructor takes a modifier listener, unlike the engine's.
	 */
	public l(float seconds, float fromX, float toX, float fromY, float toY) {
		this(seconds, fromX, toX, fromY, toY, null);
	}

	public l(float seconds, float fromX, float toX, float fromY, float toY, Ease ease) {
		super(seconds, ease);
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
	}

	@Override
	protected void apply(a_2 entity, float t) {
		entity.t0(between(fromX, toX, t), between(fromY, toY, t));
	}
}
