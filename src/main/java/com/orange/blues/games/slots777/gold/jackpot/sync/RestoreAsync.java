/*
 * Restores the player's name and id into Session. It does a GET on the players endpoint with the
 * device IMEI appended and takes the first element of the returned array.
 */
package com.orange.blues.games.slots777.gold.jackpot.sync;

import android.content.Context;
import android.os.AsyncTask;

import com.orange.blues.games.slots777.gold.jackpot.utils.Session;
import com.orange.blues.games.slots777.gold.jackpot.utils.Utils;

import org.json.JSONArray;

public class RestoreAsync extends AsyncTask<Void, Void, Void> {

	private Utils mUtils;

	public RestoreAsync(Context context) {
		mUtils = new Utils(context);
	}

	@Override
	protected Void doInBackground(Void... params) {

		try {
			JSONParser jsonParser = new JSONParser();
			JSONArray json = (JSONArray) jsonParser.getJSONfromUrl(Urls.getAllPlayersUrl()+"/"+mUtils.getIMEINo(), JSONParser.Type.GET);

			if(json!=null) {
				// An empty array makes getJSONObject(0) throw, and the catch leaves Session
				// unchanged.
				String id = json.getJSONObject(0).getString(AllPlayers.ID);
				String name = json.getJSONObject(0).getString(AllPlayers.NAME);

				Session.setName(name);
				Session.setId(id);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

}
