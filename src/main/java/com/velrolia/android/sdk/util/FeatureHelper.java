/*
 * Reports what the device can do, as a comma-separated list of single-quoted feature names. The
 * list starts from a fixed set of features and adds others depending on granted permissions,
 * available sensors and installed apps. hasGPS and hasSystemFeature support the location check and
 * can also be called on their own.
 */
package com.velrolia.android.sdk.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.provider.CalendarContract;

import java.util.List;

public class FeatureHelper {

	/**
	 * For example, with only the camera permission and a gyroscope, the result ends "..., 'tilt',
	 * 'camera', 'rotation', 'email'".
	 */
	public static String getSupports(Context context){
		String ret = "'level-1', 'level-2', 'audio', 'video', 'screen', 'network', 'map', 'orientation', 'shake', 'tilt'";

		if(context.checkCallingOrSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED){
			ret += ", 'phone'";
		}

		if(context.checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
			ret += ", 'camera'";
		}

		// A null default sensor means the hardware is absent, so that feature is omitted.
		SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if(sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null)
			ret += ", 'rotation'";

		if(sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null)
			ret += ", 'heading'";

		// Coarse permission alone is enough for location. Fine permission counts only together
		// with the GPS system feature.
		if(context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
				|| (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
						&& hasSystemFeature(context, PackageManager.FEATURE_LOCATION_GPS)))
			ret += ", 'location'";

		ret += ", 'email'";

		if(context.checkCallingOrSelfPermission(Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED)
			ret += ", 'sms'";

		// Here query if there is any app that allows inserting calendar events
		PackageManager packageManager = context.getPackageManager();
		// Calendar is listed only if at least one activity can handle an insert intent for
		// calendar events.
		Intent test = new Intent();
		test.setAction(Intent.ACTION_INSERT);
		test.setData(CalendarContract.Events.CONTENT_URI);

		List<ResolveInfo> list =
				packageManager.queryIntentActivities(test, 0);

		if(!list.isEmpty())
			ret += ", 'calendar'";

		return ret;
	}

	/**
	 * True only when the device has GPS and fine location permission is granted.
	 */
	public static boolean hasGPS(Context context){
		return FeatureHelper.hasSystemFeature(context, PackageManager.FEATURE_LOCATION_GPS) && PermissionHelper.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
	}

	public static boolean hasSystemFeature(Context context, String feature){
		PackageManager packageManager = context.getPackageManager();
		// A null PackageManager is treated as the feature being absent.
		return packageManager != null && packageManager.hasSystemFeature(feature);
	}

}
