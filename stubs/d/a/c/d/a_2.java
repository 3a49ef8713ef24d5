package d.a.c.d;

/** Stand-in for the 2D engine's delay modifier: it changes nothing for its seconds. */
public class a_2 extends Modifier {
	public a_2(float seconds) {
		super(seconds, null);
	}
}
