package d.a.g.i.j;

/** Stand-in for the 2D engine's sine in-out easing. */
public class b_2 implements Ease {
	private static final b_2 CURVE = new b_2();

	public static b_2 b() {
		return CURVE;
	}

	public float get(float t) {
		return (float) (1 - Math.cos(Math.PI * t)) / 2;
	}
}
