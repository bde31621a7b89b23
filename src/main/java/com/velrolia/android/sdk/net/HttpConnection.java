/*
 * Fetches ad JSON from an ad server and turns it into an AdContainer, and also offers generic GET
 * calls and small stream, storage and connectivity helpers. adRequest builds the request URI,
 * optionally adding a debug query parameter, then sets DNT, User-Agent and Accept headers and runs
 * the call synchronously on the instance's OkHttp client. For HTTP 200 it parses the body and
 * picks an ad class from its ad_type field. The outcome is wrapped in an AdResponse that carries
 * either the ad or an error message. OkHttp's execute() blocks the calling thread for every
 * request made here.
 */
package com.velrolia.android.sdk.net;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;

import com.velrolia.android.sdk.DoNotTrackHelper;
import com.velrolia.android.sdk.cookie.WebviewCookieHandler;
import com.velrolia.android.sdk.dao.AdContainer;
import com.velrolia.android.sdk.dao.AdDAO;
import com.velrolia.android.sdk.dao.AdRequestDAO;
import com.velrolia.android.sdk.dao.openrtbnative.custom.CustomNativeAdDAO;
import com.velrolia.android.sdk.dao.openrtbnative.image.NativeAdDAO;
import com.velrolia.android.sdk.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpConnection {

	/**
	 * Debug mode takes effect only when this is true and Log.LOG_LEVEL is also LEVEL_DEBUG.
	 */
	private final boolean includeAdserverDebug;

	/**
	 * One client per instance, shared by adRequest and getRequestAll, so cookies flow through
	 * WebviewCookieHandler for both.
	 */
	private final OkHttpClient client;

	/**
	 * successful() checks only for a missing error, so a successful response can still carry a
	 * null ad, for example after a non-200 status or an empty body.
	 */
	public static class AdResponse {
		private AdContainer ad = null;
		private String error = null;

		/**
		 * Instances come only from the error and success factories.
		 */
		private AdResponse() {
		}

		private static AdResponse error(String error){
			AdResponse res = new AdResponse();
			res.error = error;
			return res;
		}

		private static AdResponse success(AdContainer ad){
			AdResponse res = new AdResponse();
			res.ad = ad;
			return res;
		}

		public AdContainer getAd(){
			return ad;
		}

		public String getError(){
			return error;
		}

		public boolean successful(){
			return error == null;
		}
	}

	public HttpConnection() {
		this.includeAdserverDebug = false;
		this.client = createClient();
	}

	public HttpConnection(boolean includeAdserverDebug) {
		this.includeAdserverDebug = includeAdserverDebug;
		this.client = createClient();
	}

	private OkHttpClient createClient() {
		return new okhttp3.OkHttpClient().newBuilder()
				.cookieJar(new WebviewCookieHandler())
				.build();
	}

	public static File downloadAndStoreImage(String strURL) {

		File image = null;
		Request req = new Request.Builder()
				.url(strURL)
				.build();
		try {
			final InputStream is = new OkHttpClient().newBuilder()
					.cookieJar(new WebviewCookieHandler())
					.build()
					.newCall(req)
					.execute().body().byteStream();
			image = writeFileToPicturesDir(strURL.substring(strURL.lastIndexOf("/"), strURL.length()), is);
			is.close();
		} catch (Exception e) {
			Log.d("Error while retrieving bitmap from " + strURL, e.toString());

		}

		return image;
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1. The stream is left open for the caller to
	 * close.
	 */
	public static byte[] inputStreamToBytes(InputStream in) throws IOException{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int read = -1;
		while ( (read = in.read(buffer)) != -1){
			out.write(buffer, 0, read);
		}
		return out.toByteArray();
	}

	/**
	 * Same chunked copy as inputStreamToBytes, then decodes the collected bytes as UTF-8.
	 */
	public static String inputStreamToString(InputStream in) throws IOException{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int read = -1;
		while ( (read = in.read(buffer)) != -1){
			out.write(buffer, 0, read);
		}
		return new String(out.toByteArray(), "UTF-8");
	}

	// Checks if the device has a working internet connection
	public static boolean isOnline(Context context) {
		// The ConnectivityManager is queried only when ACCESS_NETWORK_STATE is granted; without it
		// the result is false.
		if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {

			ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

			// A null NetworkInfo means no active network. A network that is still connecting
			// already counts as online.
			if (cm.getActiveNetworkInfo() != null) {
				if(cm.getActiveNetworkInfo().isConnectedOrConnecting()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The written flag is set only after a clean close. On any failure the stream is closed and
	 * the partial file deleted, which callers detect as a missing file.
	 */
	private static void write(File f, InputStream in) {
		OutputStream output = null;
		boolean written = false;
		try {
			output = new BufferedOutputStream(new FileOutputStream(f), 1024);

			byte data[] = new byte[1024];

			int count;
			while ((count = in.read(data)) != -1) {
				output.write(data, 0, count);
			}

			output.close();
			written = true;
		} catch (FileNotFoundException e) {
			Log.e(e);
		} catch (IOException e) {
			Log.e(e);
		} finally {
			if (!written && output != null) {
				try {
					output.close();
				} catch (IOException e) {
					Log.e(e);
				}
				f.delete();
			}
		}
	}

	/**
	 * mkdir creates only the Pictures folder itself, not any missing parent. The existence check
	 * returns null when write deleted the file after a failure.
	 */
	private static File writeFileToPicturesDir(String fileName, InputStream is) {
		File extPublicDirectory = Environment.getExternalStorageDirectory();
		File picturesDir = new File(extPublicDirectory, "Pictures");

		if(!picturesDir.exists()) {
			picturesDir.mkdir();
		}

		File theFile = new File(picturesDir, fileName);

		write(theFile, is);

		return theFile.exists() ? theFile : null;
	}

	public AdResponse adRequest(Context context, Uri adRequestUri, String userAgentString) {

		String error = null;
		AdContainer ad = null;
		String requestUri = adRequestUri.toString();
		try {
			boolean adserverDebugEnabled = includeAdserverDebug && Log.LOG_LEVEL == Log.LEVEL_DEBUG;

			if (adserverDebugEnabled) {
				if (requestUri.contains("?")) {
					String part[] = requestUri.split("\\?");
					StringBuilder builder = new StringBuilder(part[0] + "?debug=secret&");
					for (int i = 1; i < part.length; i++){
						builder.append(part[i]);
						if (i != (part.length - 1)){
							builder.append('?');
						}
					}
					requestUri = builder.toString();
				} else {
					requestUri += "?debug=secret";
				}
			}

			Request.Builder builder = new Request.Builder().url(requestUri);

			// DNT is sent only when limited ad tracking is enabled.
			if (new DoNotTrackHelper(context).isLimitedTrackingEnabled())
				builder.addHeader("DNT", "1");

			builder.addHeader("User-Agent", userAgentString + " AdSDK/" + Integer.toString(64));
			builder.addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
			builder.addHeader("Accept", "application/json");

			Request request = builder.build();

			// Network and IO failures thrown here are caught below and become the error message.
			Response response = this.client.newCall(request).execute();

			// Logs only the headers set on the builder, not any OkHttp adds while sending.
			Headers headers = request.headers();
			for (String headerName : headers.names()) {
				Log.d("[adserver] Request header: " + headerName + "=" + headers.get(headerName));
			}

			Log.d("[adserver] Response: " + response.code());

			headers = response.headers();
			for (String headerName : headers.names()) {
				Log.d("[adserver] Response header: " + headerName + "=" + headers.get(headerName));
			}

			// Any non-200 status closes the response and falls through with no error and no ad, so
			// it returns a success holding null.
			if (response.code() == 200) {
				String responseBody = response.body().string();

				if (!"".equals(responseBody)) {
					String debugInfo = null;

					// In debug mode the body is split at blank lines. The last block is logged as
					// debug info and the earlier blocks, rejoined with blank lines, are parsed as
					// JSON. For example, "{...}\n\nDBG" leaves "{...}\n\n" as the body and "DBG"
					// as the debug info.
					if (adserverDebugEnabled && responseBody.split("\\r?\\n\\r?\\n").length > 1) {
						StringBuilder builder2 = new StringBuilder();
						final String[] allDebugMessages = responseBody.split("\\r?\\n\\r?\\n");
						for (int i = 0; i < allDebugMessages.length - 1; i++) {
							builder2.append(allDebugMessages[i] + "\n\n");
						}
						debugInfo = allDebugMessages[allDebugMessages.length - 1];
						responseBody = builder2.toString();

						Log.d("Adserver debug info:\n" + debugInfo);
					} else if (!adserverDebugEnabled) {
						Log.d("Adserver debug info was disabled by default! See documentation for more information.");
					}

					try{
						// A body that is not valid JSON, or one without ad_type, throws
						// JSONException, and its message becomes the error.
						JSONObject adJson = new JSONObject(responseBody);
						String adType = adJson.getString("ad_type");

						switch(adType){
						// openRTB custom native
						case "customnative":
							ad = new CustomNativeAdDAO(adJson);
							break;
						// openRTB native
						case "nativeimg":
							ad = new NativeAdDAO(adJson);
							break;
						// all other ad types
						default:
							ad = new AdDAO(adJson);
						}
					} catch (JSONException e) {
						error = e.getMessage();
					}
				}
			} else {
				response.close();
			}
		} catch (Exception e) {
			Log.e(e);
			error = e.getMessage();
		}
		if (error == null){
			return AdResponse.success(ad);
		} else {
			return AdResponse.error(error);
		}
	}

	/**
	 * Builds the request URI for the given host from the request parameters, then delegates to the
	 * Uri overload.
	 */
	public AdResponse adRequest(Context context, AdRequestDAO adRequestParams) {
		return adRequest(
				context,
				adRequestParams.createRequestURI("adserver.example"),
				adRequestParams.userAgentString);
	}

	public Response getRequest(final Uri uri) {
		return getRequest(uri, Collections.<String, String>emptyMap());
	}

	/**
	 * Returns only 200 responses, which the caller must close. Other statuses are closed here and
	 * turned into null, as are failed calls.
	 */
	public Response getRequest(final Uri uri, final Map<String, String> headers) {
		Response response = getRequestAll(uri, headers);
		if (response != null && response.code() == 200) {
			return response;
		} else {
			if (response != null) {
				response.close();
			}
			return null;
		}
	}

	/**
	 * Returns the response for any status code, and null when the call throws. Headers are added
	 * in the map's iteration order.
	 */
	public Response getRequestAll(final Uri uri, final Map<String, String> headers) {

		Request.Builder builder = new Request.Builder().url(uri.toString());
		for (String header : headers.keySet()){
			builder.addHeader(header, headers.get(header));
		}
		Request request = builder.build();
		try{
			return this.client.newCall(request).execute();
		} catch (Exception e) {
			Log.e(e);
		}
		return null;
	}
}
