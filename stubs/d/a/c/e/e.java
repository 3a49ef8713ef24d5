package d.a.c.e;

/** Stand-in for the 2D engine's font: only the type of GameState.font. */
public class e {
}
