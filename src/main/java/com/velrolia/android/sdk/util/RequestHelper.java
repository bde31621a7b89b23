/*
 * Builds two comma-separated request parameter strings from device and app state. The mp string
 * carries SDK, OS, device, screen class, language, app name, track id, optional size limits and a
 * capability bit mask. The gps string carries the last known location. Each getter fills a
 * LinkedHashMap in a fixed key order and joins only the values, so position rather than key name
 * identifies each field.
 */
package com.velrolia.android.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** Helper class for creating request parameters like mp or gps
 *
 */
public class RequestHelper {

	/** creates value of apiset parameter
	 *
	 * @param context Context
	 * @return int value of apiset parameter
	 */
	private static int getApiset(Context context) {
		// Starts at bit 1 and ORs in one bit per detected ability; for example, a phone with GPS
		// on API 14 or later gives 1|2|16|64|128 = 211.
		int apiset = 1;

		if (hasPhoneAbility(context))
			apiset |= 2;

		if (FeatureHelper.hasSystemFeature(context, "android.hardware.sensor.gyroscope"))
			apiset |= 4;

		if (FeatureHelper.hasSystemFeature(context, "android.hardware.sensor.compass"))
			apiset |= 8;

		if (FeatureHelper.hasGPS(context))
			apiset |= 16;

		if (hasEmailAbility(context))
			apiset |= 32;

		if (hasPhoneAbility(context))
			apiset |= 64;

		if (android.os.Build.VERSION.SDK_INT >= 14)
			apiset |= 128;

		return apiset;
	}

	/** method to create mp parameter
	 *
	 * @param context Context
	 * @param maxWidth max width of resized image
	 * @param maxHeight max height of resized image
	 * @param trackId trackid
	 * @param acceptedLanguage language
	 * @return comma separated mp parameter
	 */
	public static String getMP(Context context, int maxWidth, int maxHeight, String trackId, String acceptedLanguage) {
		final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("sdkvers", String.valueOf(35));
		params.put("apilev", "2");
		params.put("osname", "Android");
		params.put("osvers", Build.VERSION.RELEASE);
		params.put("dmodel", Build.MANUFACTURER + " " + Build.MODEL);
		params.put("dclass", getDpiName(context));
		params.put("lang", acceptedLanguage);
		params.put("appname", getApplicationName(context));
		params.put("trackid", trackId);

		// Limits of zero or below are left out entirely, which moves apiset one or two positions
		// earlier in the output.
		if (maxWidth > 0)
			params.put("maxw", String.valueOf(maxWidth));

		if (maxHeight > 0)
			params.put("maxh", String.valueOf(maxHeight));

		params.put("apiset", String.valueOf(getApiset(context)));

		return createCommaSeparetedString(params);
	}

	/** creates gps parameter; values stay empty unless FeatureHelper detected GPS hardware and a location is known
	 *
	 * @param context Context
	 * @return String
	 */
	public static String getGPS(Context context) {
		final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		String gpslat = "";
		String gpslon = "";
		String gpshac = "";
		String gpsalt = "";
		String gpsvac = "";

		// Every gps value defaults to an empty string, so the output always has five positions,
		// for example ",,,," when no location is available.
		if (FeatureHelper.hasGPS(context)) {
			LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);

			if (locationManager != null) {
				Criteria criteria = new Criteria();
				criteria.setAccuracy(Criteria.ACCURACY_FINE);

				// Prefers an enabled provider with fine accuracy, then falls back to any matching
				// provider even if it is disabled; getLastKnownLocation may still return null,
				// which leaves the defaults.
				String provider = locationManager.getBestProvider(criteria, true);
				if (provider == null)
					provider = locationManager.getBestProvider(criteria, false);

				if (provider != null) {
					Location location = locationManager.getLastKnownLocation(provider);

					if (location != null) {
						gpslat = String.valueOf(location.getLatitude());
						gpslon = String.valueOf(location.getLongitude());
						gpshac = String.valueOf(location.getAccuracy());
						gpsalt = String.valueOf(location.getAltitude());
						gpsvac = String.valueOf(location.getAccuracy());
					}
				}
			}
		}

		params.put("gpslat", gpslat);
		params.put("gpslon", gpslon);
		params.put("gpshac", gpshac);
		params.put("gpsalt", gpsalt);
		params.put("gpsvac", gpsvac);

		return createCommaSeparetedString(params);
	}

	/**
	 * Prefixes each value with a comma and then drops the first character, so the map must not be
	 * empty or substring(1) throws; a null value is appended as the text "null".
	 */
	private static String createCommaSeparetedString(final Map<String, String> params) {
		StringBuilder result = new StringBuilder();
		Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, String> entry = it.next();
			result.append(",");
			result.append(entry.getValue());
		}
		return result.toString().substring(1);
	}

	/**
	 * Falls back to "(unknown)" when there is no application context or package manager, or when
	 * the package is not found.
	 */
	private static String getApplicationName(Context context) {
		String name = "(unknown)";
		Context applicationContext = context.getApplicationContext();
		if (applicationContext == null)
			return name;

		PackageManager packageManager = applicationContext.getPackageManager();
		if (packageManager == null)
			return name;

		ApplicationInfo applicationInfo = null;
		try {
			applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
		}
		catch (final PackageManager.NameNotFoundException ignore) {
		}
		name = (String)(applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "(unknown)");

		return name;
	}

	private static boolean hasPhoneAbility(Context context) {
		// Any phone type other than PHONE_TYPE_NONE, such as GSM or CDMA, counts as telephony.
		TelephonyManager telephony = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		return (telephony.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE);
	}

	private static boolean hasEmailAbility(Context context) {
		// Counts email as available when at least one activity can handle a send intent of type
		// message/rfc822.
		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("message/rfc822");
		return !context.getPackageManager().queryIntentActivities(emailIntent, 0).isEmpty();
	}

	/** creation display class name made by density in dpi
	 *
	 * @param context Context
	 * @return String
	 */
	public static String getDpiName(Context context) {
		// The thresholds pick the highest bucket the density reaches; for example, 2.625 gives
		// xhdpi and 0.75 gives ldpi.
		final double density = context.getResources().getDisplayMetrics().density;
		if (density >= 4.0) {
			return "xxxhdpi";
		}
		else if (density >= 3.0) {
			return "xxhdpi";
		}
		else if (density >= 2.0) {
			return "xhdpi";
		}
		else if (density >= 1.5) {
			return "hdpi";
		}
		else if (density >= 1.0) {
			return "mdpi";
		}
		else {
			return "ldpi";
		}
	}


}
