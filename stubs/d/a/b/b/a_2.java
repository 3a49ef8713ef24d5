package d.a.b.b;

/** Stand-in for the 2D engine's camera: only the type of the pre-draw hook's argument. */
public class a_2 {
}
