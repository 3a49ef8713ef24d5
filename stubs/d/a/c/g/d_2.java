package d.a.c.g;

/**
 * Stand-in for the 2D engine's sprite: an entity sized from its texture region. Nothing is drawn,
 * so the blend function and the pre-draw hook do nothing.
 */
public class d_2 extends d.a.c.a_2 {
	private float width, height;

	public d_2(float x, float y, org.andengine.opengl.c.j.d_2 region, org.andengine.opengl.d.e vertexBufferManager) {
		super(x, y);
		J0(region.getWidth(), region.getHeight());
	}

	public float E0() {
		return width;
	}

	public float D0() {
		return height;
	}

	public void K0(float width) {
		this.width = width;
	}

	public void I0(float height) {
		this.height = height;
	}

	public void J0(float width, float height) {
		K0(width);
		I0(height);
	}

	/** Blend function. */
	public void B0(int source, int destination) {
	}

	/** Pre-draw hook. */
	protected void n0(org.andengine.opengl.util.c_2 glState, d.a.b.b.a_2 camera) {
	}
}
