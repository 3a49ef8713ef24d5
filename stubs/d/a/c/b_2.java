package d.a.c;

/**
 * Stand-in for the 2D engine's entity interface (its obfuscated build is missing): the type of
 * the argument that a modifier's completion callback receives.
 */
public interface b_2 {
}
