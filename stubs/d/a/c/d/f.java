package d.a.c.d;

import d.a.c.a_2;

/** Stand-in for the 2D engine's loop modifier: its modifier again and again, for ever or count times. */
public class f extends Modifier {
	private final Modifier body;
	private final int count;
	private int rounds;

	public f(Modifier body) {
		this(body, -1);
	}

	public f(Modifier body, int count) {
		super(0, null);
		this.body = body;
		this.count = count;
	}

	@Override
	protected float advance(float seconds, a_2 entity) {
		float used = 0;
		while (true) {
			used += body.update(seconds - used, entity);
			if (!body.isFinished()) return used;
			if (++rounds == count) {
				finish(entity);
				return used;
			}
			body.restart();
			if (used >= seconds) return used;
		}
	}

	@Override
	protected void restart() {
		super.restart();
		rounds = 0;
		body.restart();
	}
}
