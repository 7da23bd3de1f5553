/* Stand-in for the Chartboost ad SDK: shows no ad, only logs the calls. */
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public class Chartboost {
	private static final Chartboost shared = new Chartboost();

	public static Chartboost sharedChartboost() {
		return shared;
	}

	public void onCreate(Activity activity, String appId, String appSignature, Object delegate) {
		Log.i("Chartboost", "onCreate " + appId);
	}

	public void startSession() {
		Log.i("Chartboost", "startSession");
	}

	public void showInterstitial() {
		Log.i("Chartboost", "showInterstitial");
	}

	public void onStart(Activity activity) {
		Log.i("Chartboost", "onStart");
	}
}
