package com.VALDALIA.DicePokerExtremeY;

import android.app.Activity;

import org.cocos2d.sound.SoundEngine;

/**
 * 音声
 *
 */
public class SoundManager {
	/** サウンドマネージャー */
	private static SoundManager _sharedSoundManager = null;
	/** アクティビティ */
	private Activity _activity = null;	
	/** サウンドエンジン */
	private SoundEngine soundEngine;

	/**
	 * プライベートコンストラクタ
	 * 外部から生成できないようにする。
	 * @param activity アクティビティ
	 */
	private SoundManager(Activity activity) {
		_activity = activity;

		// サウンドを使用可能にする。
		soundEngine = SoundEngine.sharedEngine();
		soundEngine.unmute();

		// サウンド、エフェクト音を設定
		soundEngine.preloadEffect(activity, R.raw.buket_click);
		soundEngine.preloadEffect(activity, R.raw.button_click);
		soundEngine.preloadEffect(activity, R.raw.dice_click);
		soundEngine.preloadEffect(activity, R.raw.dice_fall);

	}

	/**
	 * サウンドマネージャを生成
	 * @param activity アクティビティ
	 */
	public static void createSoundMgr(Activity activity) {
		// Each call replaces the shared instance; the previous instance is not released here.
		_sharedSoundManager = new SoundManager(activity);
	}

	/**
	 * サウンドマネージャを解放
	 */
	public static void releaseSoundMgr() {
		// Must run before the field is cleared, because releaseAll works through this instance's
		// sound engine.
		_sharedSoundManager.releaseAll();
		_sharedSoundManager = null;
	}

	/**
	 * サウンドマネージャを取得
	 * @return サウンドマネージャ
	 */
	static public SoundManager sharedSoundManager() {
		return _sharedSoundManager;
	}

	/**
	 * BGM再生
	 * @param soundId リソースid
	 * @param isLooping ループ再生するか
	 */
	public void playBGM(int soundId, boolean isLooping) {
		SoundEngine.sharedEngine().playSound(_activity, soundId, isLooping);
	}

	/**
	 * 単一の効果音を再生
	 * @param effectId リソースid
	 */
	public void playEffect(int effectId) {
		SoundEngine.sharedEngine().playEffect(_activity, effectId);
	}

	/**
	 * サウンド音量の設定
	 * @param volume 設定音量
	 */
	public void setSoundVolume(float volume) {
		SoundEngine.sharedEngine().setSoundVolume(volume);
	}

	/**
	 * エフェクト音の音量設定
	 * @param volume 設定音量
	 */
	public void setEffectVolume(float volume) {
		SoundEngine.sharedEngine().setEffectsVolume(volume);
	}

	/**
	 * 解放処理
	 */
	private void releaseAll() {
		soundEngine.realesAllEffects();
		soundEngine.realesAllSounds();
	}

	/**
	 * サウンド停止
	 */
	public void pause() {
		// Pausing only sets the sound volume to 0; the effect volume stays as it was set.
		soundEngine.setSoundVolume(0);
	}

	/**
	 * サウンド再開
	 */
	public void resume() {
		// Resumes at the volume the activity loaded from preferences.
		soundEngine.setSoundVolume(((Yatzy) _activity).getVolume());
	}

}
