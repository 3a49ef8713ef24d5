package d.a.d.b.a;

/**
 * Stand-in for the 2D engine's last touch: x and y in surface pixels, and the action, "down",
 * "move" or "up" ("" before any touch).
 */
public class a_2 {
	public static float l, m;
	public static String k = "";
}
