/*
 * Does blocking HTTP for the sync code. getUrlResponse POSTs name-value pairs form-encoded and
 * returns the body, and readBody, which JSONParser also uses, reads a connection's whole body as
 * UTF-8 text.
 */
package com.orange.blues.games.slots777.gold.jackpot.sync;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

public class UrlSync {

	/** POSTs the pairs form-encoded to the url and returns the answer's body. */
	public String getUrlResponse(String url, List<NameValuePair> params) throws IOException {
		StringBuilder form = new StringBuilder();
		for (NameValuePair pair : params) {
			// '&' goes only between pairs; for example, (a,1) and (b,null) give a=1&b=, because a
			// null value is sent as empty.
			if (form.length() > 0) form.append('&');
			form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = connection.getOutputStream();
		out.write(form.toString().getBytes("UTF-8"));
		out.close();
		return readBody(connection);
	}

	static String readBody(HttpURLConnection connection) throws IOException {
		// For HTTP error statuses getInputStream throws an IOException, so callers get an
		// exception instead of an error body.
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1; ) {
			body.write(buffer, 0, n);
		}
		in.close();
		return body.toString("UTF-8");
	}
}
