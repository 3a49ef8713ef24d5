package d.a.c;

import java.util.ArrayList;

import d.a.c.d.Modifier;

/**
 * Stand-in for the 2D engine's entity: a node with children and modifiers. Nothing is drawn, so
 * the centres, colour and alpha only affect drawing; position, rotation, scale, visibility, the
 * children and the modifiers work for real.
 */
public class a_2 implements b_2 {
	private final ArrayList<a_2> children = new ArrayList<a_2>();
	private final ArrayList<Modifier> modifiers = new ArrayList<Modifier>();
	private float x, y, rotation, scaleX = 1, scaleY = 1;
	private boolean visible = true;

	public a_2() {
	}

	public a_2(float x, float y) {
		u(x, y);
	}

	/** Attaches a child. */
	public void T(a_2 child) {
		children.add(child);
	}

	/** Drops every modifier. */
	public void U() {
		modifiers.clear();
	}

	/** Registers a modifier, which runs from the next frame on. */
	public void o0(Modifier modifier) {
		modifiers.add(modifier);
	}

	/** One frame: advances the modifiers by the seconds since the last frame, then the children. */
	public void onUpdate(float seconds) {
		// A completion callback may register or drop modifiers while these run
		for (Modifier modifier : modifiers.toArray(new Modifier[0])) {
			modifier.update(seconds, this);
		}
		modifiers.removeIf(Modifier::isFinished);
		for (int i = 0; i < children.size(); i++) {
			children.get(i).onUpdate(seconds);
		}
	}

	public void u(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float e0() {
		return x;
	}

	public float f0() {
		return y;
	}

	/** Rotation in degrees. */
	public void m(float degrees) {
		rotation = degrees;
	}

	public float c0() {
		return rotation;
	}

	public void t0(float scale) {
		t0(scale, scale);
	}

	public void t0(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public float d0() {
		return scaleY;
	}

	/** Rotation centre. */
	public void s0(float x, float y) {
	}

	/** Scale centre. */
	public void u0(float x, float y) {
	}

	/** Scale centre y. */
	public void v0(float y) {
	}

	public void w0(boolean visible) {
		this.visible = visible;
	}

	public boolean h0() {
		return visible;
	}

	/** Alpha. */
	public void q0(float alpha) {
	}

	/** Colour. */
	public void r0(float red, float green, float blue) {
	}
}
