package com.VALDALIA.DicePokerExtremeY;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.VALRIRIO.DiceYatzyHotFire.scene.MainScene;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Random;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The game started as the launcher starts it, with taps through the engine's view. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public abstract class GameTest {
	protected ActivityController<Yatzy> controller;
	protected Yatzy activity;

	@Before
	public void startGame() {
		// setup() takes the activity through create, start, resume and visible, as the launcher
		// would.
		controller = Robolectric.buildActivity(Yatzy.class).setup();
		activity = controller.get();
	}

	@After
	public void closeGame() {
		// Some tests destroy the activity themselves; tear-down skips it then.
		if (!activity.isDestroyed()) {
			controller.pause().stop().destroy();
		}
	}

	/** Lets the game loop run for this much game time. */
	protected static void run(double seconds) {
		// Seconds become whole milliseconds, so 0.3 idles 300 ms; anything below a millisecond is
		// dropped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected static CCNode scene() {
		// The director runs a bare CCScene; the game's own scene class is its first child.
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	/** Taps the middle of the node on the engine's view. */
	protected void tap(CCNode node) {
		CGRect box = node.getBoundingBox();
		// The box centre is in the parent's space, so it goes through the parent to reach screen
		// coordinates.
		CGPoint p = node.getParent().convertToWorldSpace(
				CGPoint.ccp(box.origin.x + box.size.width / 2, box.origin.y + box.size.height / 2));
		// The engine counts y up from the bottom, Android touches down from the top: with height
		// 640, y 100 becomes 540.
		float y = CCDirector.sharedDirector().winSize().height - p.y;
		// Child 0 of the overlay's parent is the engine view, by the order CocosActivity adds
		// them.
		View view = ((ViewGroup) activity.getLayout().getParent()).getChildAt(0);
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p.x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p.x, y, 0));
		// Gives the tap's animations and sounds time to play before the test looks.
		run(0.3);
	}

	/** The first menu item among the node's children's children. */
	protected static CCNode menuItem(CCNode node, int index) {
		// Returns the item at index in the first CCMenu child; a missing index throws
		// IndexOutOfBoundsException.
		for (CCNode child : node.getChildren()) {
			if (child instanceof org.cocos2d.menus.CCMenu) {
				return child.getChildren().get(index);
			}
		}
		throw new AssertionError("no menu");
	}

	/** The title's play button, opening the game. */
	protected MainScene play() {
		tap(menuItem(scene(), 0));
		return (MainScene) scene();
	}

	/** Taps the basket and lets the dice land. */
	protected void roll(MainScene s) {
		tap(field(s, "btnBasket"));
		run(1.5);
	}

	/** The dice faces (0 for one pip to 5) that the scene's Random gives next. */
	protected static void nextDice(MainScene s, final int... faces) {
		set(s, "rnd", new Random() {
			int next;

			@Override
			public int nextInt(int bound) {
				// Only six-sided rolls are replaced, in the given order; once the faces run out,
				// and for any other bound, the normal random numbers come back.
				return bound == 6 && next < faces.length ? faces[next++] : super.nextInt(bound);
			}
		});
	}

	protected static boolean hinted(CCSprite die) {
		// A die shows its hint by its texture: the file name ends in _act.png.
		return die.displayedFrame().getTexture().getPath().endsWith("_act.png");
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) {
		try {
			// The cast is unchecked, so a wrong type fails with ClassCastException where the
			// caller uses the value.
			return (T) find(owner.getClass(), name).get(owner);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	protected static void set(Object owner, String name, Object value) {
		try {
			find(owner.getClass(), name).set(owner, value);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	private static Field find(Class<?> c, String name) {
		// Walks up the superclasses so inherited private fields are found; a field in a subclass
		// hides one of the same name further up.
		for (; c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new AssertionError("no field " + name);
	}
}
