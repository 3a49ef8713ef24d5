package d.a.g.i.j;

/** Stand-in for the 2D engine's sine out easing. */
public class e implements Ease {
	private static final e CURVE = new e();

	public static e b() {
		return CURVE;
	}

	public float get(float t) {
		return (float) Math.sin(Math.PI / 2 * t);
	}
}
