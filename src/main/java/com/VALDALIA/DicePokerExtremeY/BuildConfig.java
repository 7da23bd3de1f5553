package com.VALDALIA.DicePokerExtremeY;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
