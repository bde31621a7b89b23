/*
 * Keeps one SQLite table of email addresses, each with an optional display name, a count of sends
 * and a flags bitfield, and merges those rows with an address-book cursor for autocompletion. The
 * writers look an address up and then either update the row or insert a new one, while the readers
 * query by substring or by exact address. mergeContactsAndKnownReceivers walks the address-book
 * cursor and the filtered receiver cursor side by side with CursorJoiner and turns each row into
 * an Object array. It orders those arrays in a TreeSet through compareContactObjects and
 * searchStringQuality, then copies them into a MatrixCursor.
 */
package com.meltarix.portal.database.openhelper;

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

import javax.inject.Inject;

import timber.log.Timber;

/**
 * A database for known receivers. This database contains mail addresses that the user has sent mail to.
 */
public class KnownReceiverDatabase extends SQLiteOpenHelper {

    /**
     * Bit value for the flags column; addOrSetFlag replaces the stored flags with the value it is
     * given, so passing this sets the bit and passing 0 clears every flag.
     */
    public static final int FLAG_SHOWIMAGES = 1;

    /**
     * onUpgrade drops and recreates the table, so raising this version discards every stored
     * receiver and flag.
     */
    private static final int SCHEMA_VERSION = 1;

    private static final String DB_NAME = "known_receivers";

    private static final String TABLE_CONTACTS = "contacts";

    /**
     * These column names match those of the address-book cursor in mergeContactsAndKnownReceivers,
     * which joins the receiver cursor on "data1".
     */
    private static final String COLUMN_CONTACTS_EMAIL = "data1";

    private static final String COLUMN_CONTACTS_NAME = "display_name";

    private static final String COLUMN_CONTACTS_SEENCOUNT = "times_contacted";

    private static final String COLUMN_CONTACTS_FLAGS = "flags";

    /**
     * The unique constraint on the email column keeps at most one row per address; both writers
     * update an existing row and insert only when no row is found.
     */
    private static final String DB_CREATE =
            "create table " + TABLE_CONTACTS + " ("
                    + "_id integer primary key autoincrement, "
                    + COLUMN_CONTACTS_EMAIL + " text unique not null, "
                    + COLUMN_CONTACTS_NAME + " text, "
                    + COLUMN_CONTACTS_SEENCOUNT + " integer not null, "
                    + COLUMN_CONTACTS_FLAGS + " integer not null"
                    + ");";

    /**
     * Columns returned by getKnownReceivers; flags is not among them, so merged autocomplete rows
     * never carry it.
     */
    private static final String[] PROJECTION = new String[] { "_id",
                                                              COLUMN_CONTACTS_NAME,
                                                              COLUMN_CONTACTS_EMAIL,
                                                              COLUMN_CONTACTS_SEENCOUNT };

    /**
     * Cached by getDB and closed and cleared in close; the other queries call getReadableDatabase
     * or getWritableDatabase directly.
     */
    private SQLiteDatabase mReadableDatabase;


    @Inject
    public KnownReceiverDatabase(final Context context) {
        // A null cursor factory makes the helper use the default one.
        super(context, DB_NAME, null, SCHEMA_VERSION);
    }


    @Override
    public void onCreate(final SQLiteDatabase db) {
        db.execSQL(DB_CREATE);
    }


    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
        onCreate(db);
    }


    /**
     * Rows are ordered by email ascending, which the CursorJoiner in
     * mergeContactsAndKnownReceivers depends on; the limit travels inside the order-by string,
     * e.g. maxResults 10 gives "data1 LIMIT 10".
     */
    public Cursor getKnownReceivers(final CharSequence searchText, final int maxResults) {
        Cursor result;

        if (searchText == null) {
            result = getReadableDatabase().query(
                    TABLE_CONTACTS, PROJECTION, null, null, null, null, COLUMN_CONTACTS_EMAIL + " LIMIT " + maxResults);
        } else {
            result = getReadableDatabase().query(
                    TABLE_CONTACTS,
                    PROJECTION,
                    COLUMN_CONTACTS_EMAIL + " like ? OR " + COLUMN_CONTACTS_NAME + " like ?",
                    new String[] { "%" + searchText + "%", "%" + searchText + "%" },
                    null,
                    null,
                    COLUMN_CONTACTS_EMAIL + " LIMIT " + maxResults);
        }
        return result;
    }


    public static int searchStringQuality(final String searchString, final Object[] object) {
        if (searchString == null) {
            return 0;
        }

        String search = searchString.toLowerCase();
        String name = (String) object[0];

        if (name != null) {
            String[] words = name.toLowerCase().split(" ");
            for (String word : words) {
                if (word.startsWith(search)) {
                    return 1;
                }
            }
        }

        String email = (String) object[1];

        if (email != null) {
            String[] words = email.toLowerCase().split("@");
            for (String word : words) {
                if (word.startsWith(search)) {
                    return 1;
                }
            }
        }

        return 0;
    }


    /**
     * Orders rows for the TreeSet: better search match first, then higher times-contacted count,
     * then named rows before unnamed ones, then email ascending. Example: both rows match and have
     * counts 3 and 5, so the 5-count row comes first. A result of 0 means the TreeSet keeps only
     * the first of the two rows, e.g. two named rows with equal match, count and email.
     */
    public static int compareContactObjects(final String queryString, final Object[] o1, final Object[] o2) {
        //Object[] { displayName, emailAddress, timesContacted, label, contactId, userId, photoUri, displayNameSource }
        String name1 = (String) o1[0];
        String name2 = (String) o2[0];

        String email1 = (String) o1[1];
        String email2 = (String) o2[1];

        Integer score1 = (Integer) o1[2];
        Integer score2 = (Integer) o2[2];

        // Subtracting o1's quality from o2's puts the higher-quality row first in ascending order.
        int scoreDiff = searchStringQuality(queryString, o2) - searchStringQuality(queryString, o1);

        if (scoreDiff != 0) {
            return scoreDiff;
        }

        // The count at element 2 uses the same reversed order, so addresses used more often come
        // earlier.
        scoreDiff = score2 - score1;

        if (scoreDiff != 0) {
            return scoreDiff;
        }

        // A row without a display name sorts after one with a name; when both lack names, the
        // emails decide.
        if (name1 == null) {
            if (name2 == null) {
                if (email1 != null) {
                    return email1.compareTo(email2);
                }

                return 0;
            } else {
                return 1;
            }
        } else {
            if (name2 == null) {
                return -1;
            }
        }

        if ((email1 != null) && (email2 != null)) {
            return email1.compareTo(email2);
        }

        // Reached only when one of the emails is null; scoreDiff is 0 at this point, so the two
        // rows compare equal.
        return scoreDiff;
    }


    /**
     * This method merges contacts (supplied as a cursor) with the receivers in the known receivers database.
     * The known receivers are filtered by the query text. Both cursors are closed afterwards.
     *
     * @param contacts
     *            The contacts cursor to merge.
     * @param emailColumn
     *            The email column of the contacts cursor used for joining.
     * @param querytest
     *            This text is used for filtering the known receivers and scoring the results.
     * @return A cursor with the merged and sorted rows.
     */
    public Cursor mergeContactsAndKnownReceivers(final Cursor contacts,
                                                 final String emailColumn,
                                                 final String querytest) {
        // At most 10 known receivers, sorted by email, take part in the merge.
        Cursor receivers = getKnownReceivers(querytest, 10);
        // Each Object array built below fills these columns by position: name, email, times
        // contacted (in data2), label, contact id, user id (in _id), photo URI and display-name
        // source. The larger of the two counts serves only as initial capacity.
        MatrixCursor result = new MatrixCursor(new String[] {
                //Autocompletion needs the display name column.
                "display_name",
                //Autocompletion needs the email data column.
                "data1",
                //Email type as INTEGER
                "data2",
                //Email label as STRING
                "data3",
                "contact_id",
                //MessageCompose needs that column.
                "_id",
                "photo_thumb_uri",
                "display_name_source"
        }, Math.max(contacts.getCount(), receivers.getCount()));

        // The comparator also serves as the duplicate test, so an entry comparing 0 with one
        // already present is not added.
        SortedSet<Object[]> contactSet = new TreeSet<>(
                new Comparator<Object[]>() {

                    @Override
                    public int compare(final Object[] left, final Object[] right) {
                        return compareContactObjects(querytest, left, right);
                    }
                });

        try {
            // CursorJoiner needs both cursors sorted ascending on the join column. The receivers
            // are sorted by email, so the contacts cursor must be sorted by emailColumn. Each step
            // reports whether the current email is in contacts only (LEFT), receivers only (RIGHT)
            // or both.
            for (CursorJoiner.Result joinerResult :
                    new CursorJoiner(contacts, new String[] { emailColumn }, receivers, new String[] { "data1" })) {
                String displayName = null;
                String emailAddress = null;
                long contactId = 0;
                String photoUri = null;
                int times_contacted = 0;
                int displayNameSource = 0;
                long userId = 0;
                String label = null;
                switch (joinerResult) {
                    case LEFT:
                    case BOTH:
                        // rows present in the contacts cursor are taken from there;
                        // "times contacted" is not used for contacts from the address book.

                        contactId = contacts.getLong(4);
                        // The contacts cursor is read by fixed index, so it must hold name at 0,
                        // email at 1, label at 3, contact id at 4, user id at 5, photo URI at 6
                        // and name source at 7; index 2 is never read.
                        displayName = contacts.getString(0);
                        emailAddress = contacts.getString(1);
                        label = contacts.getString(3);
                        userId = contacts.getLong(5);
                        photoUri = contacts.getString(6);
                        displayNameSource = contacts.getInt(7);
                        break;

                    case RIGHT:
                        // handle case where a row in the known receivers cursor is unique

                        contactId = receivers.getInt(receivers.getColumnIndexOrThrow("_id"));
                        // Receiver rows keep the defaults for label, user id, photo and name
                        // source, and their own row id becomes the contact id.
                        displayName = receivers.getString(receivers.getColumnIndexOrThrow(COLUMN_CONTACTS_NAME));
                        emailAddress = receivers.getString(receivers.getColumnIndexOrThrow(COLUMN_CONTACTS_EMAIL));
                        times_contacted = receivers.getInt(receivers.getColumnIndexOrThrow(COLUMN_CONTACTS_SEENCOUNT));
                        break;
                }
                // Element order must match both the MatrixCursor columns and the indexes that
                // compareContactObjects reads (name 0, email 1, count 2).
                Object[] objectArray = new Object[] { displayName, emailAddress, times_contacted, label, contactId,
                        userId, photoUri, displayNameSource };
                contactSet.add(objectArray);
            }
        } finally {
            // Both cursors are closed even when the join throws; the collected arrays no longer
            // depend on them.
            Io.closeQuietly(receivers);
            Io.closeQuietly(contacts);
        }
        // TreeSet iteration yields the arrays in comparator order, so the rows go into the result
        // already sorted.
        for (Object[] object : contactSet) {
            result.addRow(object);
        }
        return result;
    }


    /**
     * Read-then-write upsert. An existing address gets its count raised by one, e.g. 4 becomes 5,
     * and its name is replaced when displayName is non-null. A new address is inserted with count
     * 1. Exceptions are logged and not rethrown.
     */
    public void addOrIncrementKnownReceiver(final String displayName, final String address) {
        SQLiteDatabase database = getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = database.query(TABLE_CONTACTS,
                    new String[] { COLUMN_CONTACTS_EMAIL, COLUMN_CONTACTS_SEENCOUNT },
                    COLUMN_CONTACTS_EMAIL + " = ?", new String[] { address }, null, null, null);

            if (cursor.moveToFirst()) {
                ContentValues values = new ContentValues();
                values.put(COLUMN_CONTACTS_EMAIL, address);
                if (displayName != null) {
                    values.put(COLUMN_CONTACTS_NAME, displayName);
                }
                // The query selected only email and count, so the count column's index is looked
                // up by name.
                values.put(COLUMN_CONTACTS_SEENCOUNT, cursor.getInt(cursor.getColumnIndex("times_contacted")) + 1);
                database.update(TABLE_CONTACTS, values, COLUMN_CONTACTS_EMAIL + " = ?", new String[] { address });
                Timber.i("Incremented known receiver %s", address);

            } else {
                ContentValues values = new ContentValues();
                values.put(COLUMN_CONTACTS_EMAIL, address);
                if (displayName != null) {
                    values.put(COLUMN_CONTACTS_NAME, displayName);
                }
                values.put(COLUMN_CONTACTS_SEENCOUNT, 1);
                // New rows start with flags 0, so recording a send never sets FLAG_SHOWIMAGES.
                values.put(COLUMN_CONTACTS_FLAGS, 0);
                long id = database.insertWithOnConflict(TABLE_CONTACTS, null, values, 4);
                Timber.i("Inserted known receiver %s with id %d", address, id);

            }
        } catch (SQLException e) {
            Timber.w(e, "Cannot update");
        } catch (Exception e) {
            Timber.w(e, "Cannot update due to non-SQL exception");
        } finally {
            // The cursor is closed on every path, including after a caught exception.
            Io.closeQuietly(cursor);
        }
    }


    /**
     * Opens the readable database on the first call and returns the same instance afterwards until
     * close clears it.
     */
    protected SQLiteDatabase getDB() {
        if (mReadableDatabase == null) {
            mReadableDatabase = getReadableDatabase();
        }
        return mReadableDatabase;
    }


    @Override
    public void close() {
        // The handle cached by getDB is closed and cleared first, so the next getDB call reopens
        // it; super.close then closes the helper's own database.
        if (mReadableDatabase != null) {
            mReadableDatabase.close();
            mReadableDatabase = null;
        }
        super.close();
    }


    /**
     * Sets a flag for an email address in the internal database.
     *
     * @param displayName
     *            Display name for optional insert.
     * @param emailAddress
     *            The email address for which the flag should be set/unset.
     * @param flags
     *            The flag value. Allowed flags are:
     *            {@link com.meltarix.portal.database.openhelper.KnownReceiverDatabase#FLAG_SHOWIMAGES}.
     */
    public void addOrSetFlag(final String displayName, final String emailAddress, final int flags) {
        SQLiteDatabase database = getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = database.query(TABLE_CONTACTS, new String[] { COLUMN_CONTACTS_EMAIL },
                    COLUMN_CONTACTS_EMAIL + " = ?", new String[] { emailAddress }, null, null, null);

            if (cursor.moveToFirst()) {
                ContentValues values = new ContentValues();
                // Only flags is written, replacing the previous value rather than combining bits;
                // name and count stay as they were.
                values.put(COLUMN_CONTACTS_FLAGS, flags);
                database.update(TABLE_CONTACTS, values, COLUMN_CONTACTS_EMAIL + " = ?", new String[] { emailAddress });
                Timber.i("Updated known receiver %s set show images flag", emailAddress);
            } else {
                ContentValues values = new ContentValues();
                values.put(COLUMN_CONTACTS_EMAIL, emailAddress);
                if (displayName != null) {
                    values.put(COLUMN_CONTACTS_NAME, displayName);
                }
                values.put(COLUMN_CONTACTS_FLAGS, flags);
                // The row starts with count 0, meaning the address is flagged but has no recorded
                // sends, yet it still appears in getKnownReceivers results.
                values.put(COLUMN_CONTACTS_SEENCOUNT, 0);
                long id = database.insertWithOnConflict(TABLE_CONTACTS, null, values, 4);
                Timber.i("Inserted known receiver (trust images) %s with id %d", emailAddress, id);
            }
        } catch (Exception e) {
            Timber.e(e, "Error updating or setting trusted flag for email address %s", emailAddress);
        } finally {
            Io.closeQuietly(cursor);
        }
    }


    /**
     * Returns the flags for the specified email address.
     *
     * @param emailAddress
     *            The email address to look up.
     * @return The stored flags, or 0 if the address is unknown.
     */
    public int getFlags(final String emailAddress) {
        Timber.d("getFlags() for email (known receiver)");
        final SQLiteDatabase db = getReadableDatabase();
        // Email is unique, so at most one row matches, and its single column is the flags value.
        Cursor cursor = db.query(TABLE_CONTACTS, new String[] { COLUMN_CONTACTS_FLAGS }, COLUMN_CONTACTS_EMAIL
                + " = ?", new String[] { emailAddress }, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } finally {
            // The cursor is closed here even when the value is returned from inside the try.
            cursor.close();
        }
        return 0;
    }
}
