/*
 * Decides what a spin won and animates the result on screen. getGold turns three reel indices into
 * drawable ids through Constants.items and picks a GoldType. It checks three of a kind first, then
 * any two cherries, then any single cherry. playSound and updateCredits each start a background
 * thread that counts upward every 100 ms and posts each value to a Handler, which sets a TextView.
 * The credit count starts from the public oldCredits field, so it should hold the pre-win balance
 * when updateCredits runs.
 */
package com.orange.blues.games.slots777.gold.jackpot.gold;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.orange.blues.games.slots777.gold.jackpot.R;
import com.orange.blues.games.slots777.gold.jackpot.utils.Constants;
import com.orange.blues.games.slots777.gold.jackpot.utils.Session;

public class Winnings
{

    /**
     * Hold the handler, runnable and thread from the latest playSound and updateCredits calls;
     * each call replaces them.
     */
    private Handler mWinHandler, mCreditHandler;
    private Runnable mWinRunnable, mCreditRunnable;
    private Thread mWinThread, mCreditThread;

    public int oldCredits;

    public Winnings(Activity activity)
    {
        Session.init(activity);
    }

    /**
     * Check if there are icons lined up with the line that were played.
     *
     * @param leftItem   index of the left item in the slotMachine
     * @param middleItem index of the middle item in the slotMachine
     * @param rightItem  index of the right item in the slotMachine
     * @return Type of the gold if there are winnings, otherwise null.
     */
    public GoldType getGold(int leftItem, int middleItem, int rightItem)
    {
        GoldType gold = null;
        // The arguments are indices into Constants.items, and the comparisons below use the
        // drawable resource ids stored there.
        int left = Constants.items[leftItem];
        int middle = Constants.items[middleItem];
        int right = Constants.items[rightItem];

        // Three of a kind is tested first, so three cherries give CHERRY rather than a cherry
        // pair. If all three match a drawable outside the six cases, gold stays null because the
        // cherry checks sit in else branches.
        if (left == middle && left == right)
        {
            switch (left)
            {
                case R.drawable.char_1:
                    gold = GoldType.JACKPOT;
                    break;
                case R.drawable.char_2:
                    gold = GoldType.SEVEN;
                    break;
                case R.drawable.char_3:
                    gold = GoldType.DOLLAR;
                    break;
                case R.drawable.char_4:
                    gold = GoldType.CHERRY;
                    break;
                case R.drawable.char_5:
                    gold = GoldType.BELL;
                    break;
                case R.drawable.char_6:
                    gold = GoldType.BAR;
                    break;
            }
        }
        else if (isAnyTwoCherry(left, middle, right))
        {
            // Tested before the single-cherry rule, which would also match any pair; e.g. cherry,
            // cherry, bell gives ANY_TWO_CHERRY.
            gold = GoldType.ANY_TWO_CHERRY;
        }
        else if (isAnyOneCherry(left, middle, right))
        {
            // Check 1 single cherry
            gold = GoldType.ANY_ONE_CHERRY;
        }

        return gold;
    }

    // Check for 1 single cherry.
    private boolean isAnyOneCherry(int left, int middle, int right)
    {

        // True if at least one of the three positions shows char_4, the drawable getGold treats as
        // the cherry.
        boolean isOneCherry = false;

        if (left == R.drawable.char_4)
        {
            isOneCherry = true;
        }
        else if (middle == R.drawable.char_4)
        {
            isOneCherry = true;
        }
        else if (right == R.drawable.char_4)
        {
            isOneCherry = true;
        }

        return isOneCherry;
    }

    // Check for 2 cherries.
    private boolean isAnyTwoCherry(int left, int middle, int right)
    {

        // True if any two of the three positions both show char_4.
        boolean isTwoCherry = false;

        if (left == middle && left == R.drawable.char_4)
        {
            isTwoCherry = true;
        }
        else if (left == right && left == R.drawable.char_4)
        {
            isTwoCherry = true;
        }
        else if (middle == right && middle == R.drawable.char_4)
        {
            isTwoCherry = true;
        }

        return isTwoCherry;
    }

    // Verify that every slot shows a dollar, bell or bar
    private boolean anyBar(int left, int middle, int right)
    {

        boolean isLeft = false;
        boolean isMiddle = false;
        boolean isRight = false;

        if (left == R.drawable.char_3 || left == R.drawable.char_5 || left == R.drawable.char_6)
        {
            isLeft = true;
        }

        if (middle == R.drawable.char_3 || middle == R.drawable.char_5 || middle == R.drawable.char_6)
        {
            isMiddle = true;
        }

        if (right == R.drawable.char_3 || right == R.drawable.char_5 || right == R.drawable.char_6)
        {
            isRight = true;
        }

        if (isLeft && isMiddle && isRight)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    @SuppressLint("HandlerLeak")
    public void playSound(final MediaPlayer player, final TextView txtWinnings)
    {
        // Read once before the thread starts, so the count target is fixed for this animation.
        final int win = Session.getWinnings();
        player.start();
        // The no-argument Handler binds to the calling thread's Looper, so text updates run on
        // that thread, normally the UI thread.
        mWinHandler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                try {
                    int i = msg.getData().getInt("i");
                    txtWinnings.setText(i + "");

                    // Pauses the sound once the displayed number reaches the winnings, the last
                    // value the thread sends.
                    if (win == Integer.parseInt(txtWinnings.getText().toString()))
                        player.pause();
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        };

        mWinRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                try {
                    // Sends win + 1 values from 0 to win, one every 100 ms; e.g. winnings of 25
                    // take about 2.6 seconds, and winnings of 0 send a single 0 that pauses the
                    // sound after the first tick.
                    for (int i = 0; i <= win; i++) {
                        Thread.sleep(100);
                        Bundle bundle = new Bundle();
                        bundle.putInt("i", i);
                        Message msg = mWinHandler.obtainMessage();
                        msg.setData(bundle);
                        mWinHandler.sendMessage(msg);
                    }
                }
                catch(Exception e){
                    e.printStackTrace();
                }
            }
        };
        mWinThread = new Thread(mWinRunnable);
        mWinThread.start();
    }

    @SuppressLint("HandlerLeak")
    public void updateCredits(final TextView txtCredits )
    {
        mCreditHandler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                try{
                    int i = msg.getData().getInt("i");
                    txtCredits.setText(i + "");
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        };

        mCreditRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                try {
                    // The upper bound is re-read from Session on each pass. Example: oldCredits
                    // 100 and credits 125 send 100 through 125, 26 values over about 2.6 seconds;
                    // if oldCredits already exceeds the credits, nothing is sent.
                    for (int i = oldCredits; i <= Session.getCredits(); i++) {
                        Thread.sleep(100);
                        Bundle bundle = new Bundle();
                        bundle.putInt("i", i);
                        Message msg = mCreditHandler.obtainMessage();
                        msg.setData(bundle);
                        mCreditHandler.sendMessage(msg);
                    }
                }
                catch(Exception e){
                    e.printStackTrace();
                }
            }
        };
        mCreditThread = new Thread(mCreditRunnable);
        mCreditThread.start();
    }

    /**
     * Return the thread from the latest call, or null before the first call.
     */
    public Thread getWinThread(){
        return mWinThread;
    }
    public Thread getCreditThread(){
        return mCreditThread;
    }
}
