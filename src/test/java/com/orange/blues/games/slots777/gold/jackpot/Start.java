package com.orange.blues.games.slots777.gold.jackpot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.orange.blues.games.slots777.gold.jackpot.utils.Constants;

import java.io.FileOutputStream;
import java.time.Duration;

import kankan.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import playersapi.PlayersServer;

/**
 * The start: Robolectric hosts MainActivity as a device would. Run with `mvn -q test -Dtest=Start`;
 * it prints what the main screen shows and saves a picture of it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static final String IMEI = "356938035643809";

    /** The host's part: the device knows its sound files and has an IMEI. */
    public static void host() {
        // Every sound file is reported as 2600 ms long and ready at once; Robolectric's media
        // player rejects a data source it has no info for.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(2600, 0));
        // The app reads this IMEI through TelephonyManager.getDeviceId.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setDeviceId(IMEI);
    }

    /** Launches MainActivity and lets the main looper run what the launch posted. */
    public static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() leaves tasks posted to the main looper; idle(0) runs those already due without
        // moving the clock.
        idle(0);
        return activity;
    }

    /** Runs the main looper's tasks that are due within the next millis ms. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void start() throws Exception {
        host();
        PlayersServer.start();
        MainActivity activity = launch();

        System.out.println("Bet: " + text(activity, R.id.txt_bet) + "  Credits: " + text(activity, R.id.txt_credits)
                + "  Winnings: " + text(activity, R.id.txt_winnings));
        for (int reel = 1; reel <= 3; reel++) {
            // Reels have view ids 1 to 3, and a reel's current item indexes Constants.items.
            int item = ((WheelView) activity.findViewById(reel)).getCurrentItem();
            System.out.println("Reel " + reel + ": " + activity.getResources().getResourceEntryName(Constants.items[item]));
        }

        View screen = activity.getWindow().getDecorView();
        // createBitmap throws if the decor view has not been laid out to a nonzero size.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels come only from the native graphics mode set on the class.
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as target/screen.png");
    }
}
