package d.a.g.i.j;

/** Stand-in for the 2D engine's sine in easing. */
public class d_2 implements Ease {
	private static final d_2 CURVE = new d_2();

	public static d_2 b() {
		return CURVE;
	}

	public float get(float t) {
		return (float) (1 - Math.cos(Math.PI / 2 * t));
	}
}
