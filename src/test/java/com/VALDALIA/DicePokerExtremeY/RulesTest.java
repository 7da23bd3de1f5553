package com.VALDALIA.DicePokerExtremeY;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.VALRIRIO.DiceYatzyHotFire.scene.MainScene;
import com.VALRIRIO.DiceYatzyHotFire.scene.layer.LeftBarLayer;

import org.cocos2d.nodes.CCSprite;
import org.junit.Test;

/** The scoring and hint rules that the rolls rest on. */
public class RulesTest extends GameTest {

	/** Scores offered for 1's to 6's, 3X, 4X, full house, small and large straight, chance, Yatzy. */
	private static int[] offered(LeftBarLayer bar, int... dice) {
		// setState takes faces 0 to 5, as the dice array holds them.
		bar.setState(dice);
		return field(bar, "score");
	}

	@Test
	public void eachCategoryScoresItsPattern() {
		// Built on its own at the wide size, with no scene around it.
		LeftBarLayer bar = new LeftBarLayer(1136, 640);
		// Faces 2, 2, 2, 5, 5: 2's 6, 5's 10, 3X 16, full house 25, chance 16.
		assertArrayEquals(new int[] { 0, 6, 0, 0, 10, 0, 16, 0, 25, 0, 0, 16, 0 }, offered(bar, 1, 1, 1, 4, 4));
		assertArrayEquals(new int[] { 0, 0, 0, 20, 0, 0, 20, 20, 0, 0, 0, 20, 50 }, offered(bar, 3, 3, 3, 3, 3));
		assertArrayEquals(new int[] { 1, 0, 0, 0, 20, 0, 21, 21, 0, 0, 0, 21, 0 }, offered(bar, 4, 4, 0, 4, 4));
		// Faces 1, 2, 4, 3, 4: 4's 8, small straight 30, chance 14.
		assertArrayEquals(new int[] { 1, 2, 3, 8, 0, 0, 0, 0, 0, 30, 0, 14, 0 }, offered(bar, 0, 1, 3, 2, 3));
		assertArrayEquals(new int[] { 0, 2, 3, 4, 5, 6, 0, 0, 0, 30, 40, 20, 0 }, offered(bar, 5, 1, 3, 2, 4));
	}

	/** How many dice show their hinted face after these dice are thrown and land. */
	private static int hints(MainScene s, int... dice) {
		nextDice(s, dice);
		// Calls the basket's end-of-throw callback directly, so no tap or throw is needed.
		s.onFinishBusketRotate(null);
		run(1);
		int n = 0;
		for (CCSprite die : (CCSprite[]) field(s, "spDice")) {
			n += hinted(die) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void hintsPickKindsFullHouseAndStraights() {
		MainScene s = play();
		assertEquals(5, hints(s, 2, 4, 2, 4, 4));
		assertEquals(5, hints(s, 1, 5, 3, 2, 4));
		// Faces 4, 1, 2, 4, 3 make a small straight of four dice, so one 4 is left unhinted.
		assertEquals(4, hints(s, 3, 0, 1, 3, 2));
		assertEquals(4, hints(s, 5, 5, 0, 5, 5));
		assertEquals(5, hints(s, 1, 1, 1, 1, 1));
		// Two pairs and a 5 fit no hinted pattern.
		assertEquals(0, hints(s, 0, 0, 1, 1, 4));
	}
}
