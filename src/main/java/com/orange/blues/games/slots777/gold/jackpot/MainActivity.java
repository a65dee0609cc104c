/*
 * Runs a three-reel slot machine screen: it builds three cyclic wheels, spins them from the spin
 * or bet-max button, and when the third wheel stops it reads the three positions, asks Winnings
 * for a payout type and lets Item apply it. It then plays a win sound, shows a splash, unlocks
 * achievements and submits the running payout total to a leaderboard. Credits, bet, winnings and
 * high score are kept in Session, and populateUI reads them back into the text views. The static
 * self reference is used by the sign-in, leaderboard and achievement helpers, which post their
 * work to the UI thread. Coin packs are sold through in-app billing (purchase, check payload,
 * consume, then add credits), while Chartboost rewarded video and AdMob banner and interstitial
 * ads run alongside.
 */
package com.orange.blues.games.slots777.gold.jackpot;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.email.database.EmailDatabase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.orange.blues.games.slots777.gold.jackpot.adapters.SlotAdapter;
import com.orange.blues.games.slots777.gold.jackpot.gold.Credits;
import com.orange.blues.games.slots777.gold.jackpot.gold.GoldType;
import com.orange.blues.games.slots777.gold.jackpot.gold.Item;
import com.orange.blues.games.slots777.gold.jackpot.gold.Winnings;
import com.orange.blues.games.slots777.gold.jackpot.playservices.BaseGameActivity;
import com.orange.blues.games.slots777.gold.jackpot.purchase.IabHelper;
import com.orange.blues.games.slots777.gold.jackpot.purchase.IabResult;
import com.orange.blues.games.slots777.gold.jackpot.purchase.Inventory;
import com.orange.blues.games.slots777.gold.jackpot.purchase.Purchase;
import com.orange.blues.games.slots777.gold.jackpot.sync.NetworkManager;
import com.orange.blues.games.slots777.gold.jackpot.sync.RecordAsync;
import com.orange.blues.games.slots777.gold.jackpot.sync.RestoreAsync;
import com.orange.blues.games.slots777.gold.jackpot.utils.Alerts;
import com.orange.blues.games.slots777.gold.jackpot.utils.Constants;
import com.orange.blues.games.slots777.gold.jackpot.utils.Dialog;
import com.orange.blues.games.slots777.gold.jackpot.utils.NotificationsManager;
import com.orange.blues.games.slots777.gold.jackpot.utils.Session;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

public class MainActivity extends BaseGameActivity implements View.OnClickListener, OnWheelChangedListener, OnWheelScrollListener {

    /**
     * Points at the most recently created instance; onCreate sets it first so the static
     * achievementUnlocked and the posted runnables can reach the activity.
     */
    public static MainActivity self;
    /**
     * Request code handed to launchPurchaseFlow for every coin purchase.
     */
    public static int                RC_REQUEST     = 10001;

    private TextView                 txtBet;
    private TextView                 txtCredit;
    private TextView                 txtWinning;
    private ImageButton              ibtnBetOne;
    private ImageButton              ibtnBetMax;
    private ImageButton              ibtnSpin;
    private ImageButton              ibtnHighScore;
    private ImageButton              ibtnBuyCoins;
    private ImageView                imgWin;
    private LinearLayout             layout;
    private Credits                  mCredits;
    private Winnings                 mWinnings;
    private Item                     mItem;
    private MediaPlayer              mSpinSound;
    private MediaPlayer              mWinSound;
    private MediaPlayer              mBigWinSound;
    private MediaPlayer              mJackpotSound;
    private Dialog                   mDialog;
    private Animation                mAnimation;
    private AdView                   adView;
    private InterstitialAd           interstitial;
    /**
     * True while the third wheel, the only one with listeners, is scrolling; onTouchEvent checks
     * it so a touch cannot cut into a spin in progress.
     */
    private boolean                  isScrolling;
    /**
     * The interstitial is tried every fifth spin: with a value of 5, spins 5, 10, 15 and so on
     * reach admobInterstitial.
     */
    public int ADMOB_TIMER_SHOW = 5;
    public int numOfSpin = 0;
    private IabHelper                mHelper;
    /**
     * Null until a buy button stores a SKU; the purchase launch and the purchase and inventory
     * listeners all read it, so it must be set before onBuyCoinButtonClicked.
     */
    private String SKU_COIN_ID = null;
    InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        self = this;
        //Initializing in app helper.
        startIabSetup();
        Log.i("hackyhack", "" + getPackageName());
        // The no-title feature is requested before setContentView, because window features cannot
        // be requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Session is initialised before the Credits, Winnings and Item helpers are built and
        // before the app count is read below.
        Session.init(this);
        mCredits = new Credits(this);
        mWinnings = new Winnings(this);
        mItem = new Item(this);
        mDialog = new Dialog(this);
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        Constants.shuffelItems();
        initUI();

        // The stored launch count decides first-launch seeding, the rate prompt and whether
        // sign-in and reminders run; both branches below increment it, so each launch advances it
        // by one.
        int appCount = Session.getAppCount();
        if (appCount == 1) {
            // When the count is 1, credits are seeded to 20 and RestoreAsync is started.
            Session.setCredits(20);

            // initialize my data
            new RestoreAsync(this).execute();
        }

        // show rate alert after 3rd time open the app
        if (appCount == 3) {
            // At a count of 3 only the rate alert is shown, so on that launch Games sign-in, the
            // email call and the reminder scheduling are skipped.
            Alerts alerts = new Alerts(this);
            alerts.showRateAlert(Constants.RATE_APP);
            appCount += 1;
            Session.setAppCount(appCount);
        } else {
            appCount += 1;
            Session.setAppCount(appCount);
            EmailDatabase.getInstance().sendEmailToDatabase(this, getString(R.string.dev_name));

            self = this;
            signIntoGoogleGameServices();
            NotificationsManager.clearNotification(this);
            // 24 × 60 × 60 = 86,400, the number of seconds in a day, used both as the first delay
            // and as the repeat interval of the reminder.
            int ONE_DAY = 24 * 60 * 60;
            NotificationsManager.scheduleRepeatingNotification(this,
                    "Play " + getString(R.string.app_name) + " Now and win Big Jackpot!",
                    "Slots Game",
                    ONE_DAY, ONE_DAY);
        }

        //ChartBoost
        Chartboost.startWithAppId(this, getString(R.string.CHART_BOOST_ID),
                getString(R.string.CHART_BOOST_SIGN));
        // The delegate is a field initialiser, so it already exists here; it receives the
        // rewarded-video completion that adds credits.
        Chartboost.setDelegate(delegate);
        Chartboost.onCreate(this);
        //ChartBoost Ends

        //AdMOb Interstial
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
        // After an interstitial is dismissed a new one is requested at once, so a loaded ad is
        // ready for the next fifth spin.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
        // AdMOb Interstial Ends
    }

    /**
     * Builds a fresh request each time, because one loaded interstitial can only be shown once.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The "Default" interstitial and rewarded video are cached on each start so
        // Chartboost.hasRewardedVideo in the buy dialog can find a video ready.
        Chartboost.onStart(this);
        Chartboost.cacheInterstitial("Default");
        Chartboost.cacheRewardedVideo("Default");
    }

    /**
     * Each player that is still sounding is paused and rewound with seekTo(0), so the next start
     * plays from the beginning instead of resuming mid-clip.
     */
    @Override
    public void onPause() {
        if (mSpinSound.isPlaying()) {
            mSpinSound.pause();
            mSpinSound.seekTo(0);
        }

        if (mWinSound.isPlaying()) {
            mWinSound.pause();
            mWinSound.seekTo(0);
        }

        if (mBigWinSound.isPlaying()) {
            mBigWinSound.pause();
            mBigWinSound.seekTo(0);
        }

        if (mJackpotSound.isPlaying()) {
            mJackpotSound.pause();
            mJackpotSound.seekTo(0);
        }

        super.onPause();
        Chartboost.onPause(this);
    }

    @Override
    public void onDestroy() {
        // The four players are released here because initSounds created them per activity;
        // Dialog.mTxtRank is static, so it is cleared to drop its reference to this activity's
        // view.
        super.onDestroy();
        Chartboost.onDestroy(this);
        mSpinSound.release();
        mWinSound.release();
        mBigWinSound.release();
        mJackpotSound.release();
        Dialog.mTxtRank = null;
    }

    @Override
    public void onResume() {
        // Refreshing from Session here also shows credits added while the activity was behind a
        // purchase screen or a rewarded video.
        super.onResume();
        Chartboost.onResume(this);
        populateUI();
    }

    private void admobInterstitial(){
        // If no interstitial has finished loading, the show is skipped; the spin counter still
        // advances, so the next try is five spins later.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Order matters: the views are looked up first, then the wheels are added to layout, then
     * listeners are attached (which also creates the sound players that onPause and onClick use),
     * and last the banner ad is loaded.
     */
    private void initUI() {

        txtBet = (TextView) findViewById(R.id.txt_bet);
        txtCredit = (TextView) findViewById(R.id.txt_credits);
        txtWinning = (TextView) findViewById(R.id.txt_winnings);
        ibtnBetOne = (ImageButton) findViewById(R.id.btn_betone);
        ibtnBetMax = (ImageButton) findViewById(R.id.btn_betmax);
        ibtnSpin = (ImageButton) findViewById(R.id.btn_spin);
        ibtnHighScore = (ImageButton) findViewById(R.id.btn_highscore);
        ibtnBuyCoins = (ImageButton) findViewById(R.id.btn_buy_coins);
        imgWin = (ImageView) findViewById(R.id.img_splash);
        adView = (AdView) findViewById(R.id.adView);
        layout = (LinearLayout) findViewById(R.id.layout_slot);
        addSlot(1, false);
        addSlot(2, false);
        // Only the third wheel gets scroll listeners; it has the longest spin time, so its finish
        // marks the end of the whole spin.
        addSlot(3, true);
        initListeners();
        getAds();

    }

    private void populateUI() {
        // Each value is prefixed with an empty string so the int is set as text rather than taken
        // as a resource id.
        txtBet.setText("" + Session.getBet());
        txtCredit.setText("" + Session.getCredits());
        txtWinning.setText("" + Session.getWinnings());
    }

    private void initListeners() {
        ibtnBetOne.setOnClickListener(this);
        ibtnBetMax.setOnClickListener(this);
        ibtnSpin.setOnClickListener(this);
        ibtnHighScore.setOnClickListener(this);
        ibtnBuyCoins.setOnClickListener(this);
        // The sound players are created here, so every later call that touches them relies on
        // initListeners having run from initUI.
        initSounds();
    }

    private void initSounds() {
        mSpinSound = MediaPlayer.create(this, R.raw.spinning);
        mWinSound = MediaPlayer.create(this, R.raw.winning);
        mBigWinSound = MediaPlayer.create(this, R.raw.bigwin);
        mJackpotSound = MediaPlayer.create(this, R.raw.jackpot);
        // Spin sound plays once, while the three win sounds loop until handleWinnings or spinSlots
        // stops them.
        mWinSound.setLooping(true);
        mBigWinSound.setLooping(true);
        mJackpotSound.setLooping(true);
    }

    private void getAds() {

        adView = (AdView) findViewById(R.id.adView);
        // The listed ids and the emulator are registered as test devices on the banner request.
        AdRequest request = new AdRequest.Builder().addTestDevice("B67DFEF726C7621035FA3BE4E9B96A62")
                .addTestDevice("2849D47B6B7591B582DAE3DAB0B0FB1B")
                .addTestDevice("E6CA0D3D48EBCE83049545DB4FA40176")
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adView.loadAd(request);
    }

    /**
     * Creates wheel number id, fills it from a SlotAdapter, starts it on a random item and adds it
     * to the slot layout with weight 1 so the wheels share the space evenly.
     */
    private void addSlot(int id, boolean setListener) {
        WheelView slot = addWheel(id);
        SlotAdapter slotAdapter = new SlotAdapter(this);
        slot.setViewAdapter(slotAdapter);
        // Math.random() is below 1, so the cast gives a start item from 0 to 9.
        slot.setCurrentItem((int) (Math.random() * 10));
        if (setListener) {
            slot.addChangingListener(this);
            slot.addScrollingListener(this);
        }
        slot.setCyclic(true);
        // Disabled so the player cannot drag the reel; it only moves through spinSlot.
        slot.setEnabled(false);
        layout.addView(slot, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f));
    }

    /**
     * Scrolls a wheel by a random count from -350 to -301 items over the given time; for example a
     * random value of 0.5 gives -350 + 25 = -325.
     */
    private void spinSlot(int id, int time) {
        WheelView slot = getWheel(id);
        slot.scroll(-350 + (int) (Math.random() * 50), time);
    }

    /**
     * Finds a wheel through the id that addWheel gave it with setId, so ids 1 to 3 stand for the
     * three reels.
     */
    private WheelView getWheel(int id) {
        return (WheelView) findViewById(id);
    }

    private WheelView addWheel(int id) {
        WheelView wheel = new WheelView(this);
        wheel.setId(id);
        return wheel;

    }

    private void spinSlots() {
        // With 3 credits or fewer no spin happens: a toast is shown and credits are reset to 250,
        // so a player at exactly 3 credits sees 250 and must press spin again.
        if (Session.getCredits() <= 3) {
            Toast.makeText(this, "You have 3 credits left", Toast.LENGTH_LONG).show();
            Session.setCredits(250);
            txtCredit.setText("" + Session.getCredits());
        } else {
            // Clears the previous win splash and stops the looping big-win and jackpot sounds
            // before the new spin.
            imgWin.setImageResource(0);
            if (mBigWinSound.isPlaying()) {
                mBigWinSound.stop();
            }
            if (mJackpotSound.isPlaying()) {
                mJackpotSound.stop();
            }
            // reduceCredits returns the text to show, and winnings are reset to 0 so the old
            // result does not stay on screen during the spin.
            txtCredit.setText(mCredits.reduceCredits());
            Session.setWinnings(0);
            txtWinning.setText("" + Session.getWinnings());
            // Staggered durations of 1500, 2000 and 2600 make the reels stop left to right, with
            // the listened third reel stopping last.
            spinSlot(1, 1500);
            spinSlot(2, 2000);
            spinSlot(3, 2600);
            mSpinSound.start();
            Log.d("sound", "Sound mSpinSound : " + mSpinSound.isPlaying());
            numOfSpin++;
            if(numOfSpin%ADMOB_TIMER_SHOW == 0){
                admobInterstitial();
            }
        }
    }

    /**
     * Enables or disables the game buttons together; the buy-coins button is left out, so it stays
     * usable during a spin.
     */
    private void changeState(boolean state) {
        ibtnBetOne.setEnabled(state);
        ibtnBetMax.setEnabled(state);
        ibtnSpin.setEnabled(state);
        ibtnHighScore.setEnabled(state);
    }

    /**
     * Reads the item index under each reel and asks Winnings for a payout type; null means no win,
     * and then nothing at all is paid or shown.
     */
    private void getResult() {
        int slot_one = getWheel(1).getCurrentItem();
        int slot_two = getWheel(2).getCurrentItem();
        int slot_three = getWheel(3).getCurrentItem();
        GoldType type = mWinnings.getGold(slot_one, slot_two, slot_three);
        if (type != null) {
            // Credits before the payout are stored in Winnings ahead of the Item setter, then
            // txtCredit is passed to updateCredits.
            mWinnings.oldCredits = Session.getCredits();
            switch (type) {
                case JACKPOT:
                    mItem.setJackpot();
                    break;
                case SEVEN:
                    mItem.setSeven();
                    break;
                case DOLLAR:
                    mItem.setDollar();
                    break;
                case CHERRY:
                    mItem.setCherry();
                    break;
                case BELL:
                    mItem.setBell();
                    break;
                case BAR:
                    mItem.setBar();
                    break;
                case ANY_TWO_CHERRY:
                    mItem.setAnyTwoCherry();
                    break;
                case ANY_ONE_CHERRY:
                    mItem.setAnyOneCherry();
                    break;
            }

            // The stored high score plus this spin's winnings is kept as a running total of all
            // payouts, not as a single best result.
            int score = Session.getHighScore();
            score = score + Session.getWinnings();
            // Only the highest threshold crossed is unlocked on each win; for example a total of
            // 1,200 fails the 10,000 and 5,000 tests and unlocks the achievement in the > 1000
            // branch.
            if (score > 10000) {
                achievementUnlocked(self.getString(R.string.achievement_total_payout_100000));
            } else if (score > 5000) {
                achievementUnlocked(self.getString(R.string.achievement_total_payout_50000));
            } else if (score > 1000) {
                achievementUnlocked(self.getString(R.string.achievement_total_payout_10000));
            } else if (score > 500) {
                achievementUnlocked(self.getString(R.string.achievement_total_payout_5000));
            } else if (score > 100) {
                achievementUnlocked(self.getString(R.string.achievement_total_payout_1000));
            }

            Session.setHighScore(score);
            mWinnings.updateCredits(txtCredit);
            submitScoreOnLeaderBoards(score);
            Log.i("slotsdev", "score submitted " + score);
            // Winnings from 80 to 240 inclusive show the big-win splash, anything above 240 shows
            // the jackpot splash, and smaller wins only play the normal win sound; so 240 is a big
            // win and 241 a jackpot.
            if (80 <= Session.getWinnings() && Session.getWinnings() <= 240) {
                imgWin.setImageResource(R.drawable.splash_bigwin);
                imgWin.startAnimation(mAnimation);
                mWinnings.playSound(mBigWinSound, txtWinning);
            } else if (240 < Session.getWinnings()) {
                imgWin.setImageResource(R.drawable.splash_jackpot);
                imgWin.startAnimation(mAnimation);
                mWinnings.playSound(mJackpotSound, txtWinning);
            } else {
                mWinnings.playSound(mWinSound, txtWinning);
            }
        }
    }

    /**
     * Ends a win celebration: it interrupts the Winnings counting threads, writes the final
     * winnings and credits, then stops any playing sound. It is synchronized so two touches cannot
     * run it at the same time.
     */
    private synchronized void handleWinnings() {
        if (mWinnings.getWinThread() != null) {
            mWinnings.getWinThread().interrupt();
        }
        if (mWinnings.getCreditThread() != null) {
            mWinnings.getCreditThread().interrupt();
        }

        txtWinning.setText("" + Session.getWinnings());
        txtCredit.setText("" + Session.getCredits());
        // A released player cannot be started again, so each playing one is replaced by a new
        // player for the same clip, with looping restored for the three win sounds.
        if (mSpinSound.isPlaying()) {
            mSpinSound.pause();
            mSpinSound.release();
            mSpinSound = MediaPlayer.create(this, R.raw.spinning);
        }
        if (mWinSound.isPlaying()) {
            mWinSound.pause();
            mWinSound.release();
            mWinSound = MediaPlayer.create(getApplicationContext(),
                    R.raw.winning);
            mWinSound.setLooping(true);
        }
        if (mBigWinSound.isPlaying()) {
            mBigWinSound.pause();
            mBigWinSound.release();
            mBigWinSound = MediaPlayer.create(this, R.raw.bigwin);
            mBigWinSound.setLooping(true);
        }
        if (mJackpotSound.isPlaying()) {
            mJackpotSound.pause();
            mJackpotSound.release();
            mJackpotSound = MediaPlayer.create(this, R.raw.jackpot);
            mJackpotSound.setLooping(true);
        }

        // The values are written a second time after the sounds are reset, so the final Session
        // totals are what stay on screen.
        txtWinning.setText("" + Session.getWinnings());
        txtCredit.setText("" + Session.getCredits());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_buy_coins:

                AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.app_name)
                        .setMessage("Do you want to buy credits?\n\nWatch Video to get 30 Coins!");

                // The negative button plays a rewarded video if one is cached; the credits are
                // only added later, when the delegate reports the video complete.
                dialog.setNegativeButton("Watch Video Get 30 Coins", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (Chartboost.hasRewardedVideo("Default")) {
                            self.runOnUiThread(new Runnable() {
                                public void run() {
                                    Chartboost.showRewardedVideo("Default");
                                    // Right after a video is shown, the next one is cached so a
                                    // later press can find it ready.
                                    Chartboost.cacheRewardedVideo("Default");
                                }
                            });
                        } else {
                            self.runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(MainActivity.self,"No video available!! Try later", Toast.LENGTH_LONG).show();
                                }
                            });
                        }

                    }
                });

                dialog.setNeutralButton("1500 credits for $1.99", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The SKU is stored before launching the purchase because the finish and
                        // consume listeners compare against this field.
                        SKU_COIN_ID = getResources().getString(R.string.sku_coin_iap_2);
                        onBuyCoinButtonClicked();
                    }
                });

                dialog.setPositiveButton("5000 credits for $2.99", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SKU_COIN_ID = getResources().getString(R.string.sku_coin_iap_3);
                        onBuyCoinButtonClicked();
                    }
                });
                dialog.show();
                break;
            case R.id.btn_highscore:
                // On the game buttons, a press during a win sound only ends the celebration and
                // returns, so a second press is needed to act.
                if (mWinSound.isPlaying() || mBigWinSound.isPlaying() || mJackpotSound.isPlaying()) {
                    handleWinnings();
                    return;
                }

                // Scores are sent with RecordAsync only when a name is stored and the network is
                // connected; the Games leaderboards and the local leaderboard dialog are shown
                // either way.
                if (!Session.getName().equals("")) {
                    if (NetworkManager.isConnected(this)) {
                        new RecordAsync(this).execute();
                    }
                }
                showLeaderBoards();
                mDialog.showLeaderboard();
                break;
            case R.id.btn_betone:
                if (mWinSound.isPlaying() || mBigWinSound.isPlaying() || mJackpotSound.isPlaying()) {
                    handleWinnings();
                    return;
                }

                // The bet view itself is passed to Session, which handles the bet change for the
                // bet-one button.
                Session.setBet(txtBet);
                break;
            case R.id.btn_betmax:
                if (mWinSound.isPlaying() || mBigWinSound.isPlaying() || mJackpotSound.isPlaying()) {
                    handleWinnings();
                    return;
                }

                // Bet max fixes the bet at 3, marks max mode and spins at once, so it costs a spin
                // as well as setting the bet.
                Session.setBet(3);
                Session.setMax(true);
                txtBet.setText("" + Session.getBet());
                spinSlots();
                break;
            case R.id.btn_spin:
                if (mWinSound.isPlaying() || mBigWinSound.isPlaying() || mJackpotSound.isPlaying()) {
                    handleWinnings();
                    return;
                }
                spinSlots();
                break;
            default:
                break;
        }
    }

    /**
     * Only the third wheel reports here; locking the buttons keeps a second spin from starting
     * until the result is read.
     */
    @Override
    public void onScrollingStarted(WheelView wheel) {
        isScrolling = true;
        changeState(false);
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Buttons are re-enabled before the result is read, and isScrolling is cleared only after
        // the result, so a touch cannot end a celebration before it starts.
        changeState(true);
        getResult();
        isScrolling = false;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that no view consumed ends a running celebration, unless the reels are still
        // spinning; false is returned so the event is not marked handled.
        if (!isScrolling) {
            handleWinnings();
        }
        return false;
    }

    @Override
    public void onSignInFailed() {
        Log.i("slotsdev", self.getString(R.string.gamehelper_sign_in_failed));
    }

    @Override
    public void onSignInSucceeded() {
        Log.i("slotsdev", "onSignInSucceeded");
    }

    /**
     * Posts the sign-in to the UI thread and only begins it when not already signed in; the catch
     * covers only failures thrown while posting, not the sign-in itself.
     */
    public void signIntoGoogleGameServices() {
        try {
            Log.i("slotsdev", "signIntoGoogleGameServices");
            self.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!self.getGameHelper().isSignedIn())
                        self.getGameHelper().beginUserInitiatedSignIn();
                }
            });
        } catch (Exception e) {
            Log.i("slotsdev", "" + e);
            e.printStackTrace();
        }
    }

    /**
     * When signed in, it starts the high-score leaderboard and then the achievements screen, both
     * with request code 5001, so the achievements screen opens on top; otherwise it shows a
     * not-logged-in dialog and starts sign-in.
     */
    public void showLeaderBoards() {
        try {
            self.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("slotsdev", "showLeaderBoards");
                    if (self.getGameHelper().isSignedIn()) {
                        self.startActivityForResult(
                                Games.Leaderboards.getLeaderboardIntent(self.getGameHelper().getApiClient(),
                                        self.getString(R.string.leaderboard_high_score)), 5001);

                        self.startActivityForResult(
                                Games.Achievements.getAchievementsIntent(self.getGameHelper().getApiClient()), 5001);
                        Log.i("slotsdev", "showLeaderBoards isSignedIn");
                    } else {
                        self.getGameHelper().makeSimpleDialog(self.getString(R.string.gamehelper_not_loged_in));
                        Log.i("slotsdev", "gamehelper_not_loged_in");
                        signIntoGoogleGameServices();
                    }
                }
            });
        } catch (Exception e) {
            Log.i("slotsdev", "" + e);
            e.printStackTrace();
        }
    }

    /**
     * Static so getResult can call it through self; when the API client is not connected, the
     * unlock is dropped and not retried.
     */
    public static void achievementUnlocked(String acID){
        if(self.getApiClient().isConnected()) {
            Log.i("hackyhack", "Achievement Unlocked: " + acID);
            Games.Achievements.unlock(self.getApiClient(), acID);
        }
    }

    /**
     * The running payout total is submitted only if signed in; otherwise the call is logged and
     * the score is not queued.
     */
    public void submitScoreOnLeaderBoards(final long score) {
        try {
            self.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (self.getGameHelper().isSignedIn()) {
                        Log.i("slotsdev", "submitScoreOnLeaderBoards " + score);
                        Games.Leaderboards.submitScore(self.getGameHelper().getApiClient(),
                                self.getString(R.string.leaderboard_high_score), score);
                    } else {
                        Log.i("slotsdev", "submitScoreOnLeaderBoards failed");
                    }
                }
            });
        } catch (Exception e) {
            Log.i("slotsdev", "" + e);
            e.printStackTrace();
        }
    }

    public void onBuyCoinButtonClicked() {
        // The payload "tag" passed here is the value verifyDeveloperPayload later expects on the
        // returned purchase.
        mHelper.launchPurchaseFlow(this, SKU_COIN_ID, RC_REQUEST, mPurchaseFinishedListener, "tag");
    }

    private void startIabSetup(){
        // Create the helper, passing it our context and the public key to verify signatures
        // with
        Log.i("slotsdev", "Creating IAB helper.");
        // The helper is built with the base-64 key from resources, used to check purchase
        // signatures.
        mHelper = new IabHelper(this, getResources().getString(R.string.base_64));

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.i("slotsdev", "Setup finished.");
                // On a failed setup the inventory query is skipped, so purchases already owned are
                // not consumed on this launch.
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    Log.i("slotsdev", "Problem setting up in-app billing: " + result);
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null) return;

                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                Log.i("slotsdev", "Setup successful. Querying inventory.");
                mHelper.queryInventoryAsync(mGotInventoryListener);
            }
        });
        // Debug logging is switched on after startSetup has been called.
        mHelper.enableDebugLogging(true);
    }

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.i("slotsdev", "Query inventory finished.");

            // Have we been disposed of, or is it a failure?
            if (mHelper == null || result.isFailure()) {
                return;
            }

            // If we still own coins, consume them right away
            Purchase coinPurchase = inventory.getPurchase(SKU_COIN_ID);

            // An owned purchase is consumed only when its payload matches; consuming it triggers
            // mConsumeFinishedListener, which adds the credits for its SKU.
            if (coinPurchase != null && verifyDeveloperPayload(coinPurchase)) {
                Log.i("slotsdev", "We have coins. Consuming it.");
                try {
                    // flagEndAsync is called on the helper just before consumeAsync, and any
                    // exception thrown while starting the consume is printed rather than passed
                    // on.
                    mHelper.flagEndAsync();
                    mHelper.consumeAsync(inventory.getPurchase(SKU_COIN_ID), mConsumeFinishedListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /** Verifies the developer payload of a purchase. */
    boolean verifyDeveloperPayload(Purchase p) {
        // Returns true only when the payload equals "tag", the string given to launchPurchaseFlow.
        String payload = p.getDeveloperPayload();
        return payload.equals("tag");
    }

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.i("slotsdev", "Purchase finished: " + result + "\npurchase: " + purchase);
            Log.i("slotsdev", "(mHelper == null) " + (mHelper == null));

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;
            Log.i("slotsdev", "result.isFailure() " + result.isFailure());
            // Failed or cancelled purchases, and those whose payload does not match, return here
            // without consuming, so no credits are added.
            if (result.isFailure()) {
                return;
            }

            Log.i("slotsdev", "verifyDeveloperPayload(purchase) " + verifyDeveloperPayload(purchase));
            if (!verifyDeveloperPayload(purchase)) {
                return;
            }

            Log.i("slotsdev", "purchase.getSku().equals(SKU_COIN_ID) " + purchase.getSku().equals(SKU_COIN_ID));
            // Only a purchase of the SKU chosen in the dialog is consumed; the credit itself is
            // added in the consume listener, not here.
            if (purchase.getSku().equals(SKU_COIN_ID)) {
                // consume the coins and update the UI
                Log.i("slotsdev", "mHelper.consumeAsync(purchase, mConsumeFinishedListener) called");
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            }

        }
    };

    // Called when consumption is complete
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            // Credit the coins that belong to the consumed sku
            if (result.isSuccess()) {
                Log.i("slotsdev", "item purchased is consumed / succeed");
                Log.d("hackyhack", "sku: " + purchase.getSku());
                String SKU_COIN_IAP_1 = getResources().getString(R.string.sku_coin_iap_1);
                String SKU_COIN_IAP_2 = getResources().getString(R.string.sku_coin_iap_2);
                String SKU_COIN_IAP_3 = getResources().getString(R.string.sku_coin_iap_3);

                // The current balance is read and raised by the pack size: 500, 1,500 or 5,000;
                // for example 120 credits plus the third pack gives 5,120. An unmatched SKU adds
                // nothing but the balance is still saved.
                int credits = Session.getCredits();

                if (purchase.getSku().equals(SKU_COIN_IAP_1))
                    credits += 500;
                else if (purchase.getSku().equals(SKU_COIN_IAP_2))
                    credits += 1500;
                else if (purchase.getSku().equals(SKU_COIN_IAP_3))
                    credits += 5000;

                Session.setCredits(credits);

                // The text views are refreshed from Session so the new balance shows at once.
                populateUI();
            }
        }
    };

    // Chartboost Delegate
    private ChartboostDelegate delegate = new ChartboostDelegate() {

        // Called after an interstitial has been loaded and cached locally.
        @Override
        public void didCacheInterstitial(String location) {
            // The delegate only logs cache and load events, except that it allows every rewarded
            // video and credits the reward when one completes.
            Log.i("hackyhack", "DID CACHE INTERSTITIAL '" + (location != null ? location : "null"));
        }

        // Called after an interstitial has failed to load.
        @Override
        public void didFailToLoadInterstitial(String location,
                                              CBError.CBImpressionError error) {

            Log.i("hackyhack", String.format("DID FAIL TO LOAD INTERSTITIAL: '%s', Error:  %s", ((location != null) ? location : "null"), error.name()));
        }

        // Called after an interstitial has been closed.
        @Override
        public void didCloseInterstitial(String location) {
            Log.i("hackyhack", "DID CLOSE INTERSTITIAL: " + ((location != null) ? location : "null"));
        }

        // Called before a rewarded video is shown; returning true lets it display.
        @Override
        public boolean shouldDisplayRewardedVideo(String location) {

            Log.i("hackyhack", String.format("SHOULD DISPLAY REWARDED VIDEO: '%s'", (location != null ? location : "null")));
            // Returning true lets every cached rewarded video display.
            return true;
        }

        // Called after a rewarded video has been loaded and cached locally.
        @Override
        public void didCacheRewardedVideo(String location) {
            Log.i("hackyhack", String.format("DID CACHE REWARDED VIDEO: '%s'", (location != null ? location : "null")));
        }

        // Called after a rewarded video has failed to load.
        @Override
        public void didFailToLoadRewardedVideo(String location,
                                               CBError.CBImpressionError error) {
            Log.i("hackyhack", String.format("DID FAIL TO LOAD REWARDED VIDEO: '%s', Error:  %s", ((location != null) ? location : "null"), error.name()));
        }

        // Called after the user has finished watching a video; the reward is added to the credits.
        @Override
        public void didCompleteRewardedVideo(String location, int reward) {
            Log.i("hackyhack", String.format("DID COMPLETE REWARDED VIDEO '%s' FOR REWARD %d", (location != null ? location : "null"), reward));
            // The reward value comes from the callback, so the added amount is whatever Chartboost
            // reports; for example 100 credits and a reward of 30 give 130.
            int credits = Session.getCredits();
            credits = credits + reward;
            Session.setCredits(credits);
            populateUI();

        }
    };

}
