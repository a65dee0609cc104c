/*
 * Static facade that reads and writes game state as preferences through a single Utils instance.
 * init must run first or every accessor throws NullPointerException, and each init rebinds the
 * facade to the newest activity.
 */
package com.orange.blues.games.slots777.gold.jackpot.utils;

import android.app.Activity;
import android.widget.TextView;

public class Session {

	private static Utils mUtils;

	public static void init(Activity activity) {
		mUtils = new Utils(activity);
	}

	public static void setCredits(int val) {
		mUtils.setPreference(Constants.CREDITS, val);
	}

	public static int getCredits() {
		return mUtils.getPreference(Constants.CREDITS, 0);
	}

	public static void setWinnings(int val) {
		mUtils.setPreference(Constants.WINNINGS, val);
	}

	public static int getWinnings() {
		return mUtils.getPreference(Constants.WINNINGS, 0);
	}

	public static void setBet(int val) {
		mUtils.setPreference(Constants.BET, val);
	}

	public static int getBet(){
		int bet = mUtils.getPreference(Constants.BET, 0);
        // An unset or zero bet reads as 1.
        if(bet==0) bet++;
        return bet;
	}

	public static void setHighScore(int val) {
		mUtils.setPreference(Constants.HIGHSCORE, val);
	}

	public static int getHighScore() {
		return mUtils.getPreference(Constants.HIGHSCORE, 0);
	}

	public static void setMax(boolean val) {
		mUtils.setPreference(Constants.MAX, val);
	}

	public static boolean isMax() {
		return mUtils.getPreference(Constants.MAX, false);
	}

    public static int getAppCount() {
        // Defaults to 1, not 0, when never stored.
        return mUtils.getPreference(Constants.APP_COUNT, 1);
    }

    public static void setAppCount(int val) {
        mUtils.setPreference(Constants.APP_COUNT, val);
    }

	public static String getName() {
		// Defaults to an empty string, which Dialog treats as no name.
		return mUtils.getPreference(Constants.NAME, "");
	}

	public static void setName(String val) {
		mUtils.setPreference(Constants.NAME, val);
	}

	public static String getId() {
		return mUtils.getPreference(Constants.ID, "");
	}

	public static void setId(String val) {
		mUtils.setPreference(Constants.ID, val);
	}

    /**
     * Cycles the stored bet 1, 2, 3, 1 and shows it: stored 2 becomes 3, stored 3 or more becomes
     * 1, and 0 is read as 1 so it becomes 2.
     */
    public static void setBet(TextView betValue) {
        int bet = Session.getBet();
        if (bet >= 3) {
            Session.setBet(1);
        } else {
            bet++;
            Session.setBet(bet);
        }
        betValue.setText("" + Session.getBet());
    }
}
