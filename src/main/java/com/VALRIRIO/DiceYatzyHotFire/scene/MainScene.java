/*
 * Runs one Yatzy-style play screen in cocos2d: thirteen rounds, each with up to three rolls of
 * five dice, where tapped dice go to a keep rack and stay out of later rolls. A roll flows from
 * onBusket through the basket tilt animation into onFinishBusketRotate, which picks values and
 * scatter spots and animates each free die. Each die's finished animation calls onDice, and the
 * last one re-enables the basket, reports the values to the left bar and, if hints are on,
 * highlights a suggested combination. prepair starts each round and ends the game after the
 * thirteenth. The options overlay is built from Android views on the UI thread; its button presses
 * reach the game thread through stateImageButton and soundState, which the scheduled
 * checkImageButton reads.
 */
package com.VALRIRIO.DiceYatzyHotFire.scene;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.VALRIRIO.DiceYatzyHotFire.scene.layer.LeftBarLayer;
import com.VALDALIA.DicePokerExtremeY.R;
import com.VALDALIA.DicePokerExtremeY.SoundManager;
import com.VALDALIA.DicePokerExtremeY.Yatzy;
import com.VALDALIA.nodes.LandscapeScene;
import com.applovin.adview.AppLovinInterstitialAd;
import com.chartboost.sdk.Chartboost;

import java.util.Random;
import java.util.Vector;

import org.cocos2d.actions.ease.CCEaseSineOut;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCRotateTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

public class MainScene extends LandscapeScene implements View.OnClickListener {

	/**
	 * Screen spots of the five keep-rack slots, filled in initUI from the layout TYPE.
	 */
	private CGPoint[] posFix = new CGPoint[5];
	private CCSprite spBusket1, spBusket2;

	private CCMenuItemSprite btnBasket = null;
	/**
	 * Number of dice whose roll animation has not yet finished; onDice counts it down to zero.
	 */
	private int countDice = 5;
	/**
	 * Face of each die as a 0-based index (0..5) into frameDice, so 0 shows "num1".
	 */
	private int[] dices = new int[5];
	private CCSpriteFrame[] frameDice = new CCSpriteFrame[6];
	private CCSpriteFrame[] frameDiceHint = new CCSpriteFrame[6];
	/**
	 * Rolls left in the current round: 3 at round start, minus one per basket press.
	 */
	private int nTimes = 0;
	private CGPoint posBusket = CGPoint.ccp(900, 100);
	/**
	 * Scatter spot of each die from the latest roll; a die released from the rack returns here.
	 */
	private CGPoint[] posRandom = { CGPoint.zero(), CGPoint.zero(),
			CGPoint.zero(), CGPoint.zero(), CGPoint.zero() };
	/**
	 * Random end angle of each die from the latest roll, reused when it leaves the rack.
	 */
	private int[] angleRandom = new int[5];
	private CCSprite[] spDice = new CCSprite[5];
	private LeftBarLayer spLeftBar = null;
	private CCLabel lblRound = null;
	private Random rnd = new Random();
	private int round = 0;
	private int mScore = 0;
	private boolean soundState = false;
	/**
	 * Keep rack: slot i holds the die sprite shown at posFix[i]. Filled slots are contiguous from
	 * slot 0 and sorted by face, highest first.
	 */
	private CCSprite[] spFix = new CCSprite[5];
	/**
	 * Per die, whether it sits in the keep rack and is skipped by rolls.
	 */
	private boolean[] stateFix = new boolean[5];
	/**
	 * View id of the last options button pressed on the UI thread; checkImageButton acts on it and
	 * sets it back to 0.
	 */
	private int stateImageButton = 0;

	public MainScene() {
		initUI();
	}

	/**
	 * Wraps a new MainScene layer in a CCScene so the director can show it.
	 */
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		MainScene layer = new MainScene();
		scene.addChild(layer);
		AppLovinInterstitialAd.show(CCDirector.sharedDirector()
				.getActivity());
		return scene;
	}

	private void initUI() {
		setIsTouchEnabled(true);

		int x0, y0, deltaX;
		// Rack layout per TYPE. With TYPE 0 the slots fall at x = 394, 483, 572, 661, 750, and y0
		// counts down from the top edge.
		if (TYPE == 0) {
			x0 = 394;
			deltaX = 89;
			y0 = 590;
		} else if (TYPE == 1) {
			x0 = 335;
			deltaX = 75;
			y0 = 600;
		} else {
			x0 = 358;
			deltaX = 80;
			y0 = 800 - 83;
		}

		for (int i = 0; i < 5; i++) {
			posFix[i] = CGPoint.ccp(x0 + deltaX * i, LOGIC_HEIGHT - y0);
		}

		// Each face gets a plain frame and an "_act" frame; hint() swaps between the two to
		// highlight dice.
		for (int i = 0; i < frameDice.length; i++) {
			CCTexture2D tex = CCTextureCache.sharedTextureCache().addImage(
					PATH_COMMON + "num" + (i + 1) + ".png");
			frameDice[i] = CCSpriteFrame.frame(tex,
					CGRect.make(0, 0, tex.getWidth(), tex.getHeight()),
					CGPoint.zero());
			tex = CCTextureCache.sharedTextureCache().addImage(
					PATH_COMMON + "num" + (i + 1) + "_act.png");
			frameDiceHint[i] = CCSpriteFrame.frame(tex,
					CGRect.make(0, 0, tex.getWidth(), tex.getHeight()),
					CGPoint.zero());
		}

		CCSprite spBG = CCSprite.sprite(PATH_BG + "playBg.png");
		spBG.setAnchorPoint(0, 0);
		spBG.setPosition(0, 0);
		addChild(spBG);

		spLeftBar = new LeftBarLayer(LOGIC_WIDTH, LOGIC_HEIGHT);
		addChild(spLeftBar);

		spBusket1 = CCSprite.sprite(PATH_COMMON + "buket_off.png");
		spBusket2 = CCSprite.sprite(PATH_COMMON + "buket_on.png");
		btnBasket = CCMenuItemSprite.item(spBusket1, spBusket2, this,
				"onBusket");
		btnBasket.setIsEnabled(false);
		// Puts the basket flush in the bottom-right corner, using its size before the 0.8 scale
		// below.
		posBusket = CGPoint.ccp(
				LOGIC_WIDTH - btnBasket.getBoundingBox().size.width / 2,
				btnBasket.getBoundingBox().size.height / 2);
		btnBasket.setScale(0.8f);
		btnBasket.setPosition(posBusket);

		// All dice start on the basket showing face 1; prepair hides them until the first roll.
		for (int i = 0; i < spDice.length; i++) {
			spDice[i] = CCSprite.sprite(frameDice[0]);
			addChild(spDice[i]);
			spDice[i].setPosition(posBusket);
		}

		CCMenuItemImage btnOption = CCMenuItemImage.item(PATH_COMMON
				+ "optionsBtn.png", PATH_COMMON + "optionsBtn.png", this,
				"onOption");
		btnOption.setPosition(0, 0);
		btnOption.setAnchorPoint(0, 0);

		if (TYPE == 2) {
			spLeftBar.setScale(0.93f);
			btnOption.setScale(0.3f);
		} else if (TYPE == 1) {
			spLeftBar.setScale(0.78f);
			btnOption.setScale(0.25f);
		} else {
			spLeftBar.setScale(0.78f);
			btnOption.setScale(0.25f);
		}

		CCMenu menu = CCMenu.menu(btnBasket, btnOption);
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);
		addChild(menu);

		lblRound = CCLabel.makeLabel("Round", "font/Impact.ttf", 128);
		lblRound.setColor(ccColor3B.ccYELLOW);
		lblRound.setPosition(LOGIC_WIDTH * 0.6f, LOGIC_HEIGHT / 2);
		addChild(lblRound);
		lblRound.setVisible(false);

		// Starts round 1; prepair increments round from 0.
		prepair(0);
	}

	/**
	 * Handles a basket press. Rolls are refused with a dialog when none are left or when all five
	 * dice are kept. Otherwise the free dice are reset and hidden, one roll is used, and the
	 * basket tilts before the dice are thrown.
	 */
	public void onBusket(Object sender) {
		lblRound.setVisible(false);
		if (nTimes == 0) {
			AppLovinInterstitialAd.show(CCDirector.sharedDirector()
					.getActivity());
			final Yatzy activity = (Yatzy) CCDirector.sharedDirector()
					.getActivity();
			final AlertDialog.Builder builder = new AlertDialog.Builder(
					activity);
			builder.setTitle("NO MORE ROLLS");
			builder.setMessage("You used all your rolls this turn.\nScore in Category.");
			builder.setPositiveButton("OK", null);
			// AlertDialog must be shown from the Android UI thread, not the cocos2d thread this
			// callback runs on.
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					builder.show();
				}
			});
			Chartboost.sharedChartboost().showInterstitial();
			AppLovinInterstitialAd.show(CCDirector.sharedDirector()
					.getActivity());
			return;
		}

		// state ends true only if every die is in the keep rack.
		boolean state = true;
		for (int i = 0; i < stateFix.length; i++) {
			state &= stateFix[i];
		}
		if (state) {
			final Yatzy activity = (Yatzy) CCDirector.sharedDirector()
					.getActivity();
			final AlertDialog.Builder builder = new AlertDialog.Builder(
					activity);
			builder.setTitle("NO DICE LEFT");
			builder.setMessage("All the dice are in the keep rack!");
			builder.setPositiveButton("OK", null);
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					builder.show();

				}
			});
			return;
		}

		SoundManager.sharedSoundManager().playEffect(R.raw.buket_click);

		// Kept dice are left in their rack slots; only free dice go back to the basket, hidden,
		// before the throw.
		for (int i = 0; i < spDice.length; i++) {
			if (!stateFix[i]) {
				spDice[i].setPosition(posBusket);
				spDice[i].setVisible(false);
				spDice[i].setRotation(0);
			}
		}

		// Stays disabled until onDice sees the last die land, so a second roll cannot start
		// mid-animation.
		btnBasket.setIsEnabled(false);

		nTimes--;
		// The left bar gets the number of rolls used: 1 after the first roll of a round, 3 after
		// the last.
		spLeftBar.setBasket(3 - nTimes);

		btnBasket.setNormalImage(spBusket2);

		// Tilts 45 degrees to a random side and back, 0.25 s each, then calls
		// onFinishBusketRotate.
		CCRotateTo rotate1, rotate2;
		if (rnd.nextBoolean()) {
			rotate1 = CCRotateTo.action(0.25f, -45);
			rotate2 = CCRotateTo.action(0.25f, 0);
		} else {
			rotate1 = CCRotateTo.action(0.25f, 45);
			rotate2 = CCRotateTo.action(0.25f, 0);
		}
		CCCallFuncN func = CCCallFuncN.action(this, "onFinishBusketRotate");
		CCSequence seq = CCSequence.actions(rotate1, rotate2, func);
		btnBasket.runAction(seq);
	}

	/**
	 * Called once per rolled die when its animation ends. When the count reaches zero, every die
	 * is at rest, so the values are sent out and the basket works again.
	 */
	public void onDice(Object sender) {
		countDice--;
		if (countDice == 0) {
			spLeftBar.setState(dices);
			btnBasket.setIsEnabled(true);
			hint();
		}
	}

	/**
	 * Highlights the dice that make up a suggested combination, if hints are enabled on the
	 * activity.
	 */
	private void hint() {
		Yatzy activity = (Yatzy) CCDirector.sharedDirector().getActivity();
		if (!activity.getHint()) {
			return;
		}
		Vector<Integer> info = calcDices(dices);
		Vector<Integer> infoHint = new Vector<Integer>();
		// Each face that shows three or more times adds one hint entry per die showing it. For
		// dice {2,2,2,4,4}, infoHint becomes [2,2,2].
		for (int i = 0; i < info.size(); i++) {
			if (info.get(i) >= 3) {
				for (int j = 0; j < info.get(i); j++) {
					infoHint.add(i);
				}
			}
		}

		// Exactly three of a kind plus a pair adds the pair, so {2,2,2,4,4} becomes [2,2,2,4,4], a
		// full house.
		for (int i = 0; i < info.size(); i++) {
			if (info.get(i) == 2 && infoHint.size() == 3) {
				infoHint.add(i);
				infoHint.add(i);
			}
		}

		// Five consecutive faces: starting at face index 0 or 1, every one of the five following
		// faces must appear.
		for (int i = 0; i < 2; i++) {
			boolean possible = true;
			for (int j = 0; j < 5; j++) {
				possible &= info.get(i + j) > 0;
			}
			if (possible) {
				for (int j = 0; j < 5; j++) {
					infoHint.add(i + j);
				}
				break;
			}
		}

		// Only when nothing has been found so far is a run of four consecutive faces tried,
		// starting at index 0, 1 or 2.
		if (infoHint.size() == 0) {
			for (int i = 0; i < 3; i++) {
				boolean possible = true;
				for (int j = 0; j < 4; j++) {
					possible &= info.get(i + j) > 0;
				}
				if (possible) {
					for (int j = 0; j < 4; j++) {
						infoHint.add(i + j);
					}
					break;
				}

			}
		}

		// Indexes of dice not yet highlighted, so a face listed twice marks two different dice.
		Vector<Integer> orderDice = new Vector<Integer>();
		for (int i = 0; i < 5; i++) {
			orderDice.add(i);
		}

		// Clears highlights from any earlier hint before new ones are applied.
		for (int i = 0; i < 5; i++) {
			spDice[i].setDisplayFrame(frameDice[dices[i]]);
		}

		int value = -1;
		// Takes hint values in order and highlights the first unmarked die with that face,
		// removing both from their lists.
		while (infoHint.size() > 0) {
			value = infoHint.get(0);
			for (int i = 0; i < orderDice.size(); i++) {
				if (value == dices[orderDice.get(i)]) {
					spDice[orderDice.get(i)].setDisplayFrame(frameDiceHint[dices[orderDice
							.get(i)]]);
					orderDice.remove(i);
					infoHint.remove(0);
					break;
				}
			}

		}
	}

	/**
	 * Scheduled by prepair one second after "Game Over" appears; it opens the score screen with
	 * the final score.
	 */
	public void gameover(float dt) {
		AppLovinInterstitialAd.show(CCDirector.sharedDirector()
				.getActivity());

		CCDirector.sharedDirector().replaceScene(ScoreScene.scene(mScore));
	}

	/**
	 * Counts how many dice show each face. Slot k holds the count of face index k, so {2,2,2,4,4}
	 * gives [0,0,3,0,2,0]. Values must be 0..5.
	 */
	public Vector<Integer> calcDices(int[] dices) {
		int[] count = new int[6];
		Vector<Integer> info = new Vector<Integer>();
		for (int i = 0; i < 5; i++) {
			count[dices[i]]++;
		}

		for (int i = 0; i < 6; i++) {
			info.add(count[i]);
		}
		return info;
	}

	/**
	 * Starts the next round: clears the keep rack, hides the dice at the basket and gives three
	 * rolls. The score argument is only stored once round 13 is passed, when the game ends
	 * instead.
	 */
	public void prepair(int score) {

		for (int i = 0; i < stateFix.length; i++) {
			stateFix[i] = false;
			spFix[i] = null;
		}

		round++;

		if (round > 13) {
			mScore = score;
			lblRound.setString("Game Over");
			lblRound.setVisible(true);
			// No interval value is given to gameover; it replaces the scene, so this scene's timer
			// does not run again.
			schedule("gameover", 1.0f);
			btnBasket.setIsEnabled(false);
			return;
		}

		lblRound.setString("Round " + round);
		spLeftBar.setRound(round);
		lblRound.setVisible(true);

		for (int i = 0; i < spDice.length; i++) {
			spDice[i].setPosition(posBusket);
			spDice[i].setVisible(false);
			spDice[i].setRotation(0);
		}
		nTimes = 3;
		spLeftBar.setBasket(3 - nTimes);

		btnBasket.setNormalImage(spBusket1);
		btnBasket.setIsEnabled(true);
	}

	/**
	 * Runs when the basket tilt ends. It chooses scatter spots for all five dice, gives each free
	 * die a new face and throws it there.
	 */
	public void onFinishBusketRotate(Object sender) {
		// After the last roll the basket keeps its "on" image until prepair resets it.
		if (nTimes != 0) {
			btnBasket.setNormalImage(spBusket1);
		}

		// Rejection sampling: a spot in the 40%–90% band of width and height is redrawn until it
		// is at least 140 units from every earlier die's spot.
		for (int i = 0; i < posRandom.length; i++) {
			while (true) {
				boolean possible = true;
				posRandom[i].x = rnd.nextInt((int) (LOGIC_WIDTH * 0.5f))
						+ LOGIC_WIDTH * 0.4f;
				posRandom[i].y = rnd.nextInt((int) (LOGIC_HEIGHT * 0.5f))
						+ LOGIC_HEIGHT * 0.4f;

				for (int j = 0; j < i; j++) {
					if (CGPoint.ccpDistance(posRandom[i], posRandom[j]) < 140) {
						possible = false;
						break;
					}
				}

				if (possible) {
					break;
				}

			}
		}

		// Starts at five and drops by one per kept die, so it equals the number of onDice calls
		// that will come.
		countDice = 5;
		for (int i = 0; i < spDice.length; i++) {
			if (stateFix[i]) {
				countDice--;
				continue;
			}
			dices[i] = rnd.nextInt(frameDice.length);
			spDice[i].setDisplayFrame(frameDice[dices[i]]);
			spDice[i].setVisible(true);

			// The tag holds the face so addFix can sort rack sprites by value.
			spDice[i].setTag(dices[i]);

			CCMoveTo moveTo = CCMoveTo.action(0.5f, posRandom[i]);
			angleRandom[i] = rnd.nextInt(360);
			// Spins one full turn plus the random angle, ending at angleRandom[i].
			CCRotateBy rotate = CCRotateBy.action(0.5f, angleRandom[i] + 360);
			CCSpawn spa = CCSpawn.actions(moveTo, rotate);
			CCEaseSineOut ease = CCEaseSineOut.action(spa);
			CCCallFuncN func = CCCallFuncN.action(this, "onDice");
			CCSequence seq = CCSequence.actions(ease, func);
			spDice[i].runAction(seq);
		}

		SoundManager.sharedSoundManager().playEffect(R.raw.dice_fall);
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		CGPoint pos = convertTouchToNodeSpace(event);

		// Only the first die whose box contains the touch is toggled, so overlapping dice toggle
		// just one.
		for (int i = 0; i < spDice.length; i++) {
			if (CGRect.containsPoint(spDice[i].getBoundingBox(), pos)) {
				clickDice(i);
				break;
			}
		}

		return super.ccTouchesBegan(event);
	}

	/**
	 * Each tap flips a die between the keep rack and its scatter spot.
	 */
	private void clickDice(int index) {
		SoundManager.sharedSoundManager().playEffect(R.raw.dice_click);

		stateFix[index] = !stateFix[index];
		if (stateFix[index]) {
			addFix(index);
		} else {
			removeFix(index);
		}
	}

	/**
	 * Takes the die out of its rack slot and sends it back to posRandom. Every filled slot after
	 * it shifts one place left, so the rack stays contiguous from slot 0.
	 */
	private void removeFix(int index) {
		boolean canMove = false;
		for (int i = 0; i < 5; i++) {
			if (spDice[index] == spFix[i]) {
				spFix[i] = null;
				canMove = true;
				moveRandom(index);
			} else if (spFix[i] != null && canMove) {
				spFix[i - 1] = spFix[i];
				spFix[i] = null;
				moveFix(i - 1);
			}
		}
	}

	/**
	 * Insertion into the sorted rack. Scanning from slot 4 down, smaller dice slide one slot right
	 * until a die with an equal or higher face is found, and the new die goes just after it. With
	 * rack [5,3], adding 4 moves 3 to slot 2 and places 4 in slot 1. At most four dice are in the
	 * rack here, so slot i+1 is within range.
	 */
	private void addFix(int index) {
		for (int i = 4; i >= 0; i--) {
			if (spFix[i] == null) {
				if (i == 0) {
					spFix[i] = spDice[index];
					moveFix(i);
					return;
				}
			} else if (spFix[i].getTag() >= dices[index]) {
				spFix[i + 1] = spDice[index];
				moveFix(i + 1);
				return;
			} else {
				spFix[i + 1] = spFix[i];
				spFix[i] = null;
				moveFix(i + 1);

				if (spFix[i] == null && i == 0) {
					spFix[i] = spDice[index];
					moveFix(i);
					return;
				}
			}
		}
	}

	/**
	 * Slides a rack sprite to its slot and turns it upright over 0.2 s.
	 */
	private void moveFix(int targetIndex) {
		CCMoveTo move = CCMoveTo.action(0.2f, posFix[targetIndex]);
		CCRotateTo rotate = CCRotateTo.action(0.2f, 0);
		CCSpawn spawn = CCSpawn.actions(move, rotate);
		spFix[targetIndex].runAction(spawn);
	}

	/**
	 * Sends a released die back to its scatter spot and angle over 0.2 s.
	 */
	private void moveRandom(int targetIndex) {
		CCMoveTo move = CCMoveTo.action(0.2f, posRandom[targetIndex]);
		CCRotateTo rotate = CCRotateTo.action(0.2f, angleRandom[targetIndex]);
		CCSpawn spawn = CCSpawn.actions(move, rotate);
		spDice[targetIndex].runAction(spawn);
	}

	/**
	 * Polls every frame for options-overlay presses until onClickResume unschedules it.
	 */
	public void onOption(Object sender) {
		schedule("checkImageButton");
		SoundManager.sharedSoundManager().playEffect(R.raw.button_click);
		openOption();
		Chartboost.sharedChartboost().showInterstitial();
		AppLovinInterstitialAd.show(CCDirector.sharedDirector()
				.getActivity());
	}

	/**
	 * The overlay is added at index 0 of the activity's FrameLayout. Rules and help views later go
	 * at index 1, which closeSubView removes.
	 */
	private void openOption() {
		final Yatzy activity = (Yatzy) CCDirector.sharedDirector()
				.getActivity();
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				LayoutInflater layoutInflater = (LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				FrameLayout layout = activity.getLayout();
				View vi = layoutInflater.inflate(R.layout.option, null);
				layout.addView(vi, 0);

				ImageButton btnResume = (ImageButton) vi
						.findViewById(R.id.btnResume);
				ImageButton btnExit = (ImageButton) vi
						.findViewById(R.id.btnExit);
				ImageButton btnRules = (ImageButton) vi
						.findViewById(R.id.btnRules);
				ImageButton btnHelp = (ImageButton) vi
						.findViewById(R.id.btnHelp);
				SeekBar volumeBar = (SeekBar) vi.findViewById(R.id.seekBar1);

				CheckBox checkNotify = (CheckBox) vi.findViewById(R.id.check1);
				checkNotify.setChecked(activity.getNotify());
				checkNotify
						.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(
									CompoundButton buttonView, boolean isChecked) {
								activity.setNotify(isChecked);

							}
						});

				CheckBox checkHint = (CheckBox) vi.findViewById(R.id.check2);
				checkHint.setChecked(activity.getHint());
				checkHint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						activity.setHint(isChecked);
					}
				});

				volumeBar.setProgress((int) (activity.getVolume() * 100));
				volumeBar
						.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

							@Override
							public void onStopTrackingTouch(SeekBar seekBar) {

							}

							@Override
							public void onStartTrackingTouch(SeekBar seekBar) {

							}

							@Override
							public void onProgressChanged(SeekBar seekBar,
									int progress, boolean fromUser) {
								// Maps the bar to 0..1; progress 50 of a max of 100 gives volume
								// 0.5.
								float volume = progress * 1.0f
										/ seekBar.getMax();
								activity.setVolume(volume);
							}
						});

				// These buttons report to onClick on the UI thread; resume and exit are carried
				// out later on the game thread by checkImageButton.
				btnResume.setOnClickListener(MainScene.this);
				btnExit.setOnClickListener(MainScene.this);
				btnRules.setOnClickListener(MainScene.this);
				btnHelp.setOnClickListener(MainScene.this);

			}
		});
	}

	/**
	 * Runs on the Android UI thread. Rules, help, back and shop-exit are handled here directly.
	 * Every press sets soundState and records its id for checkImageButton.
	 */
	@Override
	public void onClick(View v) {
		AppLovinInterstitialAd.show(CCDirector.sharedDirector()
				.getActivity());
		soundState = true;
		switch (v.getId()) {
		case R.id.btnExitSop:
			openOption();
			break;

		case R.id.btnBack:
			closeSubView();
			break;

		case R.id.btnRules:
			showRules();
			break;

		case R.id.btnHelp:
			openHelp();
			break;

		case R.id.btnExit:
			AppLovinInterstitialAd.show(CCDirector
					.sharedDirector().getActivity());
			break;

		}
		stateImageButton = v.getId();
	}

	/**
	 * Removes the view at index 1: the rules or help page over the options overlay.
	 */
	private void closeSubView() {
		Yatzy activity = (Yatzy) CCDirector.sharedDirector().getActivity();
		FrameLayout layout = activity.getLayout();
		layout.removeViewAt(1);

		Chartboost.sharedChartboost().showInterstitial();
		AppLovinInterstitialAd.show(CCDirector.sharedDirector()
				.getActivity());
	}

	private void openHelp() {
		Yatzy activity = (Yatzy) CCDirector.sharedDirector().getActivity();
		FrameLayout layout = activity.getLayout();
		LayoutInflater layoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View vi = layoutInflater.inflate(R.layout.help, null);
		// Index 1 places the help page above the options overlay at index 0.
		layout.addView(vi, 1);

		WebView webview = (WebView) vi.findViewById(R.id.webView);
		webview.loadUrl("file:///android_asset/html/help.htm");

		Button btnBack = (Button) vi.findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
	}

	private void showRules() {

		Yatzy activity = (Yatzy) CCDirector.sharedDirector().getActivity();
		FrameLayout layout = activity.getLayout();
		LayoutInflater layoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View vi = layoutInflater.inflate(R.layout.rules, null);
		layout.addView(vi, 1);

		ImageButton btnBack = (ImageButton) vi.findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
	}

	@SuppressWarnings("unused")
	private void onClickChips() {

		Yatzy activity = (Yatzy) CCDirector.sharedDirector().getActivity();
		FrameLayout layout = activity.getLayout();
		LayoutInflater layoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View vi = layoutInflater.inflate(R.layout.chips, null);
		layout.addView(vi, 0);

		ImageButton btnChip1 = (ImageButton) vi.findViewById(R.id.btnChip1);
		ImageButton btnChip2 = (ImageButton) vi.findViewById(R.id.btnChip2);
		ImageButton btnChip3 = (ImageButton) vi.findViewById(R.id.btnChip3);
		ImageButton btnChip4 = (ImageButton) vi.findViewById(R.id.btnChip4);
		ImageButton btnExitShop = (ImageButton) vi.findViewById(R.id.btnExitSop);

		btnChip1.setOnClickListener(this);
		btnChip2.setOnClickListener(this);
		btnChip3.setOnClickListener(this);
		btnChip4.setOnClickListener(this);
		btnExitShop.setOnClickListener(this);

	}

	/**
	 * Runs on the game thread each frame while the overlay is open. It plays the click sound owed
	 * from onClick, then carries out resume or exit. Other ids stay in stateImageButton and are
	 * ignored.
	 */
	public void checkImageButton(float dt) {
		if (soundState) {
			soundState = false;
			SoundManager.sharedSoundManager().playEffect(R.raw.button_click);
		}

		switch (stateImageButton) {
		case R.id.btnResume:
			stateImageButton = 0;
			onClickResume();
			break;
		case R.id.btnExit:
			stateImageButton = 0;
			AppLovinInterstitialAd.show(CCDirector
					.sharedDirector().getActivity());
			Chartboost.sharedChartboost().showInterstitial();
			onClickExit();
			break;
		}
	}

	/**
	 * Stops the polling and, on the UI thread, clears every view from the activity's layout, so
	 * the overlay and any open page go together.
	 */
	private void onClickResume() {
		unschedule("checkImageButton");
		final Yatzy activity = (Yatzy) CCDirector.sharedDirector()
				.getActivity();
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				FrameLayout layout = activity.getLayout();
				layout.removeAllViews();

			}
		});
	}

	/**
	 * Goes back to the logo scene, then tears down the overlay in the same way as resume.
	 */
	private void onClickExit() {
		CCDirector.sharedDirector().replaceScene(LogoScene.scene());
		onClickResume();
	}

}
