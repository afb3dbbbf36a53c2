package com.calrovo.picpuzzle;

import java.util.HashMap;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Plays the short sound effects of every screen through one SoundPool on the music stream.
 * PicPuzzle calls init and addSound before any other screen plays a key.
 */
class SoundManager {
	private static SoundManager instance = null;

	private Context mContext;
	SoundPool mSoundPool;
	private AudioManager mAudioManager;
	// key (SoundEffect) -> sound id of the pool; a later add under the same key takes the slot
	private HashMap<Integer, Integer> mSoundPoolMap;

	static synchronized SoundManager getInstance() {
		if (instance == null)
			instance = new SoundManager();
		return instance;
	}

	void init(Context context) {
		// The application context is kept so that this process-wide instance holds no activity.
		mContext = context.getApplicationContext();
		// At most 4 effects sound at once on the music stream.
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer, Integer>();
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
	}

	void addSound(int key, int soundResId) {
		mSoundPoolMap.put(key, mSoundPool.load(mContext, soundResId, 1));
	}

	void play(int key) {
		// Volume is the music stream's current level over its maximum, e.g. level 5 of 15 plays at
		// 0.33 on both channels.
		float volume = (float) mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
				/ mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// A key never passed to addSound gives null here, and unboxing it throws
		// NullPointerException.
		mSoundPool.play(mSoundPoolMap.get(key), volume, volume, 1, 0, 1f);
	}
}
