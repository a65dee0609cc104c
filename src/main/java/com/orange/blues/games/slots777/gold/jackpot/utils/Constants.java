/*
 * Shared preference keys, UI strings and the slot symbol images, plus an in-place shuffle of those
 * images.
 */
package com.orange.blues.games.slots777.gold.jackpot.utils;

import com.orange.blues.games.slots777.gold.jackpot.R;

import java.util.LinkedHashSet;
import java.util.Set;

public class Constants {

	public final static String NAME = "name";
	public final static String ID = "id";
    public final static String RATE_APP = "Would you like to rate our app?";
    public final static String BET = "bet";
    public final static String CREDITS = "credits";
    public final static String WINNINGS = "winnings";
    public final static String HIGHSCORE = "highScore";
    public final static String MAX = "max";
	public final static CharSequence PLEASE_WAIT = "Please Wait...";
	public final static String INTERNET = "No Internet Connection Found";
	/**
	 * DecimalFormat uses only the last grouping interval, so this pattern groups by threes like
	 * #,###.
	 */
	public static final String NUMBER_FORMAT = "#,##,###";
    public static final String APP_COUNT = "count";

    public static int[] items = new int[]{
            R.drawable.char_1,
            R.drawable.char_2,
            R.drawable.char_3,
            R.drawable.char_5,
            R.drawable.char_6,
            R.drawable.char_4 };

    /**
     * Mutates the shared static array and loops until every index has been drawn as rand, which
     * takes about 15 draws on average for six items. Trace: rand 4 at size 0 swaps slots 4 and 0;
     * rand 4 again swaps slots 4 and 1, and the set stays at one.
     */
    public static void shuffelItems(){
        java.util.Random randomGenerator = new java.util.Random();
        Set<Integer> dummy = new LinkedHashSet<Integer>();
        while (dummy.size() < Constants.items.length) {
            int rand = randomGenerator.nextInt(Constants.items.length);
            int a = Constants.items[rand];
            Constants.items[rand] = Constants.items[dummy.size()];
            Constants.items[dummy.size()] = a;
            dummy.add(rand);
        }
    }
}
