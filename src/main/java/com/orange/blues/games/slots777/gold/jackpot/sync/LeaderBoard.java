/*
 * Fetches the player list with a GET; a response that is not an array throws ClassCastException at
 * the cast.
 */
package com.orange.blues.games.slots777.gold.jackpot.sync;

import org.json.JSONArray;

public class LeaderBoard {

	private JSONParser parser;

	public LeaderBoard(){
		parser = new JSONParser();
	}

	public JSONArray getAllPlayers() {
		return (JSONArray) parser.getJSONfromUrl(Urls.getAllPlayersUrl(), JSONParser.Type.GET);
	}
}
