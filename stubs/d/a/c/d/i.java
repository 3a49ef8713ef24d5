package d.a.c.d;

import d.a.c.a_2;

/** Stand-in for the 2D engine's move-y modifier. */
public class i extends Modifier {
	private final float from, to;

	public i(float seconds, float from, float to) {
		super(seconds, null);
		this.from = from;
		this.to = to;
	}

	@Override
	protected void apply(a_2 entity, float t) {
		entity.u(entity.e0(), between(from, to, t));
	}
}
