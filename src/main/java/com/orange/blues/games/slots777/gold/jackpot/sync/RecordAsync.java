/*
 * Sends the name, credits and IMEI to the players endpoint and counts an _id or a message of 1 in
 * the reply as success, updating Session. When it is given views, onPostExecute then shows the
 * result.
 */
package com.orange.blues.games.slots777.gold.jackpot.sync;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.orange.blues.games.slots777.gold.jackpot.utils.Session;
import com.orange.blues.games.slots777.gold.jackpot.utils.Utils;

import org.json.JSONObject;

public class RecordAsync extends AsyncTask<String, Void, Boolean> {

	private Activity mActivity;
	private TextView mTextView;
	private EditText mEditText;
	/**
	 * True only when the request or the fallback check throws, so the UI can tell a failed request
	 * from a refused name.
	 */
	private boolean mFailed;

	public RecordAsync(Activity activity) {
		mActivity = activity;
	}

	public RecordAsync(Activity activity, TextView textView, EditText editText) {
		mActivity = activity;
		mTextView = textView;
		mEditText = editText;
	}

	@Override
	protected Boolean doInBackground(String... params) {

		String result = null;
		String msg = null;
		boolean success = false;

		try {
			// With no argument msg stays null, so the stored name is sent and the name is left as
			// is.
			msg = params[0];
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			UrlSync httpManager = new UrlSync();
			result = httpManager.getUrlResponse(Urls.getAllPlayersUrl(), new Player().mapPlayer(msg == null ? Session.getName() : msg, ""+Session.getCredits(), new Utils(mActivity).getIMEINo()));
			JSONObject json = null;

			try {
				json = new JSONObject(result);
				String id = json.getString(AllPlayers.ID);
				Session.setId(id);
				if (msg != null) Session.setName(msg);
				success = true;
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// If the body was not a JSON object, json is null and this throws; the catch then
				// accepts a body of exactly 1 when a new name was given.
				if (json.getString("message").contains("1") && msg != null) {
					Session.setName(msg);
					success = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A null result throws here, which reaches the outer catch and sets mFailed.
				if(result.equals("1") && msg != null) {
					Session.setName(msg);
					success = true;
				}
			}
			System.out.println("add player: " + result);
		} catch (Exception e) {
			e.printStackTrace();
			mFailed = true;
		}
		return success;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);

		// The views are null with the one-argument constructor, so that use skips all UI feedback.
		if(mTextView!=null) {
			if (!result) {
				mEditText.setError(mFailed ? "Name not saved!! Try later" : "Name already taken!");
				mEditText.requestFocus();
			} else {
				Toast.makeText(mActivity, "Player name updated!", Toast.LENGTH_LONG).show();
				mEditText.setVisibility(View.GONE);
				mTextView.setVisibility(View.VISIBLE);
				mTextView.setText(Session.getName());
			}
		}
	}

}
