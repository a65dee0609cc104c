/*
 * Holds the one players endpoint, used for listing and recording and, with /IMEI appended, for
 * restoring.
 */
package com.orange.blues.games.slots777.gold.jackpot.sync;

public class Urls {

	private static final String 
	ALL_PLAYERS = "https://players-api.example:3006/api/players";

	public static String getAllPlayersUrl() {
		return ALL_PLAYERS;
	}
}
