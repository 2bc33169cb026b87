package com.ty.client;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;

/**
 * 声音: the game's sound pool and its music player.
 */
public class Sound {
	public static Sound instance;

	SoundPool soundPool;
	MediaPlayer music;

	public Sound(Context context) {
		instance = this;
		soundPool = new SoundPool.Builder().setMaxStreams(4).build();
		music = new MediaPlayer();
	}

	public void releaseMusicAll() {
		if (music != null) {
			music.release();
			music = null;
		}
	}

	public void releaseSoundAll() {
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
	}
}
