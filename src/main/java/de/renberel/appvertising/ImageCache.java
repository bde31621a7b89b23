/*
 * Keeps downloaded app icons by app id; load() fetches a missing icon on a new thread, stores it
 * and asks the view to redraw from the UI thread. The cache's own lock guards both collections, in
 * the synchronized methods and in the download thread.
 */
package de.renberel.appvertising;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the app icons in memory; a missing icon is downloaded in the background and the view redrawn.
 */
class ImageCache {

	private final Map<String, Bitmap> images = new HashMap<String, Bitmap>();
	private final Set<String> loading = new HashSet<String>();

	synchronized Bitmap getImageForApp(String appId) {
		return images.get(appId);
	}

	synchronized void load(final String appId, final String iconUrl, final AppView view) {
		// An id already loading is skipped, so repeated calls start one download; the id is
		// removed afterwards even on failure, so a later call retries.
		if (!loading.add(appId)) return;
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					InputStream in = new URL(iconUrl).openStream();
					try {
						bitmap = BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
				} catch (Exception e) {
					Log.e(Appvertising.TAG, "Could not load icon " + iconUrl, e);
				}
				synchronized (ImageCache.this) {
					loading.remove(appId);
					if (bitmap != null) images.put(appId, bitmap);
				}
				if (bitmap != null) view.invalidateInUIThread();
			}
		}).start();
	}
}
