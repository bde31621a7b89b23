package com.meltarix.portal.k9ui.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorJoiner;
import android.database.MatrixCursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meltarix.portal.android.lib.util.Io;

import java.util.Comparator;
import java.util.SortedSet;
import java.util.TreeSet;

import timber.log.Timber;

public class KnownReceiverDatabase extends SQLiteOpenHelper {

	private static final String DB_NAME = "known_receivers";
	private static final String TABLE_CONTACTS = "contacts";
	private static final String COLUMN_CONTACTS_NAME = "display_name";
	private static final String COLUMN_CONTACTS_EMAIL = "data1";
	private static final String COLUMN_CONTACTS_SEENCOUNT = "times_contacted";
	private static final String COLUMN_CONTACTS_FLAGS = "flags";
	private static final String DB_CREATE = "create table "+TABLE_CONTACTS+" (_id integer primary key autoincrement, "+
			COLUMN_CONTACTS_EMAIL+" text unique not null, "+
			COLUMN_CONTACTS_NAME+" text, "+
			COLUMN_CONTACTS_SEENCOUNT+" integer not null, "+
			COLUMN_CONTACTS_FLAGS+" integer not null);";

	private static final String[] PROJECTION = new String[] {
			"_id",
			"display_name",
			"data1",
			"times_contacted"

	};

	//Cached readable database returned by getDB(), so it is only opened once
	//It is closed again in close()
	private SQLiteDatabase mReadableDatabase;

	private static final int SCHEMA_VERSION = 1;

	public static final int FLAG_SHOWIMAGES = 0x0001;


	public KnownReceiverDatabase(Context context) {
		super(context, DB_NAME, null, SCHEMA_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL(DB_CREATE);

	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		// Every upgrade drops the table, losing all seen counts and flags.
		database.execSQL("DROP TABLE IF EXISTS "+TABLE_CONTACTS);
		onCreate(database);

	}

	/**
	 * Returns a Cursor with the known receivers that contain the passed in filter.
	 * @param filter If{@code null}, all known receivers are returned, otherwise only receivers whose email or name contains 'filter' are returned.
	 * @param limit Max number of results
	 * @return Cursor of known receivers for passed in filter
	 */
	public Cursor getKnownReceivers(CharSequence filter, int limit) {
		if (filter == null) {
			// The limit is appended to the ORDER BY text, e.g. "data1 LIMIT 10", since this query
			// overload takes no separate limit argument.
			return getReadableDatabase().query(TABLE_CONTACTS, PROJECTION, null, null, null, null, COLUMN_CONTACTS_EMAIL+ " LIMIT " + String.valueOf(limit));
		}
		else {
			return getReadableDatabase().query(TABLE_CONTACTS, PROJECTION, COLUMN_CONTACTS_EMAIL + " like ?"
					+ " OR " + COLUMN_CONTACTS_NAME + " like ?",
					new String[]{'%' + filter.toString() + '%', '%' + filter.toString() + '%'},
					null, null, COLUMN_CONTACTS_EMAIL + " LIMIT " + String.valueOf(limit));
		}
	}

	/**
	 *
	 * @param filter search string
	 * @param contact where  0 -> display name
	 *                       1 -> email
	 * @return quality
	 */
	public static int searchStringQuality(String filter, Object[] contact) {
		if (filter != null) {
			filter = filter.toLowerCase();
			String displayName = (String) contact[0];
			if (displayName != null) {
				// A name matches if any space-separated word starts with the filter, e.g. "ann"
				// matches "Mary Ann".
				for (String part : displayName.toLowerCase().split(" ")) {
					if (part.startsWith(filter)) {
						return 1;
					}
				}
			}
			String emailAddress = (String) contact[1];
			if (emailAddress != null) {
				// The email is split at "@", so the filter can match the start of either the local
				// part or the domain.
				for (String part : emailAddress.toLowerCase().split("@")) {
					if (part.startsWith(filter)) {
						return 1;
					}
				}
			}
		}
		// 0 is returned for a null filter or when nothing matches; only 1 counts as a match.
		return 0;
	}

	public static int compareContactObjects(String filter, Object[] lhs, Object[] rhs) {
			String lhsName = (String) lhs[0];
			String rhsName = (String) rhs[0];
			String lhsMail = (String) lhs[1];
			String rhsMail = (String) rhs[1];
			Integer lhsTimes = (Integer) lhs[2];
			Integer rhsTimes = (Integer) rhs[2];

			// Contacts whose name or email part starts with the search string come first
			int qualityDifference = searchStringQuality(filter, rhs) - searchStringQuality(filter, lhs);
			if (qualityDifference != 0){
				return qualityDifference;
			}

			// Ranks higher seen counts first; a plain subtraction, so counts near the int limits
			// could overflow the sign.
			int diff = rhsTimes - lhsTimes;
			if (diff != 0) {
				return diff;
			}
			// After count ties, entries with a name come before nameless ones, then entries are
			// compared by email.
			if (lhsName == null) {
				if (rhsName == null) {
					if (lhsMail != null) {
						// rhsMail is passed to compareTo as it stands, so a null right-hand email
						// here would throw.
						return lhsMail.compareTo(rhsMail);
					}
					return 0;
				}
				return 1;
			}
			if (rhsName == null) {
				return -1;
			}
			if (lhsMail != null && rhsMail != null) {
				return lhsMail.compareTo(rhsMail);
			}
			return 0;
	}

	/**
	 * Returns a Cursor with known receivers and matching contacts for the given query sorted by search match,
	 * then seen-count, then name and email.
	 * Bear in mind that the cursor that is returned is a new one, it is therefore required to close it, when you are done.
	 * Both passed in cursors are closed by this method.
	 *
	 * @param cursor contacts cursor
	 * @param emailColumn email column of the contacts cursor
	 * @param querySearch search string
	 * @return Cursor with known receivers and matching contacts
	 */
	public Cursor mergeContactsAndKnownReceivers(Cursor cursor, String emailColumn, final String querySearch) {
		// Known receivers are capped at 10 before merging, so a match beyond the first 10 by email
		// order is left out.
		Cursor knownReceivers = getKnownReceivers(querySearch, 10);
	

		// Column order must match the Object[] built below: name, email, count in the data2 slot,
		// label, contact id, data id, photo, name source.
		MatrixCursor realMatrixCursor = new MatrixCursor
				(new String[] {"display_name",
						"data1",
						"data2",
						"data3",
						"contact_id",
						"_id",
						"photo_thumb_uri",
						"display_name_source"
				},Math.max(cursor.getCount(),knownReceivers.getCount()));
		
		
		Comparator<Object[]> contactComparator = new Comparator<Object[]>() {

			@Override
			public int compare(Object[] lhs, Object[] rhs) {
				return compareContactObjects(querySearch, lhs, rhs);

			}
		};
		
		SortedSet<Object[]> combinedContacts = new TreeSet<>(contactComparator);

		try {
			// CursorJoiner expects both cursors sorted ascending on the join column; known
			// receivers are ordered by email, so the contacts cursor must also be ordered by its
			// email column.
			CursorJoiner joiner = new CursorJoiner(cursor, new String[] {emailColumn}, knownReceivers, new String[] { COLUMN_CONTACTS_EMAIL });

			for (CursorJoiner.Result joinerResult : joiner) {
				long contactId = 0;
				String displayName = null;
				String email = null;
				int seencount = 0;
				String label = null ;
				String photoUri = null ;
				long DataId = 0 ;

				int sourceName = 0 ;

				switch (joinerResult) {
					case LEFT:
					case BOTH:
						contactId = cursor.getLong(4);
						displayName = cursor.getString(0);
						email = cursor.getString(1);
						// A row present in the contacts cursor (LEFT or BOTH) takes its data from
						// there, and the known-receiver seen count is not carried over.
						seencount = 0;
						label = cursor.getString(3);
						DataId = cursor.getLong(5);

						photoUri = cursor.getString(6);

						sourceName = cursor.getInt(7);


						break;
					case RIGHT:
						int idCol = knownReceivers.getColumnIndexOrThrow("_id");
						contactId = knownReceivers.getInt(idCol);
						int nameCol = knownReceivers.getColumnIndexOrThrow(COLUMN_CONTACTS_NAME);
						displayName = knownReceivers.getString(nameCol);

						int emailCol = knownReceivers.getColumnIndexOrThrow(COLUMN_CONTACTS_EMAIL);
						email = knownReceivers.getString(emailCol);


						int seencountCol = knownReceivers.getColumnIndexOrThrow(COLUMN_CONTACTS_SEENCOUNT);
						seencount = knownReceivers.getInt(seencountCol);
						break;
				}

				// The TreeSet drops any row the comparator reports as equal to one already added,
				// e.g. two nameless entries with the same count and no email, so two rows can
				// collapse into one.
				combinedContacts.add(new Object[] {displayName, email, seencount, label,contactId, DataId,photoUri,sourceName});

			}
		}
		finally {
			// Both cursors are closed here whether the join succeeds or throws; callers must not
			// use them afterwards.
			Io.closeQuietly(knownReceivers);
			Io.closeQuietly(cursor);

		}

		for(Object[]object : combinedContacts){
			realMatrixCursor.addRow(object);
		}

		return realMatrixCursor;
	}

	/**
	 * Adds or increments the seen count in the known receivers database for the given email address.
	 *
	 * @param name display name, stored if not {@code null}
	 * @param email email address
	 */
	public void addOrIncrementKnownReceiver(String name, String email) {

		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = null;
		try {
			String [] search = new String[] {COLUMN_CONTACTS_EMAIL, COLUMN_CONTACTS_SEENCOUNT};
			String where = COLUMN_CONTACTS_EMAIL + " = ?";
			String [] params = new String [] { email };
			cursor = db.query(TABLE_CONTACTS, search, where, params, null, null, null);
			long id;
			if (cursor.moveToFirst()) {
				ContentValues cv = new ContentValues();
				cv.put(COLUMN_CONTACTS_EMAIL, email);
				if (name != null) {
					cv.put(COLUMN_CONTACTS_NAME, name);
				}
				// The stored count is read and then written back as count+1; two calls running at
				// the same time could both write the same value.
				cv.put(COLUMN_CONTACTS_SEENCOUNT, cursor.getInt(cursor.getColumnIndex(COLUMN_CONTACTS_SEENCOUNT))+1);
				db.update(TABLE_CONTACTS, cv, where, params);
				Timber.i("Incremented known receiver " + email);
			}
			else {
				ContentValues cv = new ContentValues();
				cv.put(COLUMN_CONTACTS_EMAIL, email);
				if (name != null) {
					cv.put(COLUMN_CONTACTS_NAME, name);
				}
				cv.put(COLUMN_CONTACTS_SEENCOUNT, 1);
				int flags = 0;
				cv.put(COLUMN_CONTACTS_FLAGS, flags);
				// CONFLICT_IGNORE skips an insert that clashes with the unique email column and
				// returns -1 instead of throwing.
				id = db.insertWithOnConflict(TABLE_CONTACTS, null, cv, SQLiteDatabase.CONFLICT_IGNORE);
				Timber.i("Inserted known receiver "
						+ email
						+ " with id "
						+ id);
			}
		}
		catch (SQLException e) {
			Timber.w(e, "Cannot update");
		}
		catch (Exception e) {
			Timber.w(e, "Cannot update due to non-SQL exception");
		}
		finally {
			Io.closeQuietly(cursor);
			// The writable database is closed after every call, so the next write opens it again.
			db.close();
		}
	}

	protected SQLiteDatabase getDB() {
		if (mReadableDatabase == null){
			mReadableDatabase = getReadableDatabase();
		}
		return mReadableDatabase;
	}

	@Override
	public void close() {
		// The cached handle is cleared so a later getDB() opens a fresh one.
		if (mReadableDatabase != null) {
			mReadableDatabase.close();
			mReadableDatabase = null;
		}
		super.close();
	}

	/**
	 * Sets the flags for the given email address, adding it as a known receiver if it is not stored yet.
	 *
	 * @param name display name, stored if not {@code null}
	 * @param email email address
	 * @param flag flags to set
	 */
	public void addOrSetFlag(String name, String email, int flag) {

		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = null;
		try {
			String[] search = new String[]{COLUMN_CONTACTS_EMAIL};
			String where = COLUMN_CONTACTS_EMAIL+" = ?";
			String[] params = new String[]{email};
			cursor = db.query(TABLE_CONTACTS, search, where, params, null, null, null);
			long id;
			if (cursor.moveToFirst()) {
				ContentValues cv = new ContentValues();
				cv.put(COLUMN_CONTACTS_FLAGS, flag);
				// Only the flags column is overwritten; the name and seen count stay as they were.
				db.update(TABLE_CONTACTS, cv, where, params);
				Timber.i("Updated known receiver " + email + " set show images flag");
			}
			else {
				ContentValues cv = new ContentValues();
				cv.put(COLUMN_CONTACTS_EMAIL, email);
				if (name != null) {
					cv.put(COLUMN_CONTACTS_NAME, name);
				}
				cv.put(COLUMN_CONTACTS_FLAGS, flag);
				// A new row counts as not yet seen, so it ranks after contacted receivers with the
				// same match quality.
				cv.put(COLUMN_CONTACTS_SEENCOUNT, 0);
				id = db.insertWithOnConflict(TABLE_CONTACTS, null, cv, SQLiteDatabase.CONFLICT_IGNORE);
				Timber.i("Inserted known receiver (trust images) "
						+ email + " with id " + id);
			}
		}
		catch (Exception e) {
			Timber.e(e, "Error updating or setting trusted flag for email address " + email);
		}
		finally {
			Io.closeQuietly(cursor);
			db.close();
		}
	}

	public int getFlags(String email) {
		Timber.d("getFlags() for email (known receiver)");
		Cursor cur = getReadableDatabase().query(TABLE_CONTACTS, new String[]{COLUMN_CONTACTS_FLAGS},
				COLUMN_CONTACTS_EMAIL + " = ?",
				new String[]{email},
				null, null, null);
		try {
			if (cur.moveToFirst()) {
				return cur.getInt(0);
			}
		}
		finally {
			cur.close();
		}
		// An unknown email yields 0, meaning no flags such as FLAG_SHOWIMAGES are set.
		return 0;
	}

}
