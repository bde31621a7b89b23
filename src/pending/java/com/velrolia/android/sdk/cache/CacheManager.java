/*
 * Caches downloaded files and ad templates on the device and serves ad requests, either fresh from
 * the network or, when offline, from the local creative database. Each cached file is named by the
 * Adler-32 checksum of its URL. That name is mapped back to the URL in shared preferences, so a
 * later read can download the file again if it is missing. Reads and writes use external storage
 * when the write permission is granted, the medium is mounted and internal storage is not forced,
 * and otherwise the app's internal files directory. getSync rewrites file URLs to a loopback HTTP
 * address on the stored port followed by the cache name.
 */
package com.velrolia.android.sdk.cache;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.velrolia.android.sdk.HTTPConnection;
import com.velrolia.android.sdk.dao.AdDAO;
import com.velrolia.android.sdk.dao.FileDAO;
import com.velrolia.android.sdk.database.DatabaseManager;
import com.velrolia.android.sdk.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.Adler32;

import org.apache.http.HttpEntity;

public class CacheManager {
	private static final int BUFFER_LEN = 1024;
	private static CacheManager instance = null;
	private Context context;

	private SharedPreferences prefs;
	/**
	 * Read once from preferences in the constructor, with 54321 as the default, so a value stored
	 * later is not seen by this instance.
	 */
	private final int httpdPort;
	private boolean forceInternalStorage = false;

	private CacheManager(Context context) {
		// Keeps the application context rather than the passed one, so the long-lived singleton
		// does not hold a shorter-lived context.
		this.context = context.getApplicationContext();
		prefs = this.context.getSharedPreferences("adition.sdk.prefs", Context.MODE_PRIVATE);

		httpdPort = prefs.getInt("ADSDK_PORT", 54321);
	}

	/**
	 * On API 8 and later this is the app's external files directory. On older versions it builds
	 * Android/data/<package>/cache under external storage and creates it, returning null if that
	 * fails or external storage does not exist.
	 */
	private File getExternalCacheDir() {
		File externalCacheDir = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			externalCacheDir = context.getExternalFilesDir(null);
		} else {
			File externalStorage = Environment.getExternalStorageDirectory();

			if (externalStorage.exists()) {
				File cacheDir = new File(externalStorage, "Android" + File.separator + "data" + File.separator + context.getApplicationContext().getPackageName()
						+ File.separator + "cache" + File.separator);
				if (cacheDir.exists() || cacheDir.mkdirs()) {
					externalCacheDir = cacheDir;
				}
			}
		}
		return externalCacheDir;
	}

	/**
	 * Returns null when the file is missing or the external-storage check fails, and falls back to
	 * internal storage when no external directory is available; the cast holds because
	 * openFileInput returns a FileInputStream.
	 */
	private InputStream getFromExternalStorage(String filename) {
		FileInputStream inStream = null;
		try {
			if (hasPermissionToWriteToExternalStorage()) {
				File externalCacheDir = getExternalCacheDir();
				if (externalCacheDir != null) {
					File f = new File(externalCacheDir, filename);
					inStream = new FileInputStream(f);
				} else {
					// fallback to internal storage
					inStream = (FileInputStream) getFromInternalStorage(filename);
				}
			}
		} catch (FileNotFoundException ignored) {}
		return inStream;
	}

	/**
	 * openFileInput reads from the same files directory that writeToInternalStorage writes to; any
	 * error yields null.
	 */
	private InputStream getFromInternalStorage(String filename) {
		FileInputStream inStream = null;
		try {
			inStream = context.openFileInput(filename);
		} catch (Exception ignored) {}
		return inStream;
	}

	/**
	 * The first caller's context and port stay in use for the life of the process, because the
	 * instance is never reset.
	 */
	public static CacheManager getInstance(Context context) {
		if (instance == null) {
			instance = new CacheManager(context);
		}
		return instance;
	}

	/**
	 * Returns the cache name for the URL after caching the file where possible. For example, the
	 * one-byte string "a" gives Adler-32 sums 98 and 98, so the name is 98*65536+98 = 6422626. The
	 * name-to-URL mapping is committed on every call so getFromCache can refetch the file later.
	 */
	private String getSync(String url) {
		Adler32 checker = new Adler32();
		checker.update(url.getBytes());
		String filename = String.valueOf(checker.getValue());

		prefs.edit().putString(filename, url).commit();

		boolean existInCache = false;
		// getFromCache with lookup already tries to download a missing file, so this stream only
		// serves as an existence check and is closed at once.
		InputStream in = getFromCache(filename);
		if (in != null) {
			existInCache = true;
			try {
				in.close();
			} catch (IOException ex) {
				Log.e(ex);
			}
		}
		// Reached only when the lookup download inside getFromCache also produced nothing.
		if (!existInCache && HTTPConnection.isOnline(context)) {
			try {
				HttpEntity entity = HTTPConnection.getInstance().getRequest(context, Uri.parse(url));
				// getRequest returns null on a failed download, which leaves the file uncached.
				if (entity != null) {
					writeToCache(filename, entity.getContent());
				}
			} catch (FileNotFoundException ex) {
				Log.e(ex);
			} catch (IOException ex) {
				Log.e(ex);
			}
		}
		return filename;
	}

	/**
	 * Evaluated on every call, so the storage choice can differ between a write and a later read
	 * if permission or mounting changes.
	 */
	private boolean hasPermissionToWriteToExternalStorage() {
		return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
				Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && !forceInternalStorage;
	}

	/**
	 * Copies the stream into the file in 1024-byte chunks; errors are only logged, and a partly
	 * written file is closed and deleted.
	 */
	private void write(File f, InputStream in) {
		BufferedOutputStream out = null;
		boolean written = false;
		try {
			out = new BufferedOutputStream(new FileOutputStream(f), BUFFER_LEN);
			byte[] buff = new byte[BUFFER_LEN];
			int x = 0;
			while ((x = in.read(buff)) != -1) {
				out.write(buff, 0, x);
			}
			if (out != null) {
				out.close();
			}
			// Set only after close succeeds, so a failed close also leads to the file being
			// deleted.
			written = true;
		} catch (FileNotFoundException ex) {
			Log.e(ex);
		} catch (IOException ex) {
			Log.e(ex);
		} finally {
			if (!written && out != null) {
				try {
					out.close();
				} catch (IOException ex) {
					Log.e(ex);
				}
				f.delete();
			}
		}
	}

	/**
	 * Both paths end in write, which reads the stream to its end; the stream is not closed here.
	 */
	private void writeToCache(String filename, InputStream in) {
		if (hasPermissionToWriteToExternalStorage()) {
			writeToExternalStorage(filename, in);
		} else {
			writeToInternalStorage(filename, in);
		}
	}

	private void writeToExternalStorage(String filename, InputStream in) {
		// Rechecks the storage condition, and nothing is written when it no longer holds.
		if (hasPermissionToWriteToExternalStorage()) {
			File externalCacheDir = getExternalCacheDir();
			if (externalCacheDir != null) {
				File f = new File(externalCacheDir, filename);
				if (f != null) {
					write(f, in);
				}
			} else {
				writeToInternalStorage(filename, in);
			}
		}
	}

	private void writeToInternalStorage(String filename, InputStream in) {
		File f = new File(context.getFilesDir(), filename);
		if (f != null) {
			write(f, in);
		}
	}

	public void cacheAdTemplate(String tag, String filename) {
		// The tag text is encoded with the platform default charset and stored under the given
		// name, on the same storage choice as downloaded files.
		writeToCache(filename, new ByteArrayInputStream(tag.getBytes()));
	}

	public String getAddressForStorage() {
		String addressForStorage = String.format("http://127.0.0.1:%s/cache_internal/", Integer.valueOf(httpdPort));
		if (hasPermissionToWriteToExternalStorage()) {
			addressForStorage = String.format("http://127.0.0.1:%s/cache_external/", Integer.valueOf(httpdPort));
		}
		return addressForStorage;
	}

	public InputStream getFromCache(String filename) {
		return getFromCache(filename, true);
	}

	/**
	 * With lookup false only the local copy is read, which keeps the recursive call below from
	 * downloading again. A null result means the file is absent and was not fetched, and errors
	 * during the refetch, such as a null entity, are logged.
	 */
	public InputStream getFromCache(String filename, boolean lookup) {
		InputStream in = null;
		if (hasPermissionToWriteToExternalStorage()) {
			in = getFromExternalStorage(filename);
		} else {
			in = getFromInternalStorage(filename);
		}
		if (lookup) {
			if (in == null) {
				if (HTTPConnection.isOnline(context)) {
					// An empty string means no URL was ever registered for this name by getSync,
					// so there is nothing to fetch.
					String url = prefs.getString(filename, "");
					if (url.length() > 0) {
						try {
							in = HTTPConnection.getInstance().getRequest(context, Uri.parse(url)).getContent();
							// writeToCache reads the stream to its end, so the stored file is
							// reopened from the cache below.
							writeToCache(filename, in);
							in = getFromCache(filename, false);
						} catch (Exception ex) {
							Log.e(ex);
						}
					}
				}
			}
		}
		return in;
	}

	public void getSync(ArrayList<FileDAO> files) {
		String addressForStorage = getAddressForStorage();
		for (FileDAO file : files) {
			if (!file.name.equals("video")) {
				file.url = addressForStorage + getSync(file.url);
			}
		}
	}

	/**
	 * Online, the ad comes from the server and a non-empty one is saved for offline use. Offline,
	 * a stored creative no larger than width by height is returned, which is null when none
	 * matches or the database cannot be opened. creativeId and bannerId reach only the online
	 * request.
	 */
	public AdDAO getSyncAd(String contentUnitId, String networkId, String keyword, int width, int height, String trackingGroupName, String humanLanguage, String creativeId, String bannerId) {
		AdDAO ad = new AdDAO();
		if (HTTPConnection.isOnline(context)) {
			ad = HTTPConnection.getInstance().adRequest(context, contentUnitId, networkId, keyword, width, height, trackingGroupName, humanLanguage, creativeId, bannerId);
			if (!ad.empty) {
				DatabaseManager.getInstance(context).storeCreative(ad, contentUnitId, networkId, keyword, width, height, trackingGroupName, humanLanguage);
			}
		} else {
			ad = DatabaseManager.getInstance(context).fetchCreative(contentUnitId, networkId, keyword, trackingGroupName, humanLanguage, width, height);
		}
		return ad;
	}
}
