/*
 * Charges a spin: reduceCredits subtracts the bet stored in Session from the credit balance, saves
 * the result and returns it as text.
 */
package com.orange.blues.games.slots777.gold.jackpot.gold;

import android.app.Activity;

import com.orange.blues.games.slots777.gold.jackpot.utils.Session;

public class Credits
{

    public Credits(Activity activity)
    {
        Session.init(activity);
    }

    public String reduceCredits()
    {

        int bet = Session.getBet();
        int credits = Session.getCredits();

        credits = credits - bet;
        Session.setCredits(credits);
        return Session.getCredits() + "";
    }
}
