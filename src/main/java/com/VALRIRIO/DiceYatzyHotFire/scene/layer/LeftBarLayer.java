/*
 * Builds the scorecard sidebar for a 13-category Yatzy game. setState turns five dice into face
 * counts. One check per category computes what that roll would earn there and hands it to
 * notifyCategories, which previews it and reveals the button for each category not yet used. A
 * button tap goes through onClick to click. It locks that category, adds its score to the grand
 * total and, for categories 0..5, to the upper-section sum, then disables every button and passes
 * the total to MainScene.prepair. Arrays share category indices 0..12. lblScores also uses 13 for
 * the upper sum, 14 for the total, 15 for the round and 16 for the basket.
 */
package com.VALRIRIO.DiceYatzyHotFire.scene.layer;

import com.VALRIRIO.DiceYatzyHotFire.scene.MainScene;

import java.util.Vector;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class LeftBarLayer extends CCLayer {
	private final float real_width = 310; 
	
	private CCLabel[] lblScores = new CCLabel[17];
	private CCLabel[] lblCategories = new CCLabel[15];
	private CCMenuItemImage[] btnCategories = new CCMenuItemImage[13];
	/**
	 * A true entry marks a used category. Its score is then frozen, because notifyCategories skips
	 * it.
	 */
	private boolean[] stateCategories = new boolean[13];
	/**
	 * This holds the latest preview score per category, which click adds into the totals.
	 */
	private int[] score = new int[13];
	
	private int totalScore = 0;
	private int bnsScore = 0;
	
	private final int WIDTH;
	private final int HEIGHT;
	
	public LeftBarLayer(int width, int height) {
		for(int i=0; i<stateCategories.length; i++)
			stateCategories[i] = false;
		
		WIDTH = width;
		HEIGHT = height;
		initUI();
	}
	
	public void initUI() {
		setContentSize(WIDTH, HEIGHT);
		setAnchorPoint(0.0f, 1.0f);
		setPosition(0.0f, 0.0f);
		
		CCSprite spBG = CCSprite.sprite("img/common/left_bar.png");
		spBG.setAnchorPoint(0.0f, 1.0f);
		spBG.setPosition(0.0f, HEIGHT);
		addChild(spBG);
		
		// Y values are measured from the top and flipped with HEIGHT - y below. The x of 77.5
		// holds categories 0..5 and 232.5 holds 6..12.
		CGPoint[] posBtns = {
				CGPoint.ccp(77.5f, 108.0f), 
				CGPoint.ccp(77.5f, 188.0f), 
				CGPoint.ccp(77.5f, 268.0f), 
				CGPoint.ccp(77.5f, 348.0f),
				CGPoint.ccp(77.5f, 428.0f), 
				CGPoint.ccp(77.5f, 508.0f), 
				CGPoint.ccp(232.5f, 108.0f), 
				CGPoint.ccp(232.5f, 188.0f), 
				CGPoint.ccp(232.5f, 268.0f), 
				CGPoint.ccp(232.5f, 348.0f),
				CGPoint.ccp(232.5f, 428.0f), 
				CGPoint.ccp(232.5f, 508.0f), 
				CGPoint.ccp(232.5f, 588.0f) };
		
		for(int i=0; i<btnCategories.length; i++) {
			btnCategories[i] = CCMenuItemImage.item(
					"img/common/rateBtn.png", 
					"img/common/rateBtn.png", 
					this, "onClick");
			btnCategories[i].setScale(0.9f);
			// The 10000 offset lets onClick recover the category index from the tag.
			btnCategories[i].setTag(10000+i);
			btnCategories[i].setPosition(posBtns[i].x, HEIGHT-posBtns[i].y);
			// Buttons stay hidden and disabled until the first setState reveals the unused ones.
			btnCategories[i].setVisible(false);
			btnCategories[i].setIsEnabled(false);
		}
		CCMenu menu = CCMenu.menu(btnCategories);
		menu.setAnchorPoint(0.0f, 0.0f);
		menu.setPosition(0.0f, 0.0f);
		addChild(menu);
		
		String[] strCategory = {
				"1`s", "2`s", "3`s", "4`s", "5`s", "6`s",
				"3X", "4X", "FullH", "SmStr", "LgStr", "Chnc", 
				"Yatzy", "BNS"};
		
		CGPoint[] posLabels = {
				CGPoint.ccp(135.0f, 108.0f), 
				CGPoint.ccp(135.0f, 188.0f), 
				CGPoint.ccp(135.0f, 268.0f), 
				CGPoint.ccp(135.0f, 348.0f),
				CGPoint.ccp(135.0f, 428.0f), 
				CGPoint.ccp(135.0f, 508.0f), 
				CGPoint.ccp(175.0f, 108.0f), 
				CGPoint.ccp(175.0f, 188.0f), 
				CGPoint.ccp(175.0f, 268.0f), 
				CGPoint.ccp(175.0f, 348.0f), 
				CGPoint.ccp(175.0f, 428.0f), 
				CGPoint.ccp(175.0f, 508.0f), 
				CGPoint.ccp(175.0f, 588.0f),
				CGPoint.ccp(135.0f, 588.0f) };
		
		for(int i=0; i<strCategory.length; i++) {
			lblCategories[i] = CCLabel.makeLabel(strCategory[i], "", 28.0f);
			lblCategories[i].setColor(ccColor3B.ccBLACK);
			lblCategories[i].setPosition(posLabels[i].x, HEIGHT-posLabels[i].y);
			
			// Labels in the right column (indices 6..12) grow rightward from x=175. The rest,
			// including BNS at index 13, end at x=135.
			if(i>5 && i<13) 
				lblCategories[i].setAnchorPoint(0.0f, 0.5f);
			else
				lblCategories[i].setAnchorPoint(1.0f, 0.5f);
				
			addChild(lblCategories[i]);
		}
		
		CGPoint[] posScores = {
				CGPoint.ccp(20.0f, 108.0f), 
				CGPoint.ccp(20.0f, 188.0f), 
				CGPoint.ccp(20.0f, 268.0f), 
				CGPoint.ccp(20.0f, 348.0f),
				CGPoint.ccp(20.0f, 428.0f), 
				CGPoint.ccp(20.0f, 508.0f), 
				CGPoint.ccp(290.0f, 108.0f), 
				CGPoint.ccp(290.0f, 188.0f), 
				CGPoint.ccp(290.0f, 268.0f), 
				CGPoint.ccp(290.0f, 348.0f),
				CGPoint.ccp(290.0f, 428.0f), 
				CGPoint.ccp(290.0f, 508.0f), 
				CGPoint.ccp(290.0f, 588.0f), 
				CGPoint.ccp(20.0f, 588.0f),
				CGPoint.ccp(155.0f, 668.0f), 
				CGPoint.ccp(77.5f, 668.0f), 
				CGPoint.ccp(232.5f, 668.0f) };
		
		for(int i=0; i<lblScores.length; i++) {
			// Right-column scores are right-aligned at x=290, and left-column ones start at x=20.
			// Index 14 is the large centred total and index 13 the upper-section sum. Both start
			// at "0"; the others start blank.
			if(i>5 && i<13) {
				lblScores[i] = CCLabel.makeLabel(" ", "", 28.0f);
				lblScores[i].setAnchorPoint(1.0f, 0.5f);
				lblScores[i].setColor(ccColor3B.ccWHITE);
			} else if(i==14) {
				lblScores[i] = CCLabel.makeLabel("0", "", 48.0f);
				lblScores[i].setAnchorPoint(0.5f, 0.5f);
				lblScores[i].setColor(ccColor3B.ccYELLOW);
			} else if(i==13) {
				lblScores[i] = CCLabel.makeLabel("0", "", 28.0f);
				lblScores[i].setAnchorPoint(0.0f, 0.5f);
				lblScores[i].setColor(ccColor3B.ccWHITE);
			} else if(i>14) {
				lblScores[i] = CCLabel.makeLabel(" ", "", 28.0f);
				lblScores[i].setAnchorPoint(0.0f, 0.5f);
				lblScores[i].setColor(ccColor3B.ccWHITE);
			} else {
				lblScores[i] = CCLabel.makeLabel(" ", "", 28.0f);
				lblScores[i].setAnchorPoint(0.0f, 0.5f);
				lblScores[i].setColor(ccColor3B.ccWHITE);
			}
			
			lblScores[i].setPosition(posScores[i].x, HEIGHT-posScores[i].y);
			addChild(lblScores[i]);
		}
	}

	/**
	 * Each check writes only its own category index, so the order of these calls does not change
	 * the result.
	 */
	public void setState(int[] dices) {
		Vector<Integer> info = calcDices(dices);
		
		checkYatzy(info);
		checkChnc(info);
		checkLgStr(info);
		checkSmStr(info);
		checkFullHouse(info);
		check4X(info);
		check3X(info);
		check6s(info);
		check5s(info);
		check4s(info);
		check3s(info);
		check2s(info);
		check1s(info);
	}
	
	/**
	 * This gives the pip total, since index i stands for face i+1. For example, counts
	 * [0,2,0,0,3,0] give 2*2 + 3*5 = 19.
	 */
	private int calcAllScore(Vector<Integer> info) {
		int score = 0;
		for(int i=0; i<info.size(); i++) {
			score += info.get(i) * (i+1);
		}
		return score;
	}
	
	private boolean checkYatzy(Vector<Integer> info) {
		int score = 0;
		
		for(int i=0; i<6; i++) {
			// Five of a kind scores a flat 50.
			if(info.get(i)==5) {
				score = 50;
				break;
			}
		}
		
		notifyCategories(12, score);
		return true;
	}
	
	private boolean checkChnc(Vector<Integer> info) {
		boolean result = false;
		int score; 
		
		score = calcAllScore(info);
		result = true;
		
		notifyCategories(11, score);
		return result;
	}
	
	private boolean checkLgStr(Vector<Integer> info) {
		int score = 0;
		
		// This tries runs of five faces starting at index 0 or 1, i.e. 1-5 or 2-6. For example,
		// dice showing 2,3,4,5,6 fill indices 1..5, so i=1 passes and the score is 40.
		for(int i=0; i<2; i++) {
			boolean isStrg = true;
			for(int j=0; j<5; j++)
				isStrg &= (info.get(i+j)>0);
			
			if(isStrg) {
				score = 40;
				break;
			}
		}
		
		notifyCategories(10, score);
		return true;
	}
	
	private boolean checkSmStr(Vector<Integer> info) {
		int score = 0;
		
		// This tries runs of four starting at index 0, 1 or 2, and any match scores 30.
		for(int i=0; i<3; i++) {
			boolean isStrg = true;
			for(int j=0; j<4; j++)
				isStrg &= (info.get(i+j)>0);
			
			if(isStrg) {
				score = 30;
				break;
			}
		}
		
		notifyCategories(9, score);
		return true;
	}
	
	private boolean checkFullHouse(Vector<Integer> info) {
		int score = 0;
		int indexKind3 = -1;
		int indexKind2 = -1;
		
		for(int i=0; i<6; i++) {
			int count = info.get(i);
			if (count == 3)
				indexKind3 = i;
			if (count == 2)
				indexKind2 = i;
		}
		
		// This needs one face counted exactly 3 and another exactly 2. Five of a kind has neither,
		// so it scores 0 here.
		if (indexKind3 != -1 && indexKind2 != -1) {
			score = 25;
		} 
		
		notifyCategories(8, score);
		return true;
	}
	
	private boolean check4X(Vector<Integer> info) {
		int score = 0;
		
		for(int i=0; i<6; i++) {
			// Five of a kind also meets >= 4. The score is the full pip total, not just the
			// matching dice.
			if(info.get(i) >= 4) {
				score = calcAllScore(info);
				break;
			}
		}
		
		notifyCategories(7, score);
		return true;
	}
	
	private boolean check3X(Vector<Integer> info) {
		int score = 0;
		
		for(int i=0; i<6; i++) {
			if(info.get(i) >= 3) {
				score = calcAllScore(info);
				break;
			}
		}
		
		notifyCategories(6, score);
		return true;
	}
	
	private boolean check6s(Vector<Integer> info) {
		boolean result = false;
		int count = info.get(5);
		// This is the count times the face value. For example, three 6s give 18. The five checks
		// below follow the same pattern for faces 5 down to 1.
		int score = count * 6;

		result = true;
		
		notifyCategories(5, score);
		return result;
	}
	
	private boolean check5s(Vector<Integer> info) {
		boolean result = false;
		int count = info.get(4);
		int score = count * 5;

		result = true;
		
		notifyCategories(4, score);
		return result;
	}
	
	private boolean check4s(Vector<Integer> info) {
		boolean result = false;
		int count = info.get(3);
		int score = count * 4;

		result = true;
		
		notifyCategories(3, score);
		return result;
	}
	
	private boolean check3s(Vector<Integer> info) {
		boolean result = false;
		int count = info.get(2);
		int score = count * 3;

		result = true;
		
		notifyCategories(2, score);
		return result;
	}
	
	private boolean check2s(Vector<Integer> info) {
		boolean result = false;
		int count = info.get(1);
		int score = count * 2;

		result = true;
		
		notifyCategories(1, score);
		return result;
	}
	
	private boolean check1s(Vector<Integer> info) {
		boolean result = false;
		int count = info.get(0);
		int score = count * 1;
		
		result = true;
		
		notifyCategories(0, score);
		return result;
	}
	
	private void notifyCategories(int index, int score) {
		// Locked categories are skipped, so their label keeps the score recorded by click.
		if(!stateCategories[index]) {
			btnCategories[index].setVisible(true);
			btnCategories[index].setIsEnabled(true);
			
			// A zero preview blanks the label and sets the button opacity to 0. The button is
			// still enabled, so tapping that spot records 0 for the category.
			if(score==0) {
				lblScores[index].setString(" ");
				lblCategories[index].setColor(ccColor3B.ccBLACK);
				btnCategories[index].setOpacity(0);
			} else {
				lblScores[index].setString(""+score);
				lblScores[index].setColor(ccColor3B.ccWHITE);
				lblCategories[index].setColor(ccColor3B.ccYELLOW);
				btnCategories[index].setOpacity(255);
			}
			this.score[index] = score;
		}
	}
	
	// counts how many dice show each face (index 0..5)
	public Vector<Integer> calcDices(int[] dices) {
		// Only the first five entries are read. Each must be 0..5 because it is used directly as
		// an index, so a die showing v is stored as v-1.
		int[] count = new int[6];
		Vector<Integer> info = new Vector<Integer>();
		
		for (int i=0; i<5; i++)
			count[dices[i]]++;
		for(int i=0; i<6; i++)
			info.add(count[i]);
		
		return info;
	}
	
	public void onClick(Object sender) {
		CCMenuItemImage item = (CCMenuItemImage) sender;
		int tag = item.getTag()-10000;
		
		click(tag);
	}
	
	private void click(int index) {
		// Locking first keeps later setState calls from overwriting this category's score.
		stateCategories[index] = true;
		totalScore += score[index];
		if(index<6)
			bnsScore += score[index];
		
		lblScores[index].setColor(ccColor3B.ccWHITE);
		lblCategories[index].setColor(ccColor3B.ccYELLOW);
		lblScores[index].setString(""+score[index]);
		lblScores[14].setString(""+totalScore);
		lblScores[13].setString(""+bnsScore);
		
		// Every button is disabled until the next setState. That call re-enables only unlocked
		// categories, so this one stays hidden for good.
		for(int i=0; i<btnCategories.length; i++) {
			btnCategories[i].setIsEnabled(false);
		}
		btnCategories[index].setVisible(false);
		
		// The parent must be a MainScene, or this cast throws ClassCastException.
		MainScene parent = (MainScene) getParent();
		parent.prepair(totalScore);
	}
	
	public void setRound(int round) {
		lblScores[15].setString(""+round);
	}
	
	public void setBasket(int basket) {
		lblScores[16].setString(""+basket);
	}
}
