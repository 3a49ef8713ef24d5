package d.a.a;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import d.a.c.a_2;

/**
 * Stand-in for the 2D engine's frame loop (not named by the code): about every 16 ms on the main
 * looper while started, it advances the scene's modifiers by the seconds since the last frame,
 * then hands those seconds to the update.
 */
public class Frame implements Runnable {
	public interface Update {
		void onUpdate(float seconds);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final a_2 scene;
	private final Update update;
	private long last;

	public Frame(a_2 scene, Update update) {
		this.scene = scene;
		this.update = update;
	}

	public void start() {
		stop();
		last = SystemClock.uptimeMillis();
		handler.postDelayed(this, 16);
	}

	public void stop() {
		handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		long now = SystemClock.uptimeMillis();
		float seconds = (now - last) / 1000f;
		last = now;
		scene.onUpdate(seconds);
		update.onUpdate(seconds);
		handler.postDelayed(this, 16);
	}
}
