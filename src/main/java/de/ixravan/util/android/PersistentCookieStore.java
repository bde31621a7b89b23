/*
 * Keeps HTTP cookies in a map from host-only URIs to cookie sets and mirrors that map into a
 * serialized file, rewriting the whole file after each change and reloading it during
 * construction. Only cookies that have not expired and carry an explicit max-age are added,
 * written or loaded, so session cookies never reach the file. Every URI passed in is first reduced
 * by getEffectiveURI to an http URI holding just the host, so one host's schemes, ports and paths
 * share a single set. Two copy methods move cookies between this store and the store behind the
 * process-wide CookieHandler, which getDefaultCookieStore may install around this store. The
 * constructor also reads up to two cookies from an older file in a second directory, files them
 * under URIs built from the site name, and normally deletes that file.
 */
package de.ixravan.util.android;

import android.util.Log;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * PersistentCookieStore
 * 
 * CookieStore implementation for persisting cookies in a file below a given directory.
 * Persistent Cookies will be merged with the cookies of the default cookie store.
 * 
 */
public class PersistentCookieStore implements CookieStore {
	private static final String TAG = "PersistentCookieStore";
	/**
	 * The same file name is used in both the current and the old directory, so the two directories
	 * must differ for migration to read a separate file.
	 */
	private static final String FILENAME = ".cookie.ser";
	/**
	 * When true, nearly every step logs cookie names and values at debug level.
	 */
	boolean debug = false;

	private File cookieFile;
	private File oldCookieFilePath;
	/**
	 * Keys are always outputs of getEffectiveURI; sets can stay empty after removals, since no
	 * method drops an emptied key.
	 */
	private Map<URI, Set<HttpCookie>> cookies;
	/**
	 * Joined with each migrated cookie's domain suffix to build the URIs that migrated cookies are
	 * stored under.
	 */
	private String site;


	/**
	 * Create a persistent A File Cookie Store
	 * 
	 * Cookies will be persistent stored in the file .cookie.ser inside the given directory
	 * 
	 * @param cookieFilePathFile directory of the cookie file
	 * @param oldCookieFilePathFile directory of the old cookie file to migrate
	 * @param ssoColaSiteName site name used to build the URIs of migrated cookies
	 */
	public PersistentCookieStore(final File cookieFilePathFile,
	                             final File oldCookieFilePathFile, final String ssoColaSiteName)
			throws IOException
	{
		// The map must exist before writeCookies runs below, because a fresh file is filled from
		// it.
		this.cookies = new HashMap<URI, Set<HttpCookie>>();

		if (debug) Log.d(TAG, "creating new cookie store " + this.hashCode());
		// Any missing parent directories are created; the boolean result is ignored, so a failure
		// surfaces only when createNewFile throws IOException.
		cookieFilePathFile.mkdirs();
		this.cookieFile = new File(cookieFilePathFile.getAbsolutePath() + File.separator + FILENAME);

		if (!cookieFile.exists()) {
			if (debug) Log.d(TAG, "cookieFile does not exists -> creating new one! " + this.hashCode());
			cookieFile.createNewFile();
			// Writing the empty map leaves only a stream header, which readCookies later meets as
			// an immediate EOFException.
			writeCookies();
		}
		this.site = ssoColaSiteName;
		this.oldCookieFilePath = oldCookieFilePathFile;
		//cookie migration
		List<HttpCookie> oldcookies = readOldCookies();
		// Each migrated cookie goes through add, which rewrites the file from the map as it stands
		// at that moment.
		insertApacheCookie(oldcookies);

		// Runs last and clears the map first, so the store ends up holding exactly what the file
		// contains after migration.
		readCookies();
	}

	/**
	 * Truncates the file and writes one object per stored cookie with no end marker, so readers
	 * stop on EOFException; expired and max-age -1 cookies are filtered out again here. An
	 * IOException is logged, not thrown, and can leave the file partly written.
	 */
	protected synchronized void writeCookies() {
		if (debug) Log.d(TAG, "writeCookies - Writing cookies...");

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(this.cookieFile);
			ObjectOutputStream oos = new ObjectOutputStream(fos);

			for (URI uri : cookies.keySet()) {
				for (HttpCookie cookie : cookies.get(uri)) {
					if (!cookie.hasExpired() && (cookie.getMaxAge() != -1)) {
						oos.writeObject(new CovertSerializableCookie(uri, cookie));
						if (debug) Log.d(TAG, "writeCookies - Writing cookie " + uri + " name " + cookie.getName() + " maxage " + cookie.getMaxAge() + " value " + cookie.getValue());
					}
				}
			}
			oos.flush();
			oos.close();
		} catch (IOException e) {
			Log.e(TAG, "writeCookies - Exception while writing cookies.", e);
		} finally {
			if (null != fos) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Replaces the map with the file's contents, reading objects until EOFException, which is the
	 * normal way this loop ends. Each loaded cookie's creation time is reset to the load time. Any
	 * other failure, such as an object of another class, stops reading and keeps what was loaded
	 * so far.
	 */
	@SuppressWarnings("unchecked")
	protected synchronized void readCookies() {
		if (!cookieFile.exists()) {
			Log.w(TAG, "readCookies - Cookie file " + this.cookieFile + " does not exist.");
			return;
		}

		this.cookies.clear();

		ObjectInputStream ois = null;
		try {
			ois = new ObjectInputStream(new FileInputStream(this.cookieFile));
			while (true) {
				CovertSerializableCookie cookie = (CovertSerializableCookie)ois.readObject();
				if (cookie == null) {
					break;
				}
				if (debug) Log.d(TAG, "readCookies - reading cookie URI: " + cookie.getURI().toString() + " name " + cookie.getCookie().getName() + " maxage " + cookie.getCookie().getMaxAge() + " value " + cookie.getCookie().getValue());
				// Cookies that expired while on disk are dropped here and disappear at the next
				// write.
				if ((!cookie.getCookie().hasExpired()) && (cookie.getCookie().getMaxAge() != -1)) {
					if (!cookies.containsKey(cookie.getURI())) {
						cookies.put(cookie.getURI(), new HashSet<HttpCookie>());
					}
					SerializableCookie.cookieCreationDates.put(cookie.getCookie(), System.currentTimeMillis());

					cookies.get(cookie.getURI()).add(cookie.getCookie());
				}
			}

		} catch (EOFException e) {
			Log.w(TAG, "readCookies - end of cookie file " + this.cookieFile + " reached.");

		} catch (Exception e) {
			Log.e(TAG, "readCookies - Exception while reading cookies.", e);
		} finally {
			if (null != ois) {
				try {
					ois.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Remove all expired cookies from persistent cookie store
	 * 
	 * Removes expired cookies from persistent and default cookie store.
	 */
	public synchronized void clearExpired() {
		if (debug) Log.d(TAG, "clearExpired...");
		boolean cookieModified = false;
		// May install a new default CookieManager around this store as a side effect, in which
		// case expired cookies are not removed from it a second time.
		CookieStore appCookieStore = getDefaultCookieStore();

		for (URI uri : this.cookies.keySet())
		{
			for (Iterator<HttpCookie> iterator = this.cookies.get(uri).iterator(); iterator.hasNext();)
			{
				HttpCookie cookie = iterator.next();
				if (debug) Log.d(TAG, "clearExpired - checking cookie URI: " + uri.toString() + " name " + cookie.getName() + " maxAge " + cookie.getMaxAge() + " maxage " + cookie.getMaxAge() + " value " + cookie.getValue());
				if (cookie.hasExpired())
				{
					if (debug) Log.d(TAG, "clearExpired - Cookie expired URI: " + uri.toString() + " name " + cookie.getName() + " maxage " + cookie.getMaxAge() + " value " + cookie.getValue());
					// Removing through the iterator avoids a ConcurrentModificationException while
					// walking the set.
					iterator.remove();
					cookieModified = true;
					if ((appCookieStore != null) && (!appCookieStore.equals(this)))
					{
						if (debug) Log.d(TAG, "clearExpired - Cookie expired and will be removed from default cookie store URI: " + uri.toString() + " name " + cookie.getName() + " maxage " + cookie.getMaxAge() + " value " + cookie.getValue());
						appCookieStore.remove(uri, cookie);
					}
				}
			}
		}

		if (cookieModified) {
			// The file is rewritten only when at least one cookie was dropped.
			writeCookies();
		}
	}

	/**
	 * Get all cookies
	 */
	public List<HttpCookie> getCookies() {
		// Locks this object, so it is serialized against the synchronized methods.
		synchronized (this)
		{
			// Returns a new list, so callers can change it without touching the store.
			List<HttpCookie> cookieList = new ArrayList<HttpCookie>();
			for (Set<HttpCookie> cookieSet : this.cookies.values())
				cookieList.addAll(cookieSet);
			return cookieList;
		}
	}

	/**
	 * Add / Update cookies
	 */
	public synchronized void add(URI uri, HttpCookie cookie) {
		// A null URI would fail later anyway, inside getEffectiveURI, when uri.getHost() is
		// called.
		if (cookie == null) {
			throw new NullPointerException("Parameter cookie may not be null");
		}

		if (!cookie.hasExpired())
		{
			// A max-age of -1 marks a session cookie in HttpCookie; such cookies are dropped here
			// and never persisted.
			if (cookie.getMaxAge() == -1)
			{
				if (debug) Log.d(TAG, "add - Cookie ignored expired URI: " + uri.toString() + " name " + cookie.getName() + " maxage " + cookie.getMaxAge() + " value " + cookie.getValue());
			}
			else
			{
				uri = getEffectiveURI(uri);

				if (!cookies.containsKey(uri))
					cookies.put(uri, new HashSet<HttpCookie>());

				if (debug) Log.d(TAG, "add - adding cookie " + uri.toString() + " name " + cookie.getName() + " maxage " + cookie.getMaxAge() + " value " + cookie.getValue());
				// An equal cookie already stored is replaced, so its new value and expiry are kept.
				if (cookies.get(uri).remove(cookie))
				{
					if (debug) Log.d(TAG, "add - cookie already in cookie store " + uri.toString() + " name " + cookie.getName() + " maxage " + cookie.getMaxAge() + " value " + cookie.getValue());
				}
				// HttpCookie equality covers name, domain and path but not value, so the removal
				// just before makes this add replace the stored cookie's value and max-age.
				cookies.get(uri).add(cookie);
				SerializableCookie.cookieCreationDates.put(cookie, System.currentTimeMillis());
				// Each accepted add rewrites the whole file.
				writeCookies();
			}
		} else if (debug) Log.d(TAG, "add - Cookie expired URI: " + uri.toString() + " name " + cookie.getName() + " maxage " + cookie.getMaxAge() + " value " + cookie.getValue());
	}

	/**
	 * Get cookies from persistent cookie store
	 */
	public synchronized List<HttpCookie> get(URI uri)
	{
		if (debug) Log.d(TAG, "get...");
		// Expired cookies are purged, and the file rewritten, before every lookup.
		clearExpired();

		uri = getEffectiveURI(uri);
		if (this.cookies.containsKey(uri))
		{
			for (HttpCookie cookie : this.cookies.get(uri))
				if (debug) Log.d(TAG, "get - found cookie for " + uri.toString() + " expired: " + cookie.hasExpired() + " name " + cookie.getName() + " maxage " + cookie.getMaxAge() + " value " + cookie.getValue());


			List<HttpCookie> cookieList = new ArrayList<HttpCookie>();
			cookieList.addAll(this.cookies.get(uri));
			return cookieList;
		}

		return new ArrayList<HttpCookie>();
	}

	/**
	 * Get all URIs
	 */
	public List<URI> getURIs()
	{
		// Reads the map without taking the lock the other methods use; the keys are copied into a
		// new list.
		List<URI> uriList = new ArrayList<URI>();
		uriList.addAll(this.cookies.keySet());
		return uriList;
	}

	/**
	 * Remove cookie for given URI
	 */
	public synchronized boolean remove(URI uri, HttpCookie cookie)
	{
		uri = getEffectiveURI(uri);

		if (debug) Log.d(TAG, "remove - removing cookie " + uri.toString() + " expired " + cookie.hasExpired() + " name " + cookie.getName() + " maxage " + cookie.getMaxAge() + " value " + cookie.getValue());
		if (this.cookies.containsKey(uri)) {
			boolean removed = this.cookies.get(uri).remove(cookie);
			if (removed) {
				// The creation time is dropped together with the cookie; nothing is written when
				// the cookie was not found.
				SerializableCookie.cookieCreationDates.remove(cookie);
				writeCookies();
			}
			return removed;
		}

		return false;
	}

	/**
	 * Remove all cookies in cookie store
	 */
	public synchronized boolean removeAll() {
		// Clears the shared creation-time table for every cookie, not only this store's.
		this.cookies.clear();
		SerializableCookie.cookieCreationDates.clear();
		writeCookies();
		return true;
	}

	/**
	 * Get effective URI
	 * 
	 * Used to unify URIs
	 */
	public static URI getEffectiveURI(URI uri) {
		try {
			// The five-argument constructor takes the host as the authority, so port, path, query
			// and fragment are all dropped and the scheme becomes http. If construction throws
			// URISyntaxException, the URI is returned unchanged.
			uri = new URI("http", uri.getHost(), null, null, null);
		} catch (URISyntaxException e) {}
		return uri;
	}


	/**
	 * Add spring cookies to default cookie store
	 * @param uri
	 */
	public void addSpringCookiesToDefaultCookieStore(URI uri) {
		if (uri == null) {
			Log.w(TAG, "addSpringCookies - Given URI is null!");
			return;
		}

		uri = getEffectiveURI(uri);
		if (debug) Log.d(TAG, "addSpringCookies - URI " + uri);

		boolean removedCookies = false;
		// A null store or this store itself means there is nothing separate to copy into.
		CookieStore defaultCookieStore = getDefaultCookieStore();
		if (defaultCookieStore== null) {
			Log.w(TAG, "addSpringCookies - Default cookie store is null!");
			return;
		} else if (defaultCookieStore.equals(this)) {
			if (debug) Log.d(TAG, "addSpringCookies - Spring cookie manager is default cookie handler");
			return;
		}

		// This lock differs from the one the synchronized methods take; get below still takes that
		// one.
		synchronized (this.cookies)
		{
			// Cookies already in the default store are compared by HttpCookie equality, so a
			// stored copy with another value is not replaced.
			List<HttpCookie> defaultCookies = defaultCookieStore.get(uri);
			List<HttpCookie> persistentCookies = get(uri);

			if (persistentCookies != null)
			{
				for (HttpCookie cookie : persistentCookies)
				{
					if (cookie.hasExpired()) {
						if (debug) Log.d(TAG, "addSpringCookies - cookie for URI " + uri + " name " + cookie.getName() + " has expired");
						removedCookies = true;

					} else if ((defaultCookies != null) && (defaultCookies.contains(cookie))) {
						if (debug) Log.d(TAG, "addSpringCookies - cookie for URI " + uri + " already exists in default cookie store");

					} else {
						if (debug) Log.d(TAG, "addSpringCookies - adding cookie for URI " + uri + " name " + cookie.getName());
						defaultCookieStore.add(uri, cookie);
						if (debug) Log.d(TAG, "" + defaultCookieStore.get(uri).size() + " cookie for uri " + uri + " in default cookie store");
					}
				}

			} else {
				if (debug) Log.d(TAG, "addSpringCookies - No persistent cookies to add to default cookie store");
			}
		}

		// Runs only when an expired cookie was seen during the copy.
		if (removedCookies)
			clearExpired();
	}

	/**
	 * Identity comparison, as in Object.
	 *
	 * @param obj The reference object with which to compare.
	 * @return <code>true</code> if this object is the same as the obj argument; <code>false</code> otherwise.
	 */
	@Override
	public boolean equals(Object obj) {
		// The copy methods rely on this identity check to detect that the default store is this
		// object.
		return super.equals(obj);
	}


	/**
	 * Add default cookies to spring cookie store
	 * @param uri
	 */
	public void addDefaultCookiesToSpringCookieStore(URI uri) {
		if (uri == null) {
			Log.w(TAG, "addDefaultCookies - Given URI is null!");
			return;
		}

		uri = getEffectiveURI(uri);
		if (debug) Log.d(TAG, "addDefaultCookies - URI " + uri);

		CookieStore defaultCookieStore = getDefaultCookieStore();

		if (defaultCookieStore == null) {
			Log.w(TAG, "addDefaultCookies - Default cookie store is null!");
			return;
		} else if (defaultCookieStore.equals(this)) {
			if (debug) Log.d(TAG, "addDefaultCookies - Spring cookie manager is default cookie handler");
			return;
		}

		synchronized (this.cookies)
		{
			// Taken once before the loop, so cookies this loop adds do not change the contains
			// checks that follow.
			List<HttpCookie> defaultCookies = defaultCookieStore.get(uri);
			List<HttpCookie> persistentCookies = get(uri);

			if (defaultCookies != null)
			{
				for (HttpCookie cookie : defaultCookies)
				{
					if (cookie.hasExpired())
					{
						if (debug) Log.d(TAG, "addDefaultCookies - Cookie expired URI: " + uri.toString() + " name " + cookie.getName() + " maxage " + cookie.getMaxAge() + " value " + cookie.getValue());
					}
					else
					{
						// Session cookies in the default store stay there; add would reject them
						// anyway.
						if (cookie.getMaxAge() == -1)
						{
							if (debug) Log.d(TAG, "addDefaultCookies - Cookie ignored expired URI: " + uri.toString() + " name " + cookie.getName() + " maxage " + cookie.getMaxAge() + " value " + cookie.getValue());
						}
						else if (persistentCookies == null)
						{
							if (debug) Log.d(TAG, "addDefaultCookies - adding cookie for URI " + uri + " name " + cookie.getName());
							// Goes through add, which re-normalizes the URI and rewrites the file
							// for each copied cookie.
							add(uri, cookie);
							if (debug) Log.d(TAG, "addDefaultCookies - " + get(uri).size() + " cookie for uri " + uri + " in persistent cookie store");
						}
						else if (persistentCookies.contains(cookie))
						{
							if (debug) Log.d(TAG, "addDefaultCookies - cookie already in cookie store " + uri + " name " + cookie.getName() + " maxage " + cookie.getMaxAge() + " value " + cookie.getValue());
						}
						else
						{
							if (debug) Log.d(TAG, "addDefaultCookies - adding cookie for URI " + uri + " name " + cookie.getName());
							add(uri, cookie);
							if (debug) Log.d(TAG, "addDefaultCookies - " + get(uri).size() + " cookie for uri " + uri + " in persistent cookie store");
						}
					}
				}
			}
			else {
				if (debug) Log.d(TAG, "addDefaultCookies - No default cookies to add to persistent cookie store");
			}
		}
	}

	/**
	 * Get default Cookie store from java.net.CookieHandler
	 * 
	 * If default cookie handler is not of instance java.net.CookieManager, null may be returned.
	 */
	private CookieStore getDefaultCookieStore() {
		// Stays null when the handler is of another type or a SecurityException is thrown.
		CookieStore defaultCookieStore = null;
		try {
			if (CookieHandler.getDefault() == null) {
				// With no handler set, this store becomes the default, and it is returned as such.
				CookieHandler.setDefault(new CookieManager(this, CookiePolicy.ACCEPT_ALL));
				defaultCookieStore = this;
			} else if (CookieHandler.getDefault() instanceof CookieManager) {
				CookieManager cm = (CookieManager) CookieHandler.getDefault();
				// An existing CookieManager has its policy forced to ACCEPT_ALL on every call.
				cm.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
				defaultCookieStore = cm.getCookieStore();
			} else {
				Log.w(TAG, "getDefaultCookieStore - Default cookie Handler is not an instance of CookieManager: " + CookieHandler.getDefault().getClass().getName());
			}
		} catch (SecurityException e) {
			Log.w(TAG, "getDefaultCookieStore - Not allowed to get default cookie handler!");
		}

		return defaultCookieStore;
	}

	// cookie migration: reads the first two cookies of the old cookie file and deletes it
	private List<HttpCookie> readOldCookies() {
		// Returns null when the old file is absent, and otherwise a list of zero to two cookies.
		List<HttpCookie> temp = new ArrayList<HttpCookie>();

		if (debug) Log.d(TAG, "Cookie Migration start");
		// Creates the old directory too, even when it holds no file.
		oldCookieFilePath.mkdirs();
		File oldcookieFile = new File(oldCookieFilePath.getAbsolutePath() + File.separator + FILENAME);
		if (!oldcookieFile.exists())
		{
			if (debug) Log.d(TAG, "Cookie Migration - No Cookie file exists.");
			return null;
		}

		ObjectInputStream ois = null;
		try {
			ois = new ObjectInputStream(new FileInputStream(oldcookieFile));
			// At most two objects are read; any later ones are lost once the file is deleted.
			for (int i = 0; i < 2; i++) {
				SerializableCookie cookie = (SerializableCookie) ois
						.readObject();
				if (debug) Log.d(TAG, "Cookie Migration start reading");
				temp.add(cookie.getCookie());
				if (debug) Log.d(TAG, "Cookie Migration - Merging into new cookiestore");
				if (debug) Log.d(TAG, "Cookie Migration - Cookie info    Cookie Name: " + temp.get(temp.size() -1).getName() +
						"   Cookie Value: " + temp.get(temp.size() -1).getValue() +
						"   Cookie Path: " + temp.get(temp.size() -1).getPath() +
						"   Cookie Domain: " + temp.get(temp.size() -1).getDomain() +
						"   Cookie Maxage: " + temp.get(temp.size() -1).getMaxAge() +
						"   Cookie Comment: " + temp.get(temp.size() -1).getComment() +
						"   Cookie Secury: " + temp.get(temp.size() -1).getSecure() +
						"   Cookie Version: " + temp.get(temp.size() -1).getVersion() +
						"   Cookie CommentURI: " + temp.get(temp.size() -1).getCommentURL());
			}
			//deleting old cookie file
			oldcookieFile.delete();
			if (debug) Log.d(TAG, "Cookie Migration Done - old cookie file removed");
		} catch (EOFException e) {
			Log.w(TAG, "Cookie Migration - end of old cookie file "
					+ oldcookieFile + " reached.");
			// A file holding fewer than two cookies ends here, is still deleted, and keeps the
			// cookies read so far.
			oldcookieFile.delete();
			e.printStackTrace();
		} catch (Exception e) {
			// Other failures leave the old file in place, so it is read again by the next
			// constructor.
			Log.e(TAG, "Cookie Migration ERROR: " + e.toString());
			e.printStackTrace();
		} finally {
			if (null != ois) {
				try {
					ois.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return temp;
	}

	/**
	 * Returns false for null or empty input and on a bad URI; any cookie that add rejects is still
	 * counted as handled.
	 */
	private boolean insertApacheCookie(List<HttpCookie> apacheCookie) {

		if(apacheCookie == null || apacheCookie.size() == 0) return false;

		try {

			for (HttpCookie cookie : apacheCookie) {

				// A cookie without a domain, or with a domain that has no dot, is skipped, since
				// substring(-1) would throw.
				if (cookie.getDomain() == null || cookie.getDomain().indexOf(".") < 0) continue;
				int dotOffset = cookie.getDomain().toString().indexOf(".");

				// A URISyntaxException for one cookie stops the loop, leaving any remaining
				// cookies unmigrated.
				URI newuri = new URI("http://ssl-" + site
						+ cookie.getDomain().toString().substring(dotOffset));
				add(newuri,cookie);
				newuri = new URI("http://" + site + cookie.getDomain().
						toString().substring(dotOffset));
				add(newuri,cookie);

			}
		} catch (URISyntaxException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

}
