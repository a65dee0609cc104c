/*
 * Turns a leaderboard JSON array into Player objects, all or nothing: one element missing _id,
 * name or score makes getPlayers return null, not a partial list.
 */
package com.orange.blues.games.slots777.gold.jackpot.sync;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AllPlayers {

	private JSONArray mJson;

	public static final String ID = "_id", NAME = "name", SCORE = "score", RANK = "rank";

	public AllPlayers(){}

	public AllPlayers(JSONArray json) {
		mJson = json;
	}

	public List<Player> getPlayers() {
		List<Player> players = null;
		// A null array gives null; an empty array gives an empty list.
		if(mJson==null) return players;
		players = new ArrayList<>();
		for(int i=0;i<mJson.length();i++) {
			try {
				String id = mJson.getJSONObject(i).getString(ID);
				String name = mJson.getJSONObject(i).getString(NAME);
				double score = mJson.getJSONObject(i).getDouble(SCORE);

				Player player = new Player(id, name, score);
				players.add(player);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return players;
	}
	
}
