/*
 * Exercises the player-sync features end to end through MainActivity, against a PlayersServer
 * started for each test. Players are seeded by POSTing to Urls.getAllPlayersUrl through UrlSync,
 * and the tests then launch, open the leaderboard and check Session, the leaderboard dialog's
 * views and toasts. The leaderboard dialog is found among all shown dialogs by its player list.
 */
package com.orange.blues.games.slots777.gold.jackpot;

import static com.orange.blues.games.slots777.gold.jackpot.Start.idle;
import static com.orange.blues.games.slots777.gold.jackpot.Start.launch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.orange.blues.games.slots777.gold.jackpot.sync.Player;
import com.orange.blues.games.slots777.gold.jackpot.sync.UrlSync;
import com.orange.blues.games.slots777.gold.jackpot.sync.Urls;
import com.orange.blues.games.slots777.gold.jackpot.utils.Constants;
import com.orange.blues.games.slots777.gold.jackpot.utils.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import playersapi.PlayersServer;

/** The players server's jobs, through MainActivity and the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

    private PlayersServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Start.host();
        // Started before and stopped after each test, so each test seeds its own players.
        server = PlayersServer.start();
        // The sync tasks run as soon as they are started; their results still come on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void addPlayer(String imei, String name, int score) throws Exception {
        new UrlSync().getUrlResponse(Urls.getAllPlayersUrl(), new Player().mapPlayer(name, "" + score, imei));
    }

    /** Opens the players leaderboard, and lets it load the players. */
    private void openLeaderboard() {
        activity.findViewById(R.id.btn_highscore).performClick();
        idle(1500);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T inLeaderboard(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Among the shown dialogs, only the leaderboard has list_player, which tells it apart
            // from any other dialog on screen.
            if (dialog.findViewById(R.id.list_player) != null) {
                return (T) dialog.findViewById(id);
            }
        }
        // Failing here names the problem, instead of letting a null view cause a
        // NullPointerException later.
        throw new AssertionError("the leaderboard dialog is not shown");
    }

    @Test
    public void firstLaunchRestoresTheDevicesPlayer() throws Exception {
        // A player is already stored under the device's IMEI, so the first launch loads that
        // player's id and name into Session.
        addPlayer(Start.IMEI, "Ann", 70);
        activity = launch();
        assertEquals("1", Session.getId());
        assertEquals("Ann", Session.getName());
    }

    @Test
    public void highScoreRecordsTheCreditsAndListsThePlayersWithSharedRanks() throws Exception {
        addPlayer("2", "Bob", 900);
        addPlayer("3", "Cy", 900);
        addPlayer("4", "Dee", 700);
        addPlayer(Start.IMEI, "Ann", 5000);
        activity = launch();
        openLeaderboard();

        ListAdapter list = ((ListView) inLeaderboard(R.id.list_player)).getAdapter();
        String rows = "";
        for (int i = 0; i < list.getCount(); i++) {
            Player player = (Player) list.getItem(i);
            rows += player.rank + " " + player.name + " " + (int) player.score + "; ";
        }
        // Tied players share a rank and the next rank skips past them: 900, 900 and 700 rank 1, 1
        // and 3. Ann's stored 5000 is replaced by her 20 credits at launch, so she comes last.
        assertEquals("1 Bob 900; 1 Cy 900; 3 Dee 700; 4 Ann 20; ", rows);
        // txt_rank shows the device player's own rank.
        assertEquals("4", ((TextView) inLeaderboard(R.id.txt_rank)).getText().toString());
        TextView even = list.getView(0, null, null).findViewById(R.id.txt_name);
        TextView odd = list.getView(1, null, null).findViewById(R.id.txt_name);
        // Row colours alternate: even positions blue, odd positions white.
        assertEquals(activity.getColor(R.color.blue), even.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.white), odd.getCurrentTextColor());
    }

    @Test
    public void highScoreForANewDeviceRecordsItsPlayerAndKeepsTheName() {
        activity = launch();
        // With no player on the server for this device, the name already in Session is kept as the
        // new player's name.
        Session.setName("Ann");
        openLeaderboard();
        assertEquals("Ann", Session.getName());
        assertEquals("Ann", ((TextView) inLeaderboard(R.id.txt_name)).getText().toString());
    }

    @Test
    public void nameEntryRecordsANewNameRefusesATakenOneAndKeepsTheOldTextWhenEmpty() throws Exception {
        addPlayer("2", "Bob", 900);
        activity = launch();
        openLeaderboard();
        TextView name = inLeaderboard(R.id.txt_name);
        EditText edit = inLeaderboard(R.id.edit_name);
        String tapToEnter = activity.getString(R.string.tap_to_enter);

        name.performClick();
        // Pressing Done on an empty edit brings the name text back with the tap-to-enter prompt.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals(tapToEnter, name.getText().toString());

        name.performClick();
        edit.setText("Bob");
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle(0);
        // A name another player holds is refused with an error on the field, and the edit stays
        // open for another try.
        assertEquals("Name already taken!", edit.getError().toString());

        edit.setText("Zed");
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle(0);
        assertEquals("Player name updated!", ShadowToast.getTextOfLatestToast());
        assertEquals("Zed", name.getText().toString());
    }

    @Test
    public void leaderboardWithoutANetworkSaysSo() {
        activity = launch();
        // Removing the active network makes NetworkManager.isConnected false, so the button only
        // shows the Constants.INTERNET toast.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        openLeaderboard();
        assertEquals(Constants.INTERNET, ShadowToast.getTextOfLatestToast());
    }
}
