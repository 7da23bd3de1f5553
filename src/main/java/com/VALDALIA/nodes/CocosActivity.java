/*
 * Builds the screen once in onCreate and afterwards only relays the activity lifecycle to the
 * shared CCDirector singleton, which is paused, resumed and ended along with the activity. The
 * layout field stays null until onCreate has run.
 */
package com.VALDALIA.nodes;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

/**
 * Base activity: puts the engine view on screen with an empty layout over it for Android views.
 */
public class CocosActivity extends Activity {
	private FrameLayout layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView below, because Android refuses window features once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		CCGLSurfaceView view = new CCGLSurfaceView(this);
		CCDirector.sharedDirector().attachInView(view);

		layout = new FrameLayout(this);
		FrameLayout root = new FrameLayout(this);
		// The order sets the stacking: the GL view goes in first, so the overlay added after it
		// lies on top.
		root.addView(view);
		root.addView(layout);
		setContentView(root);
	}

	public FrameLayout getLayout() {
		return layout;
	}

	@Override
	protected void onPause() {
		super.onPause();
		CCDirector.sharedDirector().pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		CCDirector.sharedDirector().resume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CCDirector.sharedDirector().end();
	}
}
