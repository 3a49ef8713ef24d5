package d.a.c.d;

import d.a.c.a_2;

/** Stand-in for the 2D engine's move-x modifier. */
public class h extends Modifier {
	private final float from, to;

	public h(float seconds, float from, float to) {
		super(seconds, null);
		this.from = from;
		this.to = to;
	}

	@Override
	protected void apply(a_2 entity, float t) {
		entity.u(between(from, to, t), entity.f0());
	}
}
