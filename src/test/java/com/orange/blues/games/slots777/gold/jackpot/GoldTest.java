/*
 * Checks the pay rules under Robolectric. Winnings.getGold maps three reel indices to the winning
 * GoldType or to null, and each Item pay method, at bets one to three, adds its prize to both the
 * winnings and the credits. setUp fixes Constants.items so that each index maps to a known symbol.
 */
package com.orange.blues.games.slots777.gold.jackpot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.orange.blues.games.slots777.gold.jackpot.gold.GoldType;
import com.orange.blues.games.slots777.gold.jackpot.gold.Item;
import com.orange.blues.games.slots777.gold.jackpot.gold.Winnings;
import com.orange.blues.games.slots777.gold.jackpot.utils.Constants;
import com.orange.blues.games.slots777.gold.jackpot.utils.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pay rules: which line wins what, and Item's prizes at each bet. */
@RunWith(RobolectricTestRunner.class)
public class GoldTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).get();
        // Index i shows char_(i + 1): 0 JACKPOT, 1 SEVEN, 2 DOLLAR, 3 CHERRY, 4 BELL, 5 BAR.
        Constants.items = new int[] {R.drawable.char_1, R.drawable.char_2, R.drawable.char_3,
                R.drawable.char_4, R.drawable.char_5, R.drawable.char_6};
    }

    @Test
    public void getGoldFindsTheLinesWinningType() {
        Winnings winnings = new Winnings(activity);
        assertEquals(GoldType.SEVEN, winnings.getGold(1, 1, 1));
        assertEquals(GoldType.CHERRY, winnings.getGold(3, 3, 3));
        // Two cherries win the two-cherry prize even with another symbol between them, and one
        // cherry anywhere, as in 4, 4, 3, wins the one-cherry prize.
        assertEquals(GoldType.ANY_TWO_CHERRY, winnings.getGold(3, 0, 3));
        assertEquals(GoldType.ANY_ONE_CHERRY, winnings.getGold(4, 4, 3));
        // Two jackpots and a bar match no rule, so there is no prize.
        assertNull(winnings.getGold(0, 0, 5));
    }

    @Test
    public void itemPaysItsTableForBetsOneToThree() {
        Item item = new Item(activity);
        Runnable[] pays = {item::setJackpot, item::setSeven, item::setDollar, item::setCherry, item::setBell,
                item::setBar, item::setAnyTwoCherry, item::setAnyOneCherry};
        // Rows follow the order of pays and columns are bets 1 to 3. Most rows are the bet-one
        // prize times the bet, but the jackpot pays 2500 at bet three, not 2400.
        int[][] prizes = {{800, 1600, 2500}, {80, 160, 240}, {40, 80, 120}, {25, 50, 75}, {10, 20, 30},
                {5, 10, 15}, {5, 10, 15}, {2, 4, 6}};
        for (int bet = 1; bet <= 3; bet++) {
            Session.setBet(bet);
            for (int i = 0; i < pays.length; i++) {
                Session.setCredits(100);
                pays[i].run();
                assertEquals(prizes[i][bet - 1], Session.getWinnings());
                assertEquals(100 + prizes[i][bet - 1], Session.getCredits());
            }
        }
    }
}
