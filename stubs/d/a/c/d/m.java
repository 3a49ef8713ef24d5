package d.a.c.d;

import d.a.c.a_2;

/** Stand-in for the 2D engine's sequence modifier: its modifiers one after another. */
public class m extends Modifier {
	private final Modifier[] steps;
	private int current;

	/**
	 * Takes no sequence or modifier listeners, unlike the engine's.
	 */
	public m(Modifier... steps) {
		super(0, null);
		this.steps = steps;
	}

	@Override
	protected float advance(float seconds, a_2 entity) {
		float used = 0;
		for (; current < steps.length; current++) {
			used += steps[current].update(seconds - used, entity);
			if (!steps[current].isFinished()) return used;
		}
		finish(entity);
		return used;
	}

	@Override
	protected void restart() {
		super.restart();
		current = 0;
		for (Modifier step : steps) step.restart();
	}
}
