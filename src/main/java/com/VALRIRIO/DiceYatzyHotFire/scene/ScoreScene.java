/*
 * Shows the result screen after a game. It displays this game's score and the high score, and
 * hands the score to the Yatzy activity through setScore. The high score is read before setScore
 * is called, so its label shows the value stored before this game's score is passed in. Label and
 * button heights depend on TYPE. Pressing play shows AppLovin and Chartboost interstitials and
 * returns to LogoScene, whose scene() requests another AppLovin interstitial.
 */
package com.VALRIRIO.DiceYatzyHotFire.scene;

import com.VALDALIA.DicePokerExtremeY.Yatzy;
import com.VALDALIA.nodes.LandscapeScene;
import com.applovin.adview.AppLovinInterstitialAd;
import com.chartboost.sdk.Chartboost;

import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.ccColor3B;

public class ScoreScene extends LandscapeScene {
	public static CCScene scene(int score) {
		CCScene s = CCScene.node();
		ScoreScene l = new ScoreScene(score);
		s.addChild(l);
		AppLovinInterstitialAd.show(CCDirector.sharedDirector().getActivity());
		return s;
	}
	
	public ScoreScene(int score) {
		initUI(score);
	}
	
	public void initUI(int score) {
		CCSprite spBG = CCSprite.sprite(PATH_BG+"scoreBg.png");
		spBG.setAnchorPoint(0.0f, 0.0f);
		spBG.setPosition(0.0f, 0.0f);
		addChild(spBG);
	
		// The running activity must be the Yatzy class, or this cast throws ClassCastException.
		Yatzy context = (Yatzy) CCDirector.sharedDirector().getActivity();
		int highScore = context.getHighScore();
		context.setScore(score);
		
		CCLabel lblCurrentScore = CCLabel.makeLabel(""+score, "", 64.0f);
		lblCurrentScore.setColor(ccColor3B.ccYELLOW);
		addChild(lblCurrentScore);
		
		CCLabel lblHighScore = CCLabel.makeLabel(""+highScore, "", 64.0f);
		lblHighScore.setColor(ccColor3B.ccYELLOW);
		addChild(lblHighScore);
		
		CCMenuItemImage btnPlay = CCMenuItemImage.item(
					PATH_COMMON+"playBtn.png", 
					PATH_COMMON+"playBtn.png", 
					this, "onPlay");
		btnPlay.setScale(0.3f);
		
		CCMenu menu = CCMenu.menu(btnPlay);
		menu.setAnchorPoint(0.0f,0.0f);
		menu.setPosition(0.0f, 0.0f);
		addChild(menu);
		
		// These offsets are measured down from the top edge. For example, with TYPE 2 the score
		// sits at LOGIC_HEIGHT-270, the high score 180 below it and the button 150 further down.
		// Other TYPE values use the tighter 200/380/500 set.
		int yScore, yHighScore, yPlay;
		if(TYPE==2) {
			yScore = 270;
			yHighScore = 450;
			yPlay = 600;
		} else {
			yScore = 200;
			yHighScore = 380;
			yPlay = 500;
		}
		
		lblCurrentScore.setPosition(LOGIC_WIDTH/2, LOGIC_HEIGHT-yScore);
		lblHighScore.setPosition(LOGIC_WIDTH/2, LOGIC_HEIGHT-yHighScore);
		btnPlay.setPosition(LOGIC_WIDTH/2, LOGIC_HEIGHT-yPlay);
	}
	
	public void onPlay(Object sender) {
		AppLovinInterstitialAd.show(CCDirector.sharedDirector().getActivity());
		Chartboost.sharedChartboost().showInterstitial();
		CCDirector.sharedDirector().replaceScene(LogoScene.scene());
	}
}
