package d.a.g.i.j;

/**
 * Stand-in for the 2D engine's easing curve type (not named by the code): maps the fraction of a
 * modifier's time that has passed to the fraction of its way.
 */
public interface Ease {
	Ease LINEAR = t -> t;

	float get(float t);
}
