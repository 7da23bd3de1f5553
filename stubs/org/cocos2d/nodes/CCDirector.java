/*
 * Stand-in for the cocos2d engine's CCDirector: runs one scene, steps it about 60 times a second on
 * the main thread's looper and hands the view's touches to its menus and layers. Nothing is drawn.
 */
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static final CCDirector shared = new CCDirector();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Activity activity;
	private CCScene runningScene;
	private boolean isPaused;
	private long lastFrame;
	private CCMenuItem touchedItem;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastFrame) / 1000f;
			lastFrame = now;
			for (CCNode node : tree(runningScene, new ArrayList<CCNode>())) {
				node.tick(dt);
			}
			handler.postDelayed(this, 1000 / 60);
		}
	};

	public static CCDirector sharedDirector() {
		return shared;
	}

	public void attachInView(View view) {
		end();
		activity = (Activity) view.getContext();
		isPaused = false;
	}

	public Activity getActivity() {
		return activity;
	}

	public CGSize winSize() {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		return CGSize.make(dm.widthPixels, dm.heightPixels);
	}

	public void runWithScene(CCScene scene) {
		replaceScene(scene);
	}

	public void replaceScene(CCScene scene) {
		if (runningScene != null) {
			runningScene.cleanup();
		}
		// The new scene replaces the old one at once, and no node gets onEnter or onExit calls,
		// unlike the engine's director, which calls them on the nodes of both scenes.
		runningScene = scene;
		startLoop();
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public void pause() {
		isPaused = true;
		handler.removeCallbacks(frame);
	}

	public void resume() {
		isPaused = false;
		startLoop();
	}

	public void end() {
		handler.removeCallbacks(frame);
		if (runningScene != null) {
			runningScene.cleanup();
		}
		runningScene = null;
	}

	private void startLoop() {
		handler.removeCallbacks(frame);
		if (!isPaused && runningScene != null) {
			lastFrame = SystemClock.uptimeMillis();
			handler.post(frame);
		}
	}

	private static List<CCNode> tree(CCNode node, List<CCNode> out) {
		if (node != null) {
			out.add(node);
			for (CCNode child : node.getChildren()) {
				tree(child, out);
			}
		}
		return out;
	}

	/**
	 * A touch down on an item of a menu goes to that menu alone, and its touch up on the same item
	 * activates it; any other touch down goes to every touch-enabled layer.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if (runningScene == null) {
			return false;
		}
		CGPoint p = CGPoint.ccp(event.getX(), winSize().height - event.getY());
		List<CCNode> nodes = tree(runningScene, new ArrayList<CCNode>());
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			touchedItem = null;
			for (int i = nodes.size() - 1; i >= 0 && touchedItem == null; i--) {
				if (nodes.get(i) instanceof CCMenu) {
					touchedItem = ((CCMenu) nodes.get(i)).itemForTouch(p);
				}
			}
			// Layers get only ccTouchesBegan here, unlike the engine's touch dispatcher, which
			// also passes moves, ups and cancels to touch-enabled layers.
			if (touchedItem == null) {
				for (CCNode node : nodes) {
					if (node instanceof CCLayer && ((CCLayer) node).isTouchEnabled()) {
						((CCLayer) node).ccTouchesBegan(event);
					}
				}
			}
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP && touchedItem != null) {
			CCMenuItem item = touchedItem;
			touchedItem = null;
			if (item.getParent() instanceof CCMenu && ((CCMenu) item.getParent()).itemForTouch(p) == item) {
				item.activate();
			}
		}
		return true;
	}
}
