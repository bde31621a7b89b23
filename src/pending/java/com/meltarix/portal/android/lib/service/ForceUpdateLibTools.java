package com.meltarix.portal.android.lib.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import com.melletix.k9.R;
import com.meltarix.portal.android.lib.activity.ForceUpdateLib;
import com.meltarix.portal.android.lib.util.UiStringUtils;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForceUpdateLibTools {

	public static final int FORCEUPDATE_NOTIFICATION_ID = 9999;
	public static final String PREFS_SEENVERSIONOPTIONAL = "seenVersionOptional";
	public static final String PREFS_SEENVERSIONMINIMUM = "seenVersionMinimum";
	public static final String PREFS_SEENTOKEN = "seenToken";
	public static final String FORCE_UPDATE_SEEN_VERSION = "forceUpdateSeenVersion";
	public static final String APPSPECIFICBLOCKNAME = "config";

	private Context mContext = null;
	private String updateUrl = "";
	private String updateDefaultUrl = "";

	public ForceUpdateLibTools(Context ctx, String updateUrl, String updateDefaultUrl){
		this.mContext = ctx;
		this.updateUrl = updateUrl;
		this.updateDefaultUrl = updateDefaultUrl;
	}

	/**
	 * Async task that fetches the update information from the update server and creates an {@link ForceUpdateLib} intent
	 * in case it is necessary.
	 */
	protected final class CheckUpdateAsyncTask extends AsyncTask<ForceUpdateLibTools.AppSpecificConfigListener, Void, Boolean> {


		/**
		 * Fetches update information from the update server.
		 *
		 * @param listeners the listeners to inform about a received app specific config block
		 * @return the result of handling the response, {@link Boolean#FALSE} if there was no response or an error.
		 */
		@Override
		protected Boolean doInBackground(ForceUpdateLibTools.AppSpecificConfigListener... listeners) {
			// Every failure, including unexpected runtime exceptions, ends in false so the
			// background check never crashes the app.
			try {
				if (isNetworkConnected()) {
					JSONObject jResponse = fetchUpdateInfo(listeners);
					if (jResponse != null) {
						return handleResponse(jResponse);
					} else {
						Log.i("Library Service", "FORCEUPDATE " +
								"update check cancelled, no response from server");
					}
				} else {
					Log.i("Library Service", "FORCEUPDATE " +
							"update check cancelled, lacking network connection");
				}


			} catch (final JSONException jsone) {
				Log.e("Library Service", "FORCEUPDATE " +
						"JSONException when parsing responses. ", jsone);
			} catch (final ClassCastException cce) {
				Log.e("Library Service", "FORCEUPDATE " +
						"Cast error ", cce);
			} catch (final IllegalArgumentException e) {
				Log.e("Library Service", "FORCEUPDATE " +
						"URL invalid or no update file ", e);
			}
			catch (Exception e) {
				//this should not happen but on the other hand we must avoid crashing our app here
				Log.e("Library Service", "FORCEUPDATE " +
						"unexpected exception that would otherwise not be logged and crash our app ", e);
			}

			// Reached when there was no network, no response or an exception.
			return Boolean.FALSE;
		}
	}

	/**
	 * Checks for updates now in the background and informs the given listeners about a received config block.
	 *
	 */
	public void checkForUpdatesNow(AppSpecificConfigListener... listener) {
		AsyncTask<AppSpecificConfigListener, Void, Boolean> task = new CheckUpdateAsyncTask();
		task.execute(listener);
	}

	/**
	 * If the language specific URL yields nothing, the default URL is tried once and its result,
	 * possibly null, is returned instead.
	 */
	protected JSONObject fetchUpdateInfo(AppSpecificConfigListener... listeners) {
		final HttpGet request = new HttpGet(updateUrl);
		JSONObject jResponse = getJSONResponse(request);

		if(jResponse != null) {
            if (listeners != null && listeners.length > 0 && jResponse.has(APPSPECIFICBLOCKNAME)) {
                informListeners(jResponse, listeners);
            }
        }else{
			Log.i("Library Service", "FORCEUPDATE update check, got no response from server on language specific url " + updateUrl + " , trying default-url instead " + updateDefaultUrl);
			//rewrite uri
			HttpGet defaultRequest = new HttpGet(this.updateDefaultUrl);
			JSONObject responseFallback = getJSONResponse(defaultRequest);
			// Unlike the first branch, listeners is not checked for null here; execute with no
			// arguments passes an empty array, so length is still readable.
			if(responseFallback != null && listeners.length > 0 && responseFallback.has(APPSPECIFICBLOCKNAME)){
				informListeners(responseFallback, listeners);
			}
			jResponse = responseFallback;
		}

		return jResponse;
	}

    /**
     * Each listener receives the config block; a JSONException stops the loop, so later listeners
     * are not informed.
     */
    protected void informListeners(JSONObject jResponse, ForceUpdateLibTools.AppSpecificConfigListener... listeners){
		try {
            if (listeners != null && listeners.length > 0 && jResponse.has(APPSPECIFICBLOCKNAME)) {
                for (ForceUpdateLibTools.AppSpecificConfigListener appSpecificConfigListener : listeners) {
                    appSpecificConfigListener.ForceUpdateConfigReceived(jResponse.getJSONObject(APPSPECIFICBLOCKNAME));
                }
            }
		} catch (JSONException e) {
			Log.e("Library Service", "Error informing listeners");
		}
	}

	/**
	 * Starts the update intent in a new activity using the information from the JSONResponse
	 * @param forceUpdate
	 * @param jResponse
	 * @throws JSONException something went wrong in parsing the server response
	 */
	private void startUpdateIntent(final boolean forceUpdate, JSONObject jResponse) throws JSONException {
		final Intent showUpdateIntent = new Intent(this.mContext, ForceUpdateLib.class);
		// Required because the context may not be an activity, and starting an activity from
		// outside one needs a new task.
		showUpdateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		showUpdateIntent.putExtra("forceupdate", forceUpdate);

		if (jResponse.has("title")) {
			showUpdateIntent.putExtra("updateTitle", jResponse.getString("title"));
		}

		// Without "text", the forced or optional text key is required, and its absence throws
		// JSONException, which the background task logs and turns into false.
		if (jResponse.has("text")) {
			showUpdateIntent.putExtra("updateText", jResponse.getString("text"));
		} else {
			if (forceUpdate) {
				showUpdateIntent.putExtra("updateText", jResponse.getString("forcedUpdateText"));
			} else {
				showUpdateIntent.putExtra("updateText", jResponse.getString("optionalUpdateText"));
			}
		}

		this.mContext.startActivity(showUpdateIntent);
	}

	/**
	 * Returns whether the network is connected at the moment (or connecting but
	 * also not roaming).
	 */
	private boolean isNetworkConnected() {
		final ConnectivityManager connectivityManager = (ConnectivityManager)mContext.
				getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();

		// Roaming connections count as unavailable, so no update check is made while roaming.
		return (netInfo != null && !netInfo.isRoaming() && netInfo.isConnectedOrConnecting());
	}

	/**
	 * Returns the response body of the given GET request as string or null if some error occured.
	 * 
	 * @param request
	 *            The prepared GET request.
	 * 
	 * @return The response body or null.
	 */
	private String getStringResponse(final HttpGet request) {

		final HttpClient httpClient = new DefaultHttpClient();
		try {
			final HttpResponse response = httpClient.execute(request);

			// Only status 200 yields a body; any other status is logged and treated like an I/O
			// error, returning null.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				final HttpEntity responseEntity = response.getEntity();
				String stringResponse = EntityUtils.toString(responseEntity, "UTF-8");
				return stringResponse;
			} else {
				Log.i("Library Service", "FORCEUPDATE: response = " + UiStringUtils.toString(response.getStatusLine()));
			}

		} catch (final IOException e) {
			Log.e("Library Service", "FORCEUPDATE " +
					"While contacting update server. " + e);
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return null;

	}

	/**
	 * Returns the JSON response to the given GET request or null if some error occured.
	 *
	 * @param request
	 *            The prepared GET request whose response should get JSON-decoded.
	 *
	 * @return The JSON response or null.
	 */
	private JSONObject getJSONResponse(final HttpGet request) {
		JSONObject jResponse = null;
		String response = getStringResponse(request);
		if (response != null) {
			// Each retry drops one more leading character, so up to four stray characters before
			// the JSON (such as a byte order mark) are tolerated; a fifth failure returns null.
			for (int i = 0; i < 5; i++) {//try max. 5 times, skipping one more leading character each time
				try {
					jResponse = new JSONObject(response.substring(i));
					return jResponse;
				} catch (final JSONException e) {
					Log.e("Library Service",
							"FORCEUPDATE JSONException when parsing JSON.", e);
					Log.v("Library Service", response);
				}
			}
		}
		return jResponse;
	}

	/**
	 * Returns true only when the update activity was started; the stored seen values are written
	 * before the version comparison, even if nothing is shown.
	 */
	protected Boolean handleResponse(final JSONObject jResponse) throws JSONException {
		boolean forceUpdate;

		// "type" is required and compared case-insensitively; only "update" and "incident" are
		// accepted.
		final String type = jResponse.getString("type").toLowerCase();
		int marketVersion = -1;
		int minimumVersion = -1;
		int installedVersion = getVersionCode(this.mContext);
		String token = "";
		JSONArray blacklist;
		int blacklistedItem;

		forceUpdate = false;

		// A blacklisted installed version forces the update before the type is validated and
		// before the seen values are stored, so a response with an unknown type still blocks such
		// a version.
		if (jResponse.has("blacklistedVersions")) {
			blacklist = jResponse.getJSONArray("blacklistedVersions");
			for (int i = 0; i < blacklist.length(); i++) {
				blacklistedItem = blacklist.getInt(i);
				if (installedVersion == blacklistedItem) {
					startUpdateIntent(true, jResponse);
					return Boolean.TRUE;
				}
			}
		}

		if (!type.equals("update") && !type.equals("incident")) {
			Log.e("Library Service", "FORCEUPDATE " +
					"update check cancelled, update-notification has illegal type \"" + type
					+ "\"");

			return Boolean.FALSE;
		}

		if (type.equals("update")) {//normal update
			marketVersion = jResponse.getInt("currentVersion");
			if (jResponse.has("forcedUpto")) {
				minimumVersion = jResponse.getInt("forcedUpto");
			} else {
				minimumVersion = -1;
			}
		} else if (type.equals("incident")) {//incident update
			minimumVersion = jResponse.getInt("uptoVersion");
			token = jResponse.getString("token");
		}

		// The stored minimum is what isOfflineEnforced later compares against; a normal update
		// without forcedUpto stores -1, which never enforces offline mode for a positive version
		// code.
		final SharedPreferences settings = mContext.getSharedPreferences(
				FORCE_UPDATE_SEEN_VERSION, 0);
		final SharedPreferences.Editor editor = settings.edit();
		editor.putInt(PREFS_SEENVERSIONOPTIONAL, marketVersion);
		editor.putInt(PREFS_SEENVERSIONMINIMUM, minimumVersion);
		editor.putString(PREFS_SEENTOKEN, token);
		editor.commit();

		// An incident response never sets marketVersion, so it stays -1; when the installed
		// version is at or below uptoVersion this branch falls through to the force check instead
		// of being caught by the equality test below.
		if ((installedVersion <= minimumVersion) && marketVersion == -1) {//marketVersion may be -1 in case of incidentUpdate
			Log.i("Library Service", "FORCEUPDATE I (" + installedVersion
					+ ") am older than the minimum version of (" + minimumVersion
					+ ")  for an incident-update. Not checking if I am newer then the marketVersion. (Not supplied for incident-updates)");
		} else if (installedVersion > marketVersion && marketVersion > 0) {//this is the normal case for an update
			Log.i("Library Service", "FORCEUPDATE I'm newer (" + installedVersion
					+ ") than the version in the market (" + marketVersion
					+ ") Not showing update-notification.");
			return Boolean.FALSE;
		} else if (installedVersion == marketVersion) { //no update available
			Log.d("Library Service", "FORCEUPDATE No update available.");
			return Boolean.FALSE;
		} else if (marketVersion == -1) {//incident-update that does not reach this version
			Log.i("Library Service", "FORCEUPDATE I (" + installedVersion
					+ ") am newer than the incident-update's uptoVersion (" + minimumVersion
					+ ") Not showing update-notification.");
			return Boolean.FALSE;
		}

		forceUpdate = false;

		// Equal to the minimum counts as forced, so forcedUpto names the last version that must
		// update.
		if (installedVersion <= minimumVersion) {
			forceUpdate = true;
			Log.i("Library Service", "FORCEUPDATE installedVersion("
					+ installedVersion + ") < minimumVersion(" + minimumVersion + ") => update forced");
		} else {
			Log.i("Library Service", "FORCEUPDATE installedVersion("
					+ installedVersion + ") >= minimumVersion(" + minimumVersion + ")");
		}

		// canUseApp overrides the version comparison in both directions: false forces the update
		// even above the minimum, true makes it optional even at or below the minimum.
		if (jResponse.has("canUseApp")) {
			if (jResponse.getBoolean("canUseApp") == false) {
				forceUpdate = true;
			} else {
				forceUpdate = false;
			}
			Log.i("Library Service", "canUseApp=" + forceUpdate);
		}

		if (forceUpdate) {
			Log.i("Library Service", "FORCEUPDATE " +
					"ForceUpdate detected, accounts should be disabled.");
		}

		startUpdateIntent(forceUpdate, jResponse);

		return Boolean.TRUE;
	}


    /**
     * uses the method getVersionCode to check if this version is allowed to be used
     * (that checks if the getVersionCode() of this app
     * is bigger than the value that has been retrieved in a lookup through getMinimumRequiredVersion).
     *
     * @param aContext
     *            the surrounding context
     * @return true if the version is not bigger than the minimum required one
     */
    public boolean isOfflineEnforced(final Context aContext) {
    	boolean offlineEnforced;
    	if (aContext == null) {
    		throw new IllegalArgumentException("null context given");
    	}
		// With no stored minimum the default is versionCode - 1, so a fresh install is not
		// enforced; e.g. version 40 compares against 39.
		offlineEnforced = getVersionCode(aContext) <= getMinimumRequiredVersion(aContext);

    	if (offlineEnforced) {
    		final NotificationManager notificationManager = (NotificationManager) aContext
    				.getSystemService(Context.NOTIFICATION_SERVICE);
    		
    		Log.i("Library Service", "FORCEUPDATE ForceUpdateService " +
    				"getVersionCode()="+getVersionCode(aContext)+" <= getMinimumRequiredVersion()="+getMinimumRequiredVersion(aContext));
    		
    		// create start activity intent
    		Intent marketIntent = ForceUpdateLib.getUpdateIntent(aContext);
    		// set up intent if no intent was in save storage
    		if(marketIntent == null){
    			marketIntent = ForceUpdateLib.getShowAndroidMarketWebsite(aContext.getApplicationContext());
    		}
			marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		
    		final Notification notification = new Notification(R.drawable.icon,
    				aContext.getString(R.string.forceupdate_offlinenotify_title), System
    						.currentTimeMillis());
    		
    		final String notifyText = aContext
    				.getString(R.string.forceupdate_offlinenotify_text);
    		
    		// Request code and flags 0 mean repeated calls can reuse an existing matching
    		// PendingIntent.
    		final PendingIntent startIntent = PendingIntent.getActivity(aContext, 0,
    				marketIntent, 0);
    		
    		notification.setLatestEventInfo(aContext,
    				aContext.getString(R.string.forceupdate_offlinenotify_contenttitle),
    				notifyText, startIntent);
    		notificationManager.notify(FORCEUPDATE_NOTIFICATION_ID, notification);
    	} 
    	
    	return offlineEnforced;
    }

	/**
	 * Static delegate method to be used for backward compatibility with
	 * {@link ForceUpdateLibTools#isOfflineEnforced(Context)} with backward compatible readonly access to shared preferences
	 *
	 * @param aContext
	 * @return boolean
     */
	@Deprecated
	public static boolean legacyIsOfflineEnforced(Context aContext){
		// Empty URLs are harmless here because isOfflineEnforced only reads shared preferences and
		// the package version.
		ForceUpdateLibTools tmp = new ForceUpdateLibTools(aContext,"","");
		return tmp.isOfflineEnforced(aContext);
	}
	
    /**
     * gets the version code from the applications
     * manifest file
     * @param aContext the surrounding context
     * @return the version code, or 0 if it could not be determined
     */
	protected int getVersionCode(final Context aContext) {

            // Stays 0 when the package info cannot be read, which makes any stored non-negative
            // minimum enforce offline mode.
            int versionCode = 0;

            if (aContext == null) {
                    throw new IllegalArgumentException("null context given");
            }

            try {
                    versionCode = aContext.getPackageManager().getPackageInfo(
                                    aContext.getPackageName(), 0).versionCode;
            } catch (final PackageManager.NameNotFoundException nnfe) {
                    Log.e("Library Service", "FORCEUPDATE " +
                    		"could not find versionCode", nnfe);
            } catch(Exception e){
            	Log.e("Library Service", "FORCEUPDATE " +
                		"error", e);
            }

            return versionCode;
    }

    /**
	 * This tries to get the value from SharedPrefs. If the value is not yet present,
	 * getVersionCode() - 1 is returned.
	 *
	 * @param aContext
	 *            this parameter is required to obtain the storage and the PackageInfo
	 */
	public int getMinimumRequiredVersion(final Context aContext) {

		int versionCode, seenVersionMinimum;
		SharedPreferences settings;
		
		if (aContext == null) {
			throw new IllegalArgumentException("null context given");
		}
		
		versionCode = getVersionCode(aContext);
		
		settings = aContext.getSharedPreferences(FORCE_UPDATE_SEEN_VERSION, 0);
		seenVersionMinimum = settings.getInt(PREFS_SEENVERSIONMINIMUM, versionCode
				- 1);
		
		return seenVersionMinimum;
	}


    public interface AppSpecificConfigListener {

        /**
         * method is called when a new config was received that holds the block {@link ForceUpdateLibTools#APPSPECIFICBLOCKNAME}
         * @param index the update index block as JSON
         */
        public void ForceUpdateConfigReceived(JSONObject index);
    }

}
