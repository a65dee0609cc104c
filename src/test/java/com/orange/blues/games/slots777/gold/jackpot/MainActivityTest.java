/*
 * Drives MainActivity through Robolectric as a player would: it clicks buttons, lets the main
 * looper run with Start.idle, and reads the bet, credits and winnings texts and the Session values
 * behind them. spinTo fills every slot of Constants.items with one symbol, so the outcome of a
 * spin is known before it starts. Billing, rewarded videos, interstitials and the Games client are
 * set up through hooks such as completeNextPurchase and addRewardedVideo, and through the client's
 * scores and achievements.
 */
package com.orange.blues.games.slots777.gold.jackpot;

import static com.orange.blues.games.slots777.gold.jackpot.Start.idle;
import static com.orange.blues.games.slots777.gold.jackpot.Start.launch;
import static com.orange.blues.games.slots777.gold.jackpot.Start.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.vending.billing.InAppBillingService;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.orange.blues.games.slots777.gold.jackpot.utils.Constants;
import com.orange.blues.games.slots777.gold.jackpot.utils.Session;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        Start.host();
        // Reset before each test, because spinTo and some tests overwrite this static array in
        // place.
        Constants.items = new int[] {R.drawable.char_1, R.drawable.char_2, R.drawable.char_3,
                R.drawable.char_5, R.drawable.char_6, R.drawable.char_4};
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    /** Every reel shows the symbol, spins with the bet and lets the reels stop. */
    private void spinTo(int symbol) {
        // Because every index now holds this symbol, wherever the reels stop they show three of a
        // kind.
        Arrays.fill(Constants.items, symbol);
        click(R.id.btn_spin);
        idle(2600);
    }

    private int splash() {
        Drawable drawable = ((ImageView) activity.findViewById(R.id.img_splash)).getDrawable();
        // Compares the resource id the splash drawable was created from, because drawables
        // themselves can't be compared for equality.
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void firstLaunchShowsBetCreditsWinningsAndThreeReels() {
        activity = launch();
        assertEquals("1", text(activity, R.id.txt_bet));
        assertEquals("20", text(activity, R.id.txt_credits));
        assertEquals("0", text(activity, R.id.txt_winnings));
        assertEquals(3, ((LinearLayout) activity.findViewById(R.id.layout_slot)).getChildCount());
    }

    @Test
    public void betOneGoesRoundOneToThree() {
        activity = launch();
        String bets = "";
        for (int i = 0; i < 3; i++) {
            click(R.id.btn_betone);
            bets += text(activity, R.id.txt_bet);
        }
        // Starting at 1, three presses read 2, then 3, then back to 1.
        assertEquals("231", bets);
    }

    @Test
    public void betMaxBetsThreeAndSpins() {
        activity = launch();
        click(R.id.btn_betmax);
        assertEquals("3", text(activity, R.id.txt_bet));
        // Bet max takes all 3 credits at once, 20 to 17, and starts a spin, which is why spin is
        // disabled.
        assertEquals("17", text(activity, R.id.txt_credits));
        assertFalse(activity.findViewById(R.id.btn_spin).isEnabled());
    }

    @Test
    public void spinTakesTheBetTurnsTheReelsAndPaysTheLine() {
        activity = launch();
        Arrays.fill(Constants.items, R.drawable.char_2);
        click(R.id.btn_spin);
        // The bet of 1 is taken when the spin starts, 20 to 19, and the bet buttons stay disabled
        // until the reels stop.
        assertEquals("19", text(activity, R.id.txt_credits));
        assertFalse(activity.findViewById(R.id.btn_betone).isEnabled());
        idle(2600);
        assertTrue(activity.findViewById(R.id.btn_betone).isEnabled());
        // Three char_2 symbols pay 80 at bet 1, making 19 + 80 = 99 credits and showing the
        // big-win splash.
        assertEquals(80, Session.getWinnings());
        assertEquals(99, Session.getCredits());
        assertEquals(R.drawable.splash_bigwin, splash());
    }

    @Test
    public void spinWithThreeCreditsOrFewerRefillsInstead() {
        activity = launch();
        // With 3 credits a spin is refused: a toast gives the count and the credits are topped up
        // to 250.
        Session.setCredits(3);
        click(R.id.btn_spin);
        assertEquals("You have 3 credits left", ShadowToast.getTextOfLatestToast());
        assertEquals("250", text(activity, R.id.txt_credits));
        assertTrue(activity.findViewById(R.id.btn_spin).isEnabled());
    }

    @Test
    public void tapDuringTheCountUpShowsTheFinalNumbersAndStopsTheSound() {
        activity = launch();
        spinTo(R.drawable.char_1);
        assertEquals(R.drawable.splash_jackpot, splash());
        click(R.id.btn_betone);
        assertEquals("while the win sound plays a button only skips", "1", text(activity, R.id.txt_bet));

        // A touch ends the count-up at once: 19 credits left after the bet plus the 800 jackpot at
        // bet 1 make 819, and the buttons work again.
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals("800", text(activity, R.id.txt_winnings));
        assertEquals("819", text(activity, R.id.txt_credits));
        click(R.id.btn_betone);
        assertEquals("2", text(activity, R.id.txt_bet));
    }

    @Test
    public void pauseStopsAndRewindsTheSounds() {
        activity = launch();
        click(R.id.btn_spin);
        idle(1000);
        // The field is private, so the test reads it by reflection; renaming mSpinSound breaks
        // this test.
        MediaPlayer spinSound = ReflectionHelpers.getField(activity, "mSpinSound");
        assertTrue(spinSound.isPlaying());
        activity.onPause();
        idle(0);
        assertFalse(spinSound.isPlaying());
        // Pausing must leave the player stopped and at position 0, not just paused.
        assertEquals(0, spinSound.getCurrentPosition());
    }

    @Test
    public void winsAddToTheTotalPayoutThatUnlocksAchievementsAndGoesToTheLeaderboard() {
        activity = launch();
        // A normal first launch signs in to Games at once.
        assertTrue(activity.getGameHelper().isSignedIn());
        click(R.id.btn_betone);
        // At bet 2, three char_2 symbols pay 160, which becomes the high score and the score
        // posted to the high-score leaderboard.
        spinTo(R.drawable.char_2);
        assertEquals(160, Session.getHighScore());
        assertEquals(160L, (long) activity.getApiClient().scores.get(activity.getString(R.string.leaderboard_high_score)));
        assertTrue(activity.getApiClient().achievements.contains(activity.getString(R.string.achievement_total_payout_1000)));
    }

    @Test
    public void highScoreOpensTheLeaderboardAndAchievementsWhenSignedIn() {
        activity = launch();
        click(R.id.btn_highscore);
        // When signed in, the button starts two activities in order: achievements first, then the
        // leaderboard.
        assertEquals(Games.ACTION_SHOW_ACHIEVEMENTS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(Games.ACTION_SHOW_LEADERBOARD, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void everyFifthSpinShowsAnInterstitialAndRequestsAnother() {
        activity = launch();
        // With numOfSpin at 4, this spin is the fifth; the interstitial is expected to have been
        // requested twice by then.
        activity.numOfSpin = 4;
        click(R.id.btn_spin);
        InterstitialAd ad = ReflectionHelpers.getField(activity, "mInterstitialAd");
        assertEquals(2, ad.getRequests());
    }

    @Test
    public void launchSchedulesTheDailyReminderThatShowsTheNotification() throws Exception {
        activity = launch();
        AlarmManager alarms = activity.getSystemService(AlarmManager.class);
        // The reminder repeats daily; sending its PendingIntent by hand runs Receiver, whose
        // notification carries the title and text checked below.
        assertEquals(AlarmManager.INTERVAL_DAY, shadowOf(alarms).peekNextScheduledAlarm().interval);
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        idle(0);
        Notification shown = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Slots Game", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Play Jackpot Slots Now and win Big Jackpot!", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void thirdLaunchAsksForARatingSkipsSignInAndStillShowsAdsAndVideos() {
        // The rating prompt comes on the third launch, so the first two only count.
        launch();
        launch();
        activity = launch();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Would you like to rate our app?", shadowOf(rate).getMessage().toString());
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());

        // On this launch sign-in is skipped, so the high-score button shows the not-signed-in
        // dialog and then signs in.
        assertFalse(activity.getGameHelper().isSignedIn());
        click(R.id.btn_highscore);
        String notSignedIn = activity.getString(R.string.gamehelper_not_loged_in);
        assertTrue(ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> notSignedIn.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))));
        assertTrue(activity.getGameHelper().isSignedIn());

        // A rewarded video worth 30 still takes the credits from 20 to 50 on this launch.
        Chartboost.addRewardedVideo("Default", 30);
        buyCoins(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("50", text(activity, R.id.txt_credits));

        // Ads still run here: the fifth spin again leaves two interstitial requests.
        activity.numOfSpin = 4;
        click(R.id.btn_spin);
        assertEquals(2, ((InterstitialAd) ReflectionHelpers.getField(activity, "mInterstitialAd")).getRequests());
    }

    private void buyCoins(int choice) {
        click(R.id.btn_buy_coins);
        // The buy-coins dialog offers its choices as buttons: neutral and positive buy coin packs,
        // and negative watches a video.
        ShadowAlertDialog.getLatestAlertDialog().getButton(choice).performClick();
        idle(0);
    }

    @Test
    public void buyingCoinsAddsCreditsOnlyForACompletedPurchase() {
        activity = launch();
        buyCoins(DialogInterface.BUTTON_NEUTRAL);
        // Without completeNextPurchase, the neutral choice adds nothing.
        assertEquals("unpaid", "20", text(activity, R.id.txt_credits));

        // Once completeNextPurchase names the SKU, the neutral choice adds 1500, from 20 to 1520,
        // and the positive choice adds 5000, from 1520 to 6520.
        InAppBillingService.completeNextPurchase(activity.getString(R.string.sku_coin_iap_2));
        buyCoins(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("1520", text(activity, R.id.txt_credits));
        InAppBillingService.completeNextPurchase(activity.getString(R.string.sku_coin_iap_3));
        buyCoins(DialogInterface.BUTTON_POSITIVE);
        assertEquals("6520", text(activity, R.id.txt_credits));
    }

    @Test
    public void watchingAVideoAddsItsRewardWhenOneIsThere() {
        activity = launch();
        buyCoins(DialogInterface.BUTTON_NEGATIVE);
        // With no video available the player gets a toast and no credits; after one worth 30 is
        // added, 20 credits become 50.
        assertEquals("No video available!! Try later", ShadowToast.getTextOfLatestToast());

        Chartboost.addRewardedVideo("Default", 30);
        buyCoins(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("50", text(activity, R.id.txt_credits));
    }
}
