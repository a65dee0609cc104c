/*
 * Pays out a winning spin. Each set method reads the current credits and bet from Session and adds
 * the payout for its combination at that bet. It then records that payout as the latest winnings
 * and writes the new credit total back. Only bets of 1, 2 and 3 are matched; any other bet leaves
 * winnings untouched and stores the credits unchanged.
 */
package com.orange.blues.games.slots777.gold.jackpot.gold;

import android.app.Activity;

import com.orange.blues.games.slots777.gold.jackpot.utils.Session;

public class Item
{

    public Item(Activity activity)
    {
        // Initializes Session with the activity so the static getters and setters used below have
        // it.
        Session.init(activity);
    }

    // Set JACKPOT
    public void setJackpot()
    {

        int credits = Session.getCredits();
        int bet = Session.getBet();

        // Jackpot pays 800 per bet unit for bets 1 and 2 but 2500 at bet 3, more than the 2400 a
        // linear scale would give.
        switch (bet)
        {

            case 1:
                credits = credits + 800;
                Session.setWinnings(800);
                break;
            case 2:
                credits = credits + 1600;
                Session.setWinnings(1600);
                break;
            case 3:
                credits = credits + 2500;

                Session.setWinnings(2500);
                break;
        }

        // Each method writes credits back after its switch, so an unmatched bet stores the same
        // credits it read.
        Session.setCredits(credits);
    }

    // Set 7
    public void setSeven()
    {

        int credits = Session.getCredits();
        int bet = Session.getBet();

        // Seven scales linearly at 80 per bet unit, e.g. bet 2 adds 160.
        switch (bet)
        {

            case 1:
                credits = credits + 80;

                Session.setWinnings(80);
                break;
            case 2:
                credits = credits + 160;

                Session.setWinnings(160);
                break;
            case 3:
                credits = credits + 240;

                Session.setWinnings(240);
                break;
        }

        Session.setCredits(credits);
    }

    // Set Dollar
    public void setDollar()
    {

        int credits = Session.getCredits();
        int bet = Session.getBet();

        // Dollar pays 40 per bet unit.
        switch (bet)
        {

            case 1:
                credits = credits + 40;
                Session.setWinnings(40);
                break;
            case 2:
                credits = credits + 80;

                Session.setWinnings(80);
                break;
            case 3:
                credits = credits + 120;
                Session.setWinnings(120);
                break;
        }

        Session.setCredits(credits);
    }

    // Set Cherry
    public void setCherry()
    {

        int credits = Session.getCredits();
        int bet = Session.getBet();

        // Three cherries pay 25 per bet unit.
        switch (bet)
        {

            case 1:
                credits = credits + 25;

                Session.setWinnings(25);
                break;
            case 2:
                credits = credits + 50;

                Session.setWinnings(50);
                break;
            case 3:
                credits = credits + 75;

                Session.setWinnings(75);
                break;
        }

        Session.setCredits(credits);

    }

    // Set Bell
    public void setBell()
    {

        int credits = Session.getCredits();
        int bet = Session.getBet();

        // Bell pays 10 per bet unit.
        switch (bet)
        {

            case 1:
                credits = credits + 10;

                Session.setWinnings(10);
                break;
            case 2:
                credits = credits + 20;

                Session.setWinnings(20);
                break;
            case 3:
                credits = credits + 30;

                Session.setWinnings(30);
                break;
        }

        Session.setCredits(credits);
    }

    // Set Bar
    public void setBar()
    {

        int credits = Session.getCredits();
        int bet = Session.getBet();

        // Bar pays 5 per bet unit, the same table as two cherries below.
        switch (bet)
        {

            case 1:
                credits = credits + 5;

                Session.setWinnings(5);
                break;
            case 2:
                credits = credits + 10;
                Session.setWinnings(10);
                break;
            case 3:
                credits = credits + 15;

                Session.setWinnings(15);
                break;
        }

        Session.setCredits(credits);
    }

    // Set 2 cherries on a play line
    public void setAnyTwoCherry()
    {

        int credits = Session.getCredits();
        int bet = Session.getBet();


        // Two cherries pay 5 per bet unit; e.g. starting from 100 credits at bet 3, credits become
        // 115 and winnings 15.
        switch (bet)
        {

            case 1:
                credits = credits + 5;

                Session.setWinnings(5);
                break;
            case 2:
                credits = credits + 10;

                Session.setWinnings(10);
                break;
            case 3:
                credits = credits + 15;

                Session.setWinnings(15);
                break;
        }

        Session.setCredits(credits);
    }

    // Set 1 cherry on a play line
    public void setAnyOneCherry()
    {

        int credits = Session.getCredits();
        int bet = Session.getBet();

        // The smallest payout, 2 per bet unit; e.g. bet 2 adds 4.
        switch (bet)
        {

            case 1:
                credits = credits + 2;

                Session.setWinnings(2);
                break;
            case 2:
                credits = credits + 4;

                Session.setWinnings(4);
                break;
            case 3:
                credits = credits + 6;

                Session.setWinnings(6);
                break;
        }

        Session.setCredits(credits);
    }


}
