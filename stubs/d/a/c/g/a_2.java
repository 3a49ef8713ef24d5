package d.a.c.g;

/**
 * Stand-in for the 2D engine's tiled sprite: a sprite that shows one tile of a tiled region at a
 * time, sized from the region's first tile. Nothing is drawn, so the tile is not kept.
 */
public class a_2 extends d_2 {
	public a_2(float x, float y, org.andengine.opengl.c.j.f region, org.andengine.opengl.d.e vertexBufferManager) {
		super(x, y, region, vertexBufferManager);
	}

	public a_2(float x, float y, org.andengine.opengl.c.j.f region, org.andengine.opengl.d.e vertexBufferManager,
			org.andengine.opengl.d.a_2 drawType) {
		this(x, y, region, vertexBufferManager);
	}

	/** Current tile: it only changes what is drawn. */
	public void T0(int tile) {
	}
}
