/*
 * Drives the whole game through the GameTest harness: each test starts on the title opened by the
 * inherited setup, taps nodes through the engine view, advances the main looper by game time and
 * reads private scene fields by reflection. nextDice swaps the scene's Random so that its next
 * nextInt(6) calls return the listed faces, 0 for one pip up to 5 for six. Tests that rebuild the
 * activity destroy the old one and store the new controller for the closing step.
 */
package com.VALDALIA.DicePokerExtremeY;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.VALRIRIO.DiceYatzyHotFire.scene.LogoScene;
import com.VALRIRIO.DiceYatzyHotFire.scene.MainScene;
import com.VALRIRIO.DiceYatzyHotFire.scene.ScoreScene;
import com.VALRIRIO.DiceYatzyHotFire.scene.layer.LeftBarLayer;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** One test for each job of the game. */
public class JobsTest extends GameTest {

	/**
	 * The effects volume is set to 0 before the fresh start, so reading 1 afterwards shows that
	 * startup sets it. The ad checks look for log lines under the tags the ad stubs write with
	 * Log.i.
	 */
	@Test
	public void startOpensTheTitleWithFirstRunSettingsAndTheServices() {
		controller.pause().stop().destroy();
		SoundEngine.sharedEngine().setEffectsVolume(0);
		controller = Robolectric.buildActivity(Yatzy.class).setup();
		activity = controller.get();
		assertTrue(scene() instanceof LogoScene);
		assertEquals(1f, activity.getVolume(), 0);
		assertTrue(activity.getNotify() && activity.getHint());
		assertEquals(1f, SoundEngine.sharedEngine().getEffectsVolume(), 0);
		assertFalse(ShadowLog.getLogsForTag("AppLovin").isEmpty());
		assertFalse(ShadowLog.getLogsForTag("Chartboost").isEmpty());
		assertTrue(activity.mClient.isConnected());
	}

	/**
	 * The logical width for this shape is 1136, so a shine must sit between x 113.6 and 1022.4. At
	 * 0.5 s in all it still shows, and by 1.2 s it has been removed from the scene.
	 */
	@Test
	public void titleShinesAppearFadeAndAreRemoved() {
		run(0.1);
		List<CCNode> shines = new ArrayList<CCNode>();
		for (CCNode n : scene().getChildren()) {
			if (n instanceof CCSprite && ((CCSprite) n).displayedFrame().getTexture().getPath().endsWith("shine.png")) {
				shines.add(n);
			}
		}
		assertFalse(shines.isEmpty());
		CCNode shine = shines.get(0);
		assertTrue(shine.getPosition().x >= 1136 * 0.1f && shine.getPosition().x < 1136 * 0.9f);
		run(0.4);
		assertTrue(shine.getOpacity() > 0);
		run(0.7);
		assertFalse(scene().getChildren().contains(shine));
	}

	/**
	 * Before any throw nTimes is 3 and sheet[16] reads 0; the roll test expects sheet[16] to read
	 * 1 after one throw.
	 */
	@Test
	public void playOpensRoundOne() {
		MainScene s = play();
		assertTrue(shadowOf(SoundEngine.sharedEngine().getEffects()).wasResourcePlayed(R.raw.button_click));
		assertEquals("Round 1", ((CCLabel) field(s, "lblRound")).getString());
		assertEquals(3, (int) field(s, "nTimes"));
		CCLabel[] sheet = field(field(s, "spLeftBar"), "lblScores");
		assertEquals("1", sheet[15].getString());
		assertEquals("0", sheet[16].getString());
	}

	/**
	 * Die values run 0 to 5, so a die holding 4 must show num5 art and add 5 to the pip sum
	 * expected at sheet[11]. The basket must already be turning right after the tap.
	 */
	@Test
	public void rollThrowsTheDiceAndOffersEveryOpenCategory() {
		MainScene s = play();
		CCNode basket = field(s, "btnBasket");
		tap(basket);
		assertNotEquals(0, basket.getRotation(), 0.1);
		run(1.5);
		int[] dices = field(s, "dices");
		CCSprite[] spDice = field(s, "spDice");
		int sum = 0;
		for (int i = 0; i < 5; i++) {
			assertTrue(spDice[i].getVisible());
			assertTrue(spDice[i].displayedFrame().getTexture().getPath().startsWith("img/common/num" + (dices[i] + 1)));
			sum += dices[i] + 1;
		}
		LeftBarLayer bar = field(s, "spLeftBar");
		for (CCMenuItem b : (CCMenuItem[]) field(bar, "btnCategories")) {
			assertTrue(b.getVisible() && b.isEnabled());
		}
		CCLabel[] sheet = field(bar, "lblScores");
		assertEquals("1", sheet[16].getString());
		assertEquals("" + sum, sheet[11].getString());
	}

	/**
	 * Keeping all five dice makes the basket refuse with NO DICE LEFT. Freeing die 0 and throwing
	 * twice more makes three throws, so the fourth tap gives NO MORE ROLLS.
	 */
	@Test
	public void basketRefusesWithAllDiceKeptAndAfterThreeRolls() {
		MainScene s = play();
		roll(s);
		CCSprite[] spDice = field(s, "spDice");
		for (CCSprite die : spDice) {
			tap(die);
		}
		tap(field(s, "btnBasket"));
		assertEquals("NO DICE LEFT", title());
		tap(spDice[0]);
		roll(s);
		roll(s);
		tap(field(s, "btnBasket"));
		assertEquals("NO MORE ROLLS", title());
		assertEquals(0, (int) field(s, "nTimes"));
	}

	private static String title() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return shadowOf(dialog).getTitle().toString();
	}

	/**
	 * Faces 1, 4, 1, 5, 0 go to dice 0 to 4. Once kept, they fill the rack from the highest value:
	 * die 3, die 1, then dice 0 and 2 in index order, then die 4. Freeing die 1 returns it to
	 * where it landed and closes the gap, moving die 0 to slot 1 and die 4 to slot 3. The next
	 * throw gives the forced 2 only to the free die 1.
	 */
	@Test
	public void keptDiceStandInTheRackHighToLowAndComeBack() {
		MainScene s = play();
		nextDice(s, 1, 4, 1, 5, 0);
		roll(s);
		CCSprite[] spDice = field(s, "spDice");
		CGPoint[] posFix = field(s, "posFix");
		for (CCSprite die : spDice) {
			tap(die);
		}
		CCSprite[] rack = field(s, "spFix");
		CCSprite[] expected = { spDice[3], spDice[1], spDice[0], spDice[2], spDice[4] };
		for (int i = 0; i < 5; i++) {
			assertSame(expected[i], rack[i]);
			assertEquals(posFix[i].x, rack[i].getPosition().x, 0.01);
		}
		CGPoint landed = ((CGPoint[]) field(s, "posRandom"))[1];
		tap(spDice[1]);
		assertEquals(landed.x, spDice[1].getPosition().x, 0.01);
		assertSame(spDice[0], rack[1]);
		assertEquals(posFix[3].x, spDice[4].getPosition().x, 0.01);
		assertNull(rack[4]);
		nextDice(s, 2);
		roll(s);
		assertEquals(posFix[0].x, spDice[3].getPosition().x, 0.01);
		int[] dices = field(s, "dices");
		assertEquals(5, dices[3]);
		assertEquals(2, dices[1]);
	}

	/**
	 * Faces 3, 3, 3, 0, 5 must hint exactly the three four-pip dice. The second throw draws the
	 * same faces, so only the switch removes the hints.
	 */
	@Test
	public void hintsShowOnlyWhenSwitchedOn() {
		MainScene s = play();
		nextDice(s, 3, 3, 3, 0, 5, 3, 3, 3, 0, 5);
		roll(s);
		CCSprite[] spDice = field(s, "spDice");
		for (int i = 0; i < 5; i++) {
			assertEquals(i < 3, hinted(spDice[i]));
		}
		activity.setHint(false);
		roll(s);
		for (CCSprite die : spDice) {
			assertFalse(hinted(die));
		}
	}

	/**
	 * The throw 1, 1, 1, 2, 3 scores 3 in category 0, and sheets 13 and 14 show 3 as well. After
	 * the next throw of five ones, category 0 stays hidden and sheet[0] keeps 3 rather than
	 * changing.
	 */
	@Test
	public void scoringACategoryCommitsItAndStartsTheNextRound() {
		MainScene s = play();
		nextDice(s, 0, 0, 0, 1, 2, 0, 0, 0, 0, 0);
		roll(s);
		LeftBarLayer bar = field(s, "spLeftBar");
		CCMenuItem[] categories = field(bar, "btnCategories");
		tap(categories[0]);
		CCLabel[] sheet = field(bar, "lblScores");
		assertEquals("3", sheet[14].getString());
		assertEquals("3", sheet[13].getString());
		assertEquals("Round 2", ((CCLabel) field(s, "lblRound")).getString());
		assertEquals(3, (int) field(s, "nTimes"));
		assertFalse(((CCSprite[]) field(s, "spDice"))[0].getVisible());
		roll(s);
		assertFalse(categories[0].getVisible());
		assertEquals("3", sheet[0].getString());
	}

	/**
	 * Five sixes each round fill categories 0 to 12 in order. By the scores RulesTest checks, that
	 * gives 30 each for 6's, 3X, 4X and chance and 50 for Yatzy: 4 x 30 + 50 = 170. A lower
	 * setScore(100) must not replace that high score.
	 */
	@Test
	public void gameOverShowsTheScoreAndKeepsAHigherHighScore() {
		MainScene s = play();
		LeftBarLayer bar = field(s, "spLeftBar");
		CCMenuItem[] categories = field(bar, "btnCategories");
		for (int round = 0; round < 13; round++) {
			nextDice(s, 5, 5, 5, 5, 5);
			roll(s);
			tap(categories[round]);
		}
		assertEquals("Game Over", ((CCLabel) field(s, "lblRound")).getString());
		run(1.1);
		CCNode score = scene();
		assertTrue(score instanceof ScoreScene);
		assertEquals("170", ((CCLabel) score.getChildren().get(1)).getString());
		assertEquals("0", ((CCLabel) score.getChildren().get(2)).getString());
		assertEquals(170, activity.getHighScore());
		activity.setScore(100);
		assertEquals(170, activity.getHighScore());
	}

	@Test
	public void scoreScreenPlayGoesBackToTheTitle() {
		CCDirector.sharedDirector().replaceScene(ScoreScene.scene(42));
		tap(menuItem(scene(), 0));
		assertTrue(scene() instanceof LogoScene);
	}

	/**
	 * Progress 40 must give 0.4 for both effects and sounds. Both settings start on (see the start
	 * test), so one click each turns notify and hint off, and reopening the options shows check2
	 * unchecked. Resume keeps the same MainScene while Exit goes to the title, and both empty the
	 * overlay.
	 */
	@Test
	public void optionsSetVolumeAndBoxesAndCloseOrExit() {
		MainScene s = play();
		tap(menuItem(s, 1));
		FrameLayout overlay = activity.getLayout();
		assertEquals(1, overlay.getChildCount());
		((SeekBar) activity.findViewById(R.id.seekBar1)).setProgress(40);
		assertEquals(0.4f, SoundEngine.sharedEngine().getEffectsVolume(), 0.001);
		assertEquals(0.4f, SoundEngine.sharedEngine().getSoundsVolume(), 0.001);
		activity.findViewById(R.id.check1).performClick();
		activity.findViewById(R.id.check2).performClick();
		assertFalse(activity.getNotify() || activity.getHint());
		activity.findViewById(R.id.btnResume).performClick();
		run(0.1);
		assertEquals(0, overlay.getChildCount());
		assertSame(s, scene());
		tap(menuItem(s, 1));
		assertFalse(((CheckBox) activity.findViewById(R.id.check2)).isChecked());
		activity.findViewById(R.id.btnExit).performClick();
		run(0.1);
		assertTrue(scene() instanceof LogoScene);
		assertEquals(0, overlay.getChildCount());
	}

	/**
	 * Help and Rules each stack a second view over the options panel, and Back removes it. Opening
	 * the asset throws IOException, failing the test, if help.htm is not packaged.
	 */
	@Test
	public void helpAndRulesOpenFromTheOptionsAndGoBack() throws Exception {
		tap(menuItem(play(), 1));
		FrameLayout overlay = activity.getLayout();
		activity.findViewById(R.id.btnHelp).performClick();
		assertEquals(2, overlay.getChildCount());
		assertEquals("file:///android_asset/html/help.htm",
				shadowOf((android.webkit.WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
		activity.getAssets().open("html/help.htm").close();
		activity.findViewById(R.id.btnBack).performClick();
		assertEquals(1, overlay.getChildCount());
		activity.findViewById(R.id.btnRules).performClick();
		assertEquals(2, overlay.getChildCount());
		activity.findViewById(R.id.btnBack).performClick();
		assertEquals(1, overlay.getChildCount());
	}

	/**
	 * The 0.3 set before the pause survives a setVolume(1) made while paused. A rebuilt activity
	 * then reads 0.3, both settings off and high score 77.
	 */
	@Test
	public void settingsAndHighScoreAreKeptAcrossRuns() {
		activity.setVolume(0.3f);
		activity.setNotify(false);
		activity.setHint(false);
		activity.setScore(77);
		controller.pause();
		activity.setVolume(1);
		controller.resume();
		assertEquals(0.3f, activity.getVolume(), 0);
		controller.pause().stop().destroy();
		controller = Robolectric.buildActivity(Yatzy.class).setup();
		activity = controller.get();
		assertEquals(0.3f, activity.getVolume(), 0);
		assertFalse(activity.getNotify() || activity.getHint());
		assertEquals(77, activity.getHighScore());
	}

	/**
	 * Play, one throw and a die tap must together have played all four effects at left volume 0.5.
	 * Pause mutes the sounds, resume restores 0.5 and destroy clears the effects.
	 */
	@Test
	public void effectsPlayAtTheSetVolumeAndPauseSilencesTheSound() {
		activity.setVolume(0.5f);
		MainScene s = play();
		roll(s);
		tap(((CCSprite[]) field(s, "spDice"))[0]);
		SoundEngine engine = SoundEngine.sharedEngine();
		for (int effect : new int[] { R.raw.button_click, R.raw.buket_click, R.raw.dice_fall, R.raw.dice_click }) {
			assertEquals(0.5f, shadowOf(engine.getEffects()).getResourcePlaybacks(effect).get(0).leftVolume, 0);
		}
		controller.pause();
		assertEquals(0f, engine.getSoundsVolume(), 0);
		controller.resume();
		assertEquals(0.5f, engine.getSoundsVolume(), 0);
		controller.pause().stop().destroy();
		assertNull(engine.getEffects());
	}

	/**
	 * The widths follow each screen's aspect while the phone shapes keep height 640: 640/360 ≈
	 * 1.78 gives 1136 and 480/320 = 1.5 gives 960. The 4:3 tablet shape gets 1024x768 and its own
	 * folder, rack x, bar scale and score y.
	 */
	@Test
	public void screenShapesPickSizeArtAndLayout() {
		String[] shapes = { "w640dp-h360dp-land", "w480dp-h320dp-land", "w1024dp-h768dp-land" };
		int[] widths = { 1136, 960, 1024 }, heights = { 640, 640, 768 }, rackX = { 394, 335, 358 }, scoreY = { 440, 440, 498 };
		String[] folders = { "img/wide/", "img/nor/", "img/tablet/" };
		float[] barScale = { 0.78f, 0.78f, 0.93f };
		for (int i = 0; i < 3; i++) {
			RuntimeEnvironment.setQualifiers(shapes[i]);
			controller.pause().stop().destroy();
			controller = Robolectric.buildActivity(Yatzy.class).setup();
			activity = controller.get();
			MainScene s = play();
			assertEquals(widths[i], (int) field(s, "LOGIC_WIDTH"));
			assertEquals(heights[i], (int) field(s, "LOGIC_HEIGHT"));
			assertEquals(folders[i] + "playBg.png",
					((CCSprite) s.getChildren().get(0)).displayedFrame().getTexture().getPath());
			assertEquals(rackX[i], ((CGPoint[]) field(s, "posFix"))[0].x, 0);
			assertEquals(barScale[i], ((CCNode) field(s, "spLeftBar")).getScaleX(), 0);
			CCDirector.sharedDirector().replaceScene(ScoreScene.scene(0));
			assertEquals(scoreY[i], scene().getChildren().get(1).getPosition().y, 0);
		}
	}
}
