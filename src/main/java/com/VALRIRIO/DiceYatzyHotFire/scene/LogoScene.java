/*
 * Shows the splash screen: a full-screen background, a centred play button and a loop of sparkle
 * sprites that fade in and out at random spots. scene() wraps a new layer in a CCScene and shows
 * an AppLovin interstitial before returning it. The sparkle loop reschedules itself with a fresh
 * random delay each time. Pressing play stops that loop and any running actions, plays a click
 * sound and replaces the scene with MainScene.
 */
package com.VALRIRIO.DiceYatzyHotFire.scene;

import com.VALDALIA.DicePokerExtremeY.R;
import com.VALDALIA.DicePokerExtremeY.SoundManager;
import com.VALDALIA.nodes.LandscapeScene;
import com.applovin.adview.AppLovinInterstitialAd;

import java.util.Random;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

public class LogoScene extends LandscapeScene {
	Random rnd = new Random();
	
	public static CCScene scene() {
		CCScene s = CCScene.node();
		LogoScene l = new LogoScene();
		s.addChild(l);
		// The interstitial is requested each time this scene is built, not only on first launch.
		AppLovinInterstitialAd.show(CCDirector.sharedDirector().getActivity());
		return s;
	}
	
	public LogoScene() {
		initUI();
	}
	
	public void initUI() {
		CCSprite spBG = CCSprite.sprite(PATH_BG+"splash.png");
		spBG.setPosition(0.0f, 0.0f);
		spBG.setAnchorPoint(0.0f, 0.0f);
		addChild(spBG);
		
		CCMenuItemImage btnPlay = CCMenuItemImage.item(
					PATH_COMMON+"playBtn.png", 
					PATH_COMMON+"playBtn.png", 
					this, "onPlay");
		btnPlay.setPosition(LOGIC_WIDTH/2, LOGIC_HEIGHT/2);
		btnPlay.setScale(0.3f);
		
		CCMenu menu = CCMenu.menu(btnPlay);
		menu.setAnchorPoint(0.0f,0.0f);
		menu.setPosition(0.0f, 0.0f);
		addChild(menu);
		
		// With no interval, this schedules shine every frame. The first call then switches it to a
		// random interval.
		this.schedule("shine");
	}

	public void onPlay(Object sender) {
		// Stopping actions and unscheduling shine first means no new sparkle is added to a layer
		// that is leaving the stage.
		stopAllActions();
		unscheduleAllSelectors();
		SoundManager.sharedSoundManager().playEffect(R.raw.button_click);
		CCDirector.sharedDirector().replaceScene(MainScene.scene());
	}
	
	public void shine(float dt) {
		// Each call drops the current schedule and registers a new one below, so every gap gets
		// its own random length.
		unschedule("shine");
		
		CCSprite spShine = CCSprite.sprite(PATH_COMMON+"shine.png");
		
		// This keeps sparkles inside the middle 80% of the screen. For example, with a width of
		// 800, nextInt(640) gives 0..639, plus 80, so x is 80..719. The height is handled the same
		// way on the next line.
		float x = rnd.nextInt((int) (LOGIC_WIDTH*0.8f)) + LOGIC_WIDTH*0.1f;
		float y = rnd.nextInt((int) (LOGIC_HEIGHT*0.8f)) + LOGIC_HEIGHT*0.1f;
		spShine.setPosition(x, y);
		// The sprite starts invisible so that the fade-in shows it from zero. Each sparkle lives
		// 0.5 s + 0.5 s before the callback removes it.
		spShine.setOpacity(0);
		addChild(spShine);
		
		CCFadeIn fadeIn = CCFadeIn.action(0.5f);
		CCFadeOut fadeOut = CCFadeOut.action(0.5f);
		CCCallFuncN func = CCCallFuncN.action(this, "onFinishShine");
		CCSequence seq = CCSequence.actions(fadeIn, fadeOut, func);
		spShine.runAction(seq);
		
		// reschedule the next shine after a random delay
		float time = rnd.nextFloat();
		// nextFloat is in [0,1), so the next sparkle comes within a second. A delay of 0 means the
		// next frame.
		schedule("shine", time);
	}
	
	public void onFinishShine(Object sender) {
		// CCCallFuncN passes the node that ran the sequence, which is the sparkle sprite itself.
		// Removing it with cleanup keeps finished sparkles from piling up as children.
		CCNode ncSender = (CCNode) sender;
		ncSender.removeFromParentAndCleanup(true);
	}
}
