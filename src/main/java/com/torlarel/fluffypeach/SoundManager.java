/*
 * Plays short effects through a SoundPool and songs through one MediaPlayer, behind a lazily
 * created singleton. init must run first: it fills the effect and song resource tables, loads all
 * 15 effects and measures each duration with a temporary MediaPlayer. playSound marks an effect as
 * playing with its start time, and updatePlaying clears the mark once that duration has passed.
 * playSong loads a song and prepares it asynchronously, and the listener set in init starts
 * playback when preparation completes.
 */
package com.torlarel.fluffypeach;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;

public class SoundManager {
	private static SoundManager instance;
	private GameSettings settings = GameSettings.getInstance();
	private SoundPool soundPool;
	/**
	 * Holds the stream id from the latest play of each effect, which stop uses.
	 */
	private int[] streamIds = new int[15];
	private MediaPlayer musicPlayer;
	
	private int[] effectResIds = new int[15];
	private int[] songResIds = new int[8];
	
	private int[] soundIds = new int[15];
	
	private int[] soundDurations = new int[15];
	private boolean[] soundPlaying = new boolean[15];
	private long[] soundStartTimes = new long[15];
	private Context context;
	
	/**
	 * Stops the player only while it is not playing, then releases it.
	 */
	private void release(MediaPlayer mp) {
		if (mp != null) {
			if (!mp.isPlaying())  mp.stop();
			mp.release();
		}
	}
	
	private SoundManager() {

	}
	
	public synchronized static SoundManager getInstance() {
		if (instance == null) instance = new SoundManager();
		return instance;
	}
	
	/**
	 * Creates a temporary player only to read the length in milliseconds, then releases it.
	 */
	private long getDuration(int id) {
		MediaPlayer mp = MediaPlayer.create(context, id);
		int duration = mp.getDuration();
		release(mp);
		return duration;
	}
	
	public void init(Context c) {
		context = c;
		
		effectResIds[0] = R.raw.empty;
		effectResIds[1] = R.raw.puu_puu;
		effectResIds[2] = R.raw.empty;
		effectResIds[3] = R.raw.talk_like_duckies;
		effectResIds[4] = R.raw.pet;
		effectResIds[5] = R.raw.talk_hii;
		effectResIds[6] = R.raw.yawn;
		effectResIds[7] = R.raw.pop;
		effectResIds[8] = R.raw.boo;
		effectResIds[9] = R.raw.wondering;
		effectResIds[10] = R.raw.jump;
		effectResIds[11] = R.raw.roll;
		effectResIds[12] = R.raw.talk_hi_im_peach;
		effectResIds[13] = R.raw.talk_peachy_day;
		effectResIds[14] = R.raw.funny_face;
		
		songResIds[0] = R.raw.song_im_peach;
		songResIds[1] = R.raw.song_pamparam;
		songResIds[2] = R.raw.song_forever;
		songResIds[3] = R.raw.song_abc;
		songResIds[4] = R.raw.song_ouh;
		songResIds[5] = R.raw.song_twinkle_slow;
		songResIds[6] = R.raw.song_duckies;
		songResIds[7] = R.raw.song_round_and_round;

		// At most 5 effect streams play at once.
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		for(int i = 0; i < 15; i ++) {
			soundIds[i] = -1;
			soundIds[i] = soundPool.load(c, effectResIds[i], 1);
			soundDurations[i] = (int) getDuration(effectResIds[i]);
		}
		musicPlayer = MediaPlayer.create(context, effectResIds[0]);
		musicPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer player) {
				player.start();
			}
		});
	}
	
	/**
	 * Effects are stopped only while sound is enabled. The music player is reset, so playSong must
	 * set a new data source before it can play again.
	 */
	public void pauseAll() {
		for(int i = 0; i < 15; i ++) {
			if (settings.soundEnabled) {
				soundPlaying[i] = false;
				if (soundPool != null) soundPool.stop(streamIds[i]);
			}
			
		}
		if (musicPlayer != null) {
			musicPlayer.pause();
			musicPlayer.reset();
		}		
	}

	public void playSong(int id) {
		if (musicPlayer != null) {
			// A request while a song is playing is ignored; id indexes songResIds, 0 to 7.
			if (!musicPlayer.isPlaying()) {
				musicPlayer.stop();
				musicPlayer.reset();
				
			    try (AssetFileDescriptor afd = context.getResources().openRawResourceFd(songResIds[id])) {
					musicPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				musicPlayer.prepareAsync();
			}
		}
	}
	
	/**
	 * An effect still marked as playing is skipped, so one effect never overlaps itself until
	 * updatePlaying clears its mark. Without the wallpaper's SoundPool, as on the Settings screen
	 * alone, nothing plays.
	 */
	public void playSound(int id) {
		if (settings.soundEnabled) {
			if (soundPool != null && soundIds[id] != -1 && !soundPlaying[id]) {
				soundPlaying[id] = true;
				soundStartTimes[id] = System.currentTimeMillis();
				streamIds[id] = soundPool.play(soundIds[id], 1, 1, 0, 0, 1.0f);				
			}
		}
	}
	
	public void releaseAll() {
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
		if (musicPlayer != null) {
			musicPlayer.release();
			musicPlayer = null;
		}
	}
	
	/**
	 * Any call also stops and resets the music player, whatever the id.
	 */
	public void stopSound(int id) {
		if (settings.soundEnabled) {
			if (soundIds[id] != -1) {
				soundPlaying[id] = false;
				soundPool.stop(streamIds[id]);
			}
		}
		if (musicPlayer != null) {
			musicPlayer.stop();
			musicPlayer.reset();
		}
	}
	
	public void updatePlaying() {
		for(int i = 0; i < 15; i ++) {
			// Example: with a 1200 ms duration, the mark clears on the first call more than 1200
			// ms after the start; without these calls an effect could not replay.
			if (soundPlaying[i] && (System.currentTimeMillis() - soundStartTimes[i]) > soundDurations[i]) {
				soundPlaying[i] = false;
			}
		}
	}
}
