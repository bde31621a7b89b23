/*
 * Sends form-encoded POST queries to the appvertising server and parses each reply as JSON, and
 * follows a tracking link's redirects to pull the referrer out of the store link it reaches. Both
 * paths open connections through open(), which sets 15-second connect and read timeouts and a user
 * agent of "Appvertising/" plus the app's package name. read() drains a stream into a UTF-8 string
 * and is static, so it needs no instance.
 */
package de.renberel.appvertising;

import android.content.Context;
import android.net.Uri;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Talks to the appvertising server: form-encoded queries answered with JSON, and tracking URL calls.
 */
class Communicator {

	/** Base URL of the appvertising server, queries are resolved against it. */
	static String serverUrl = "https://appvertising.invalid/";

	private static final int TIMEOUT_MILLIS = 15000;
	private static final int MAX_REDIRECTS = 10;

	private final String userAgent;

	Communicator(Context context) {
		this.userAgent = "Appvertising/" + context.getPackageName();
	}

	/**
	 * Joins name=value pairs with '&', URL-encoding both sides; a null value is sent as empty, so
	 * [(a, "x y"), (b, null)] gives "a=x+y&b=". A status other than 200 throws IOException, and
	 * the finally block disconnects in every case.
	 */
	JSONObject executeQuery(String query, List<NameValuePair> params) throws IOException, JSONException {
		StringBuilder body = new StringBuilder();
		for (NameValuePair param : params) {
			if (body.length() > 0) body.append('&');
			body.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
		}
		HttpURLConnection connection = open(serverUrl + query);
		try {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " for " + query);
			}
			return new JSONObject(read(connection.getInputStream()));
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * Follows the redirects of a tracking URL and returns the referrer of the store link it ends at, or null.
	 */
	String callTrackingUrlAndExtractReferrer(String trackingUrl) {
		String url = trackingUrl;
		try {
			// At most MAX_REDIRECTS hops; the loop also ends once a response is not a 3xx with a
			// Location header, and null is then returned.
			for (int i = 0; i < MAX_REDIRECTS && url != null; i++) {
				if (url.startsWith("market:") || url.contains("play.google.com")) {
					return Uri.parse(url).getQueryParameter("referrer");
				}
				HttpURLConnection connection = open(url);
				connection.setInstanceFollowRedirects(false);
				int code = connection.getResponseCode();
				String location = connection.getHeaderField("Location");
				connection.disconnect();
				// A relative Location is resolved against the URL just called, so a redirect that
				// gives only a path stays on the same host.
				url = (code >= 300 && code < 400 && location != null) ? new URL(new URL(url), location).toString() : null;
			}
		} catch (IOException e) {
			android.util.Log.e(Appvertising.TAG, "Could not call tracking URL", e);
		}
		return null;
	}

	private HttpURLConnection open(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(TIMEOUT_MILLIS);
		connection.setReadTimeout(TIMEOUT_MILLIS);
		connection.setRequestProperty("User-Agent", userAgent);
		return connection;
	}

	static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// Copies in 4 KB chunks until read returns -1, then closes the stream before decoding the
		// whole body as UTF-8.
		for (int n; (n = in.read(buffer)) != -1; ) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toString("UTF-8");
	}
}
