/*
 * Runs the game the way the device launcher would. It asks the package manager for this package's
 * launch intent, loads the activity class that intent names, and drives it through create, start
 * and resume. It then lets the main looper run three seconds of queued work and prints the class
 * of the running scene's first child.
 */
package com.VALDALIA.DicePokerExtremeY;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Starts the game as the launcher does and prints the running scene (mvn -q test -Dtest=Launcher). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class Launcher {
	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// This is null when the manifest declares no launcher activity, which would make the next
		// line fail.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> activity = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Robolectric.buildActivity(activity, intent).create().start().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		System.out.println("Running scene: "
				+ CCDirector.sharedDirector().getRunningScene().getChildren().get(0).getClass().getSimpleName());
	}
}
