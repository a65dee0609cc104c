/*
 * Loads the leaderboard off the UI thread through LeaderBoard and AllPlayers. Back on the UI
 * thread it either fills the ListView or shows a toast, and it dismisses the progress dialog.
 */
package com.orange.blues.games.slots777.gold.jackpot.sync;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.Toast;

import com.orange.blues.games.slots777.gold.jackpot.adapters.LeaderBoardAdapter;

import java.util.List;

import org.json.JSONArray;

public class AllPlayersAsync extends AsyncTask<Void, Void, List<Player>> {

	private Activity mActivity;
	private ListView mListView;
	private ProgressDialog mProgressDialog;

	public AllPlayersAsync(Activity activity,
						   ListView listView,
						   ProgressDialog progressDialog) {
		mActivity = activity;
		mListView = listView;
		mProgressDialog = progressDialog;
	}

	@Override
	protected List<Player> doInBackground(Void... params) {

		JSONArray result = null;
		List<Player> players = null;

		// Exceptions from the request or the JSONArray cast are swallowed, so failure reaches
		// onPostExecute only as a null list.
		try {
			result = new LeaderBoard().getAllPlayers();
			players = new AllPlayers(result).getPlayers();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return players;
	}

	@Override
	protected void onPostExecute(List<Player> result) {
		super.onPostExecute(result);

		if(result!=null) {
			LeaderBoardAdapter adapter = new LeaderBoardAdapter(mActivity, result);
			mListView.setAdapter(adapter);
		} else {
			Toast.makeText(mActivity, "Leaderboard not available!! Try later", Toast.LENGTH_LONG).show();
		}

		// Runs after both branches, so the caller's non-cancelable progress dialog closes on
		// success and on failure alike.
		mProgressDialog.dismiss();

	}

}
