/*
 * Runs the game's single activity: it starts the logo scene, creates the shared SoundManager, and
 * loads and saves the volume, notify and hint settings plus the high score in the "yatzy"
 * preferences file. Lifecycle calls keep sound and settings in step. onPause saves, then silences
 * playback. onResume reloads, then restores the volume. onDestroy releases the manager. onStart
 * connects a Panorama client when Play services are available, and onStop disconnects it. Every
 * SoundManager call here needs createSoundMgr to have run first and releaseSoundMgr not yet.
 */
package com.VALDALIA.DicePokerExtremeY;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.VALRIRIO.DiceYatzyHotFire.scene.LogoScene;
import com.VALDALIA.nodes.CocosActivity;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.panorama.PanoramaClient;

import org.cocos2d.nodes.CCDirector;

public class Yatzy extends CocosActivity implements GooglePlayServicesClient.ConnectionCallbacks,GooglePlayServicesClient.OnConnectionFailedListener{

	private float volume = 0;
	private boolean isNotify;
	private boolean isHint;
	private static final String CHARTBOOST_APP_ID = "YOUR_CHARTBOOST_APP_ID";
	private static final String CHARTBOOST_APP_SIGNATURE = "YOUR_CHARTBOOST_APP_SIGNATURE";

	/**
	 * Panoramaクライアント
	 */
	PanoramaClient mClient;	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//ロゴ画面シーン
		CCDirector.sharedDirector().runWithScene(LogoScene.scene());

		//サウンド
		SoundManager.createSoundMgr(this);

		// Must follow createSoundMgr and come before the volume calls below. On first launch this
		// gives volume 1, with notify and hint on.
		load();

		//サウンド
		SoundManager.sharedSoundManager().setEffectVolume(volume);
		SoundManager.sharedSoundManager().setSoundVolume(volume);

		//chartboost
		Chartboost cb = Chartboost.sharedChartboost();
	    cb.onCreate( this, CHARTBOOST_APP_ID, CHARTBOOST_APP_SIGNATURE, null );

	    // The session is started before an interstitial is requested.
	    cb.startSession();
	    cb.showInterstitial();

	    //applovin
	    AppLovinSdk.initializeSdk(this);
	    AppLovinInterstitialAd.show(this);
	    
	    //google
		if (checkPlayServices()) {
			// Left null when Play services are missing, so later code must check mClient for null.
			mClient = new PanoramaClient(this, this, this);
		}

	}

	/**
	 * Called from onCreate, onStart and onDisconnected, so the error dialog can show on each of
	 * those calls.
	 */
	private boolean checkPlayServices() {
		int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		// Any status other than success shows the Play services error dialog with request code
		// 1122, if the error has one, and reports false.
		if (status != ConnectionResult.SUCCESS) {
			Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(status, this, 1122);
			if (errorDialog != null) {
				errorDialog.show();
			}
			return false;
		}
		return true;
	}
	
	@Override
	protected void onPause() {
		// save stores the volume field, which pause leaves alone, so the user's volume survives
		// the muting.
		save();
		//サウンド停止
		SoundManager.sharedSoundManager().pause();

		super.onPause();
	}

	@Override
	protected void onResume() {
		// Reloading refreshes the volume field that the resume call below sets sound playback to.
		load();
		//サウンド再開
		SoundManager.sharedSoundManager().resume();

		super.onResume();
	}

	@Override
	protected void onDestroy() {
		//サウンド解放
		SoundManager.releaseSoundMgr();

		super.onDestroy();
	}

	/**
	 * Applies the volume to both effects and background sound at once. It is written to storage
	 * only by the next save, at the latest in onPause.
	 */
	public void setVolume(float vol) {
		volume = vol;

		SoundManager.sharedSoundManager().setEffectVolume(volume);
		SoundManager.sharedSoundManager().setSoundVolume(volume);
	}

	public float getVolume() {
		return volume;
	}

	//ノティフィ
	public boolean getNotify () {
		return isNotify;
	}

	/**
	 * Held in memory only until save persists it.
	 */
	public void setNotify (boolean b) {
		isNotify = b;
	}

	//ヒント
	public boolean getHint () {
		return isHint;
	}

	public void setHint (boolean b) {
		isHint = b;
	}

	//save
	public void save() {
		SharedPreferences pref = getSharedPreferences("yatzy", MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putFloat("volume", volume);
		editor.putBoolean("isNotify", isNotify);
		editor.putBoolean("isHint", isHint);
		// commit writes synchronously before returning.
		editor.commit();
	}

	//load
	public void load() {
		SharedPreferences pref = getSharedPreferences("yatzy", MODE_PRIVATE);
		volume = pref.getFloat("volume", 1);
		isNotify = pref.getBoolean("isNotify", true);
		isHint = pref.getBoolean("isHint", true);
	}

	// スコア設定
	public void setScore(int score) {
		// Stores only a strictly higher score. With a stored 120, a score of 150 is written, while
		// 120 or lower leaves it unchanged.
		int hscore = getHighScore();
		if(score > hscore) {
			SharedPreferences pref = getSharedPreferences("yatzy", MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			editor.putInt("high_score", score);
			editor.commit();
		}
	}

	// スコア取得
	public int getHighScore() {
		SharedPreferences pref = getSharedPreferences("yatzy", MODE_PRIVATE);
		return pref.getInt("high_score", 0);
	}

	
	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	@Override
	protected void onStart() {
		super.onStart();

		// The client is reused across starts and connected on every start, which pairs with the
		// disconnect in onStop.
		if (checkPlayServices()) {
			if (mClient == null) {
				mClient = new PanoramaClient(this, this, this);
			}
			mClient.connect();
		}

		//chartboost
	    Chartboost.sharedChartboost().onStart( this );
	}

	@Override
	protected void onStop() {
		// mClient stays null when Play services were unavailable in both onCreate and onStart.
		if (mClient != null) {
			mClient.disconnect();
		}

		super.onStop();
	}
	
	@Override
	public void onConnectionFailed(ConnectionResult connectionresult) {
		// ignore.
	}

	@Override
	public void onConnected(Bundle bundle) {
		// ignore.
	}

	@Override
	public void onDisconnected() {
		// Disconnects only when Play services still report success.
		if (checkPlayServices()) {
			mClient.disconnect();
		}
	}
}
