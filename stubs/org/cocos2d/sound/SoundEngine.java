/*
 * Stand-in for the cocos2d engine's SoundEngine: effects through a SoundPool, sounds through
 * MediaPlayer, each at its own volume.
 */
package org.cocos2d.sound;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

public class SoundEngine {
	private static final SoundEngine shared = new SoundEngine();
	private SoundPool effects;
	/** Raw resource id to the SoundPool's sound id. */
	private final Map<Integer, Integer> effectIds = new HashMap<Integer, Integer>();
	private final Map<Integer, MediaPlayer> sounds = new HashMap<Integer, MediaPlayer>();
	private float soundsVolume = 1, effectsVolume = 1;
	private boolean isMuted;

	public static SoundEngine sharedEngine() {
		return shared;
	}

	public void preloadEffect(Context context, int resId) {
		if (effects == null) {
			effects = new SoundPool.Builder().setMaxStreams(8).build();
		}
		if (!effectIds.containsKey(resId)) {
			effectIds.put(resId, effects.load(context, resId, 1));
		}
	}

	public void playEffect(Context context, int resId) {
		preloadEffect(context, resId);
		float volume = isMuted ? 0 : effectsVolume;
		effects.play(effectIds.get(resId), volume, volume, 1, 0, 1);
	}

	public void playSound(Context context, int resId, boolean loop) {
		MediaPlayer player = sounds.get(resId);
		if (player == null) {
			player = MediaPlayer.create(context, resId);
			sounds.put(resId, player);
		}
		player.setLooping(loop);
		setSoundVolume(soundsVolume);
		player.start();
	}

	public void mute() {
		isMuted = true;
		setSoundVolume(soundsVolume);
	}

	public void unmute() {
		isMuted = false;
		setSoundVolume(soundsVolume);
	}

	public void setSoundVolume(float volume) {
		soundsVolume = volume;
		for (MediaPlayer player : sounds.values()) {
			player.setVolume(isMuted ? 0 : volume, isMuted ? 0 : volume);
		}
	}

	public void setEffectsVolume(float volume) {
		effectsVolume = volume;
	}

	public float getSoundsVolume() {
		return soundsVolume;
	}

	public float getEffectsVolume() {
		return effectsVolume;
	}

	public SoundPool getEffects() {
		return effects;
	}

	public void realesAllEffects() {
		if (effects != null) {
			effects.release();
			effects = null;
		}
		effectIds.clear();
	}

	public void realesAllSounds() {
		for (MediaPlayer player : sounds.values()) {
			player.release();
		}
		sounds.clear();
	}
}
