/*
 * Keeps in one SQLite table, keyed by package name, which apps are tracked, with an update flag,
 * partner id, slot id and the time tracking was set. setAppTracked writes rows, isAppTracked and
 * getAllTrackedApps read them back as untyped Object arrays, and resetAppTracked deletes one.
 * These three first delete rows past an age limit, so old tracking expires with no separate
 * cleanup job. One writable database is opened in the constructor and shared by all calls.
 */
package de.renberel.appvertising;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

public class DbAdapter {

	private static final String DATABASE_NAME = "renberel_appvertising";

	private static final int DATABASE_VERSION = 2;
	
	// Tracking Table
	private static final String TABLE_APP_TRACKING = "AppTracking";
	private static final String KEY_TH_ID = "id";
	private static final String KEY_TH_TIMESTAMP = "tst";
	private static final String KEY_TH_UPDATE = "upd";
	private static final String KEY_TH_PARTNER_ID = "pid";
	private static final String KEY_TH_SLOT_ID = "sid";
	
	/**
	 * tst holds milliseconds and upd holds 1 or 0; id is the package name, so each app has at most
	 * one row.
	 */
	private static final String CREATE_TABLE_APP_TRACKING = "create table if not exists "
			+ TABLE_APP_TRACKING 
			+ " (id text primary key, tst long, upd int, pid text, sid int);";
	
	private static final String DROP_TABLE_APP_TRACKING = "drop table if exists "
			+ TABLE_APP_TRACKING + ";";

	private final DatabaseHelper dbHelper;
	private final SQLiteDatabase db;
	
	/**
	 * getWritableDatabase runs onCreate on first use or onUpgrade when DATABASE_VERSION rises.
	 */
	protected DbAdapter(Context context) {
		dbHelper = new DatabaseHelper(context);
		db = dbHelper.getWritableDatabase();
	}
	
	public void setAppTracked(String appId, boolean update, String partnerId, int slotId) {
		long now = System.currentTimeMillis();
		ContentValues values = new ContentValues();
		values.put(KEY_TH_TIMESTAMP, now);
		values.put(KEY_TH_UPDATE, update ? 1 : 0);
		values.put(KEY_TH_PARTNER_ID, partnerId);
		values.put(KEY_TH_SLOT_ID, slotId);
		// Update-then-insert acts as an upsert: an existing row gets new values and a new
		// timestamp, restarting its expiry window.
		int updated = db.update(
				TABLE_APP_TRACKING, 
				values, 
				KEY_TH_ID + "=?", 
				new String[] {appId}
		);
		// if update was successful, all is fine, update was set previously
		if (!(updated > 0)) {
			values.put(KEY_TH_ID, appId);
			db.insert(TABLE_APP_TRACKING, null, values);
		}
		
		// delete all entries that are older than 24 hours
		db.execSQL("DELETE FROM " 
				+ TABLE_APP_TRACKING
				+ " WHERE " 
				+ KEY_TH_TIMESTAMP
				+ " < " + (now - 1000 * 60 * 60 * 24) + ";");
	}
	
	/**
	 * Rows older than 86,400,000 ms (24 hours) are deleted first. Returns {Boolean update, String
	 * partnerId, Integer slotId} without the timestamp, or null when no row matches.
	 */
	public Object[] isAppTracked(String appId) {
		// delete all entries that are older than 24 hours
		db.execSQL("DELETE FROM " 
				+ TABLE_APP_TRACKING
				+ " WHERE " 
				+ KEY_TH_TIMESTAMP
				+ " < " + (System.currentTimeMillis() - 1000 * 60 * 60 * 24) + ";");
		
		Cursor cursor = db.query(
				true,
				TABLE_APP_TRACKING,
				new String[] {KEY_TH_UPDATE, KEY_TH_PARTNER_ID, KEY_TH_SLOT_ID},
				KEY_TH_ID + "=?",
				new String[] {appId},
				null,
				null,
				null,
				null
		);
		
		Object[] result = null;
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				int update = cursor.getInt(0);
				String partnerId =  cursor.getString(1);
				int slotId = cursor.getInt(2);
				result = new Object[] {update == 1, partnerId, slotId};
			}
			cursor.close();
		}
		return result;
	}
	
	/**
	 * EventTracker calls this after an INSTALLED event is sent, so that app is not reported again.
	 */
	public void resetAppTracked(String appId) {
		db.execSQL("DELETE FROM " 
				+ TABLE_APP_TRACKING
				+ " WHERE " 
				+ KEY_TH_ID + "=?;", new Object[] {appId});
	}
	
	/**
	 * Uses a 48-hour cutoff, 172,800,000 ms, so a row 30 hours old is returned here but removed by
	 * the next setAppTracked or isAppTracked. Values are {Boolean update, String partnerId,
	 * Integer slotId, Long timestamp}; no rows give an empty map, not null.
	 */
	public HashMap<String, Object[]> getAllTrackedApps() {
		// delete all entries that are older than 48 hours
		db.execSQL("DELETE FROM " 
				+ TABLE_APP_TRACKING
				+ " WHERE " 
				+ KEY_TH_TIMESTAMP
				+ " < " + (System.currentTimeMillis() - 1000 * 60 * 60 * 48) + ";");
		
		Cursor cursor = db.query(
				true,
				TABLE_APP_TRACKING,
				new String[] {KEY_TH_ID, KEY_TH_UPDATE, KEY_TH_PARTNER_ID, KEY_TH_SLOT_ID,
						KEY_TH_TIMESTAMP},
				null,
				null,
				null,
				null,
				null,
				null
		);
		
		HashMap<String, Object[]> appUpdateMap = new HashMap<String, Object[]>();
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					String appId = cursor.getString(0);
					int update = cursor.getInt(1);
					String partnerId = cursor.getString(2);
					int slotId = cursor.getInt(3);
					long timestamp = cursor.getLong(4);
					appUpdateMap.put(appId,
							new Object[]{update == 1, partnerId, slotId, timestamp});
					cursor.moveToNext();
				}
			}
			cursor.close();
		}		
		return appUpdateMap;
	}

	private class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(CREATE_TABLE_APP_TRACKING);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Any version change drops the table, so every tracked app is lost on upgrade.
			db.execSQL(DROP_TABLE_APP_TRACKING);
			db.execSQL(CREATE_TABLE_APP_TRACKING);
		}
	}
}
