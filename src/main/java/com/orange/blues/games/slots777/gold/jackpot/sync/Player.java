/*
 * Holds one leaderboard entry and builds the fields for recording a player.
 */
package com.orange.blues.games.slots777.gold.jackpot.sync;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Player {

	public String id;
	public String name;
	public double score;
	public int rank;

	public Player(){}

	public Player(String id, String name, double score){
		this.id = id;
		this.name = name;
		this.score = score;
	}

	/**
	 * Ignores this object's fields and sends the count argument under the key score, so
	 * mapPlayer(n, "500", i) yields IMEI=i, name=n, score=500 in that order.
	 */
	public List<NameValuePair> mapPlayer(String name, String count, String imei) {
		List<NameValuePair> params = new ArrayList<>();

		params.add(new BasicNameValuePair("IMEI", imei));
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("score", count));

		return params;
	}

}
