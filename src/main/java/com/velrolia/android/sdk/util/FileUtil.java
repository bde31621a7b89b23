/*
 * Reads Base64-encoded assets through static getters on Assets, and decodes Base64 image data into
 * Bitmaps.
 */
package com.velrolia.android.sdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.velrolia.android.sdk.Assets;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FileUtil {

	public static String getBase64Asset(String filename){
		String asset = "";

		String methodName = filename.replaceAll("-|\\.|@", "");
		methodName = "get" + (methodName.length() > 0 ? methodName.substring(0, 1).toUpperCase() + methodName.substring(1) : methodName);
		Method method = null;

		try {
			method = Assets.class.getMethod(methodName);
		} catch (NoSuchMethodException e) {
			Log.e(e);
		}

		if (method != null) {
			try {
				asset = (String) method.invoke(null);
				asset = new String(Base64.decode(asset, Base64.DEFAULT));
			} catch (IllegalArgumentException e) {
				Log.e(e);
			} catch (IllegalAccessException e) {
				Log.e(e);
			} catch (InvocationTargetException e) {
				Log.e(e);
			}
		}
		return asset;
	}

	/**
	 * Returns null when the data cannot be decoded, which covers both a decode exception and
	 * BitmapFactory returning null.
	 */
	public static Bitmap stringToBitmap(String base64Image) {
		try {
			byte[] imageBytes = Base64.decode(base64Image, Base64.DEFAULT);
			return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
		} catch (Exception e) {
			Log.e(e);
			return null;
		}

	}
}
