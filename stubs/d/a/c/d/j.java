package d.a.c.d;

import d.a.c.a_2;

/** Stand-in for the 2D engine's parallel modifier: its modifiers side by side, done when all are. */
public class j extends Modifier {
	private final Modifier[] parts;

	public j(Modifier... parts) {
		super(0, null);
		this.parts = parts;
	}

	@Override
	protected float advance(float seconds, a_2 entity) {
		float used = 0;
		boolean all = true;
		for (Modifier part : parts) {
			used = Math.max(used, part.update(seconds, entity));
			all &= part.isFinished();
		}
		if (all) finish(entity);
		return used;
	}

	@Override
	protected void restart() {
		super.restart();
		for (Modifier part : parts) part.restart();
	}
}
