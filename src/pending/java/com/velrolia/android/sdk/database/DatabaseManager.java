/*
 * Keeps ad creatives in one local SQLite table so they can be served offline. Each row holds the
 * targeting values an ad was requested with, its size as max width and height, and the ad's JSON.
 * storeCreative and fetchCreative both take the write lock, open the shared handle, do their work
 * and close it again, so only one call at a time owns the handle. fetchCreative returns one random
 * row whose text fields match exactly and whose stored size fits within the requested one.
 */
package com.velrolia.android.sdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velrolia.android.sdk.dao.AdDAO;
import com.velrolia.android.sdk.util.Log;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONException;
import org.json.JSONObject;

public class DatabaseManager extends SQLiteOpenHelper {
	/**
	 * Table and column names shared by the CREATE statement, the query, the delete and the insert;
	 * onCreate runs only when the database file is first created, so existing databases keep the
	 * old schema if these change.
	 */
	static class AditionDatabaseContract {
		public static class CreativeColumns {
			public static final String CREATIVE_ID = "creative_id";
			public static final String NETWORK_ID = "network_id";
			public static final String CONTENT_UNIT_ID = "content_unit_id";
			public static final String KEYWORD = "keyword";
			public static final String HUMAN_LANGUAGE = "human_language";
			public static final String TRACKING_GROUP_NAME = "tracking_group_name";
			public static final String MAX_WIDTH = "max_width";
			public static final String MAX_HEIGHT = "max_height";
			public static final String JSON_CREATIVE_CONTENT = "json_creative_content";
		}

		public static class Tables {
			public static final String CREATIVE = "creative";
		}
	}

	private static final String DATABASE_NAME = "adition.db";
	private static final int DATABASE_VERSION = 1;
	/**
	 * Every column is NOT NULL, so a null keyword, language, tracking group or ad field makes the
	 * insert fail and no row is written.
	 */
	private static final String TABLE_CREATIVE_DEFINITION = "CREATE TABLE " + AditionDatabaseContract.Tables.CREATIVE + "( "
			+ AditionDatabaseContract.CreativeColumns.CREATIVE_ID + " TEXT NOT NULL, "
			+ AditionDatabaseContract.CreativeColumns.NETWORK_ID + " TEXT NOT NULL, "
			+ AditionDatabaseContract.CreativeColumns.CONTENT_UNIT_ID + " TEXT NOT NULL, "
			+ AditionDatabaseContract.CreativeColumns.KEYWORD + " TEXT NOT NULL, "
			+ AditionDatabaseContract.CreativeColumns.HUMAN_LANGUAGE + " TEXT NOT NULL, "
			+ AditionDatabaseContract.CreativeColumns.TRACKING_GROUP_NAME + " TEXT NOT NULL,"
			+ AditionDatabaseContract.CreativeColumns.MAX_WIDTH + " INT NOT NULL, "
			+ AditionDatabaseContract.CreativeColumns.MAX_HEIGHT + " INT NOT NULL, "
			+ AditionDatabaseContract.CreativeColumns.JSON_CREATIVE_CONTENT + " TEXT NOT NULL)" ;

	private static DatabaseManager instance = null;
	private final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
	/**
	 * The open handle, or null when closed; closeDatabase resets it so the next openDatabase
	 * reopens it.
	 */
	private SQLiteDatabase db = null;
	/**
	 * Each method that opens the handle holds this lock until the handle is closed again.
	 */
	private final Lock writeLock = rwLock.writeLock();

	private DatabaseManager(Context ctx) {
		super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
	}

	private void closeDatabase() {
		if (db != null) {
			db.close();
			db = null;
		}
	}

	/**
	 * The first call creates the helper; the database file itself is opened lazily by
	 * openDatabase.
	 */
	public static DatabaseManager getInstance(Context context) {
		if (instance == null) {
			instance = new DatabaseManager(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Open failures are only logged, leaving db null; callers check for that and skip their work.
	 */
	private void openDatabase() {
		try {
			if (db == null) {
				// On first use this creates the database file and calls onCreate.
				db = this.getWritableDatabase();
			}
		} catch (Exception ex) {
			Log.d("problem opening database in DatabaseManager");
		}
	}

	/**
	 * Width and height come after language here, unlike in storeCreative. Returns null when the
	 * database cannot be opened, no row matches, or the stored JSON does not parse.
	 */
	public AdDAO fetchCreative(String contentUnitId, String networkId, String keyword, String trackingGroupName, String humanLanguage, int maxWidth, int maxHeight) {
		AdDAO creative = null;
		// The write lock keeps fetches apart from each other and from storeCreative, as each closes
		// the shared handle.
		writeLock.lock();
		try {
			openDatabase();
			if (db == null) {
				return null;
			}
			// Arguments follow the placeholders' order. SQLite compares the size arguments
			// numerically with the INT columns, so a row stored at 300x250 matches a request for
			// 320x480 but not one for 320x200.
			String[] where = {contentUnitId, networkId, keyword, trackingGroupName, humanLanguage, String.valueOf(maxWidth), String.valueOf(maxHeight)};
			// The order-by text becomes ORDER BY RANDOM() LIMIT 1, so one matching row is picked
			// at random on each call.
			Cursor c = db.query(AditionDatabaseContract.Tables.CREATIVE, null,
					AditionDatabaseContract.CreativeColumns.CONTENT_UNIT_ID + " = ? AND " +
							AditionDatabaseContract.CreativeColumns.NETWORK_ID + " = ? AND " +
							AditionDatabaseContract.CreativeColumns.KEYWORD + " = ? AND " +
							AditionDatabaseContract.CreativeColumns.TRACKING_GROUP_NAME + " = ? AND " +
							AditionDatabaseContract.CreativeColumns.HUMAN_LANGUAGE + " = ? AND " +
							AditionDatabaseContract.CreativeColumns.MAX_WIDTH + " <= ? AND " +
							AditionDatabaseContract.CreativeColumns.MAX_HEIGHT + " <= ?", where, null, null, "RANDOM() LIMIT 1");
			// An empty cursor leaves creative null.
			if (c.moveToFirst()) {
				String json_ad_string = c.getString(c.getColumnIndex(AditionDatabaseContract.CreativeColumns.JSON_CREATIVE_CONTENT));
				try {
					creative = new AdDAO(new JSONObject(json_ad_string));
				} catch (JSONException ex) {
					Log.d("problem creating ad from db in DatabaseManager");
				}
			}
			c.close();
			closeDatabase();
		} finally {
			writeLock.unlock();
		}
		return creative;
	}

	/**
	 * When reached through openDatabase the caller already holds the write lock; the lock is
	 * reentrant, so taking it again here does not block.
	 */
	@Override public void onCreate(SQLiteDatabase db) {
		writeLock.lock();
		try {
			db.execSQL(TABLE_CREATIVE_DEFINITION);
		} finally {
			writeLock.unlock();
		}
	}

	@Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Stores the creative under an id built from network, campaign, banner and content unit.
	 */
	public void storeCreative(AdDAO ad, String contentUnitId, String networkId, String keyword, int width, int height, String trackingGroupName, String humanLanguage) {
		writeLock.lock();
		try {
			// For example, network 1, campaign 2, banner 3 and content unit 4 give the id 1_2_3_4.
			String creativeId = String.format("%s_%s_%s_%s", ad.networkId, ad.campaignId, ad.bannerId, ad.contentunitId);
			openDatabase();
			if (db == null) {
				return;
			}
			ContentValues values = new ContentValues();
			values.put(AditionDatabaseContract.CreativeColumns.CREATIVE_ID, creativeId);
			// The network and content unit columns take the ad's own values, and fetchCreative
			// later matches them against its contentUnitId and networkId arguments.
			values.put(AditionDatabaseContract.CreativeColumns.NETWORK_ID, ad.networkId);
			values.put(AditionDatabaseContract.CreativeColumns.CONTENT_UNIT_ID, ad.contentunitId);
			values.put(AditionDatabaseContract.CreativeColumns.KEYWORD, keyword);
			values.put(AditionDatabaseContract.CreativeColumns.HUMAN_LANGUAGE, humanLanguage);
			values.put(AditionDatabaseContract.CreativeColumns.TRACKING_GROUP_NAME, trackingGroupName);
			values.put(AditionDatabaseContract.CreativeColumns.MAX_WIDTH, width);
			values.put(AditionDatabaseContract.CreativeColumns.MAX_HEIGHT, height);
			values.put(AditionDatabaseContract.CreativeColumns.JSON_CREATIVE_CONTENT, ad.json.toString());
			// replace inserts a new row because the table declares no unique key, so an earlier
			// identical entry is deleted first.
			db.delete(AditionDatabaseContract.Tables.CREATIVE,
					AditionDatabaseContract.CreativeColumns.CREATIVE_ID + " = ? AND " +
							AditionDatabaseContract.CreativeColumns.KEYWORD + " = ? AND " +
							AditionDatabaseContract.CreativeColumns.HUMAN_LANGUAGE + " = ? AND " +
							AditionDatabaseContract.CreativeColumns.TRACKING_GROUP_NAME + " = ? AND " +
							AditionDatabaseContract.CreativeColumns.MAX_WIDTH + " = ? AND " +
							AditionDatabaseContract.CreativeColumns.MAX_HEIGHT + " = ?",
					new String[]{creativeId, keyword, humanLanguage, trackingGroupName, String.valueOf(width), String.valueOf(height)});
			db.replace(AditionDatabaseContract.Tables.CREATIVE, null, values);
			// Closing after each store means no handle stays open between calls, and the next call
			// reopens it.
			closeDatabase();
		} finally {
			writeLock.unlock();
		}
	}
}
