package com.orange.blues.games.slots777.gold.jackpot.sync;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONTokener;

/**
 * Fetches a url with the given method and reads the body as JSON.
 */
public class JSONParser {

	public enum Type {
		GET
	}

	/**
	 * Requests the url and parses the answer: a JSONObject or a JSONArray, or null when the
	 * request fails.
	 */
	public Object getJSONfromUrl(String url, Type type) {
		// Any failure, whether connecting, an error status or bad JSON, is printed and turned into
		// null, so callers must check for null.
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod(type.name());
			return new JSONTokener(UrlSync.readBody(connection)).nextValue();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
