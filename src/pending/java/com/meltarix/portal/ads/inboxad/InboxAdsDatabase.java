/*
 * Keeps native message ads in one SQLite table behind a shared helper. Rows are inserted from ad
 * responses, then flagged as read, deleted or tracked, moved to new positions, or removed.
 * Deletion is a soft flag: markAsDeleted sets is_delete and then closes the gap in the positions
 * of the account's other ads. Reads turn each row back into an InboxAdResponse; the list query
 * drops soft-deleted rows in SQL and expired rows in Java. Any schema upgrade drops the table and
 * recreates it empty, so stored ads do not survive it.
 */
package com.meltarix.portal.ads.inboxad;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.meltarix.portal.model.MessageType;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * NOTE: the SQLite db is used here to gain support for native message ads.
 */
public class InboxAdsDatabase extends SQLiteOpenHelper {

    private static final String TABLE_NMA = "native_message_ads";

    /**
     * Raising this value makes onUpgrade drop and recreate the table, which discards every stored
     * ad.
     */
    private static final int SCHEMA_VERSION = 9;

    private static final String DB_NAME = "native_message_ads";

    private static final String COLUMN_NMA_UUID = "uuid";
    private static final String COLUMN_NMA_ACCOUNT_UUID = "account_uuid";
    private static final String COLUMN_NMA_POSITION = "position";
    private static final String COLUMN_NMA_SENDER = "sender";
    private static final String COLUMN_NMA_SUBJECT = "subject";
    private static final String COLUMN_NMA_PREVIEW_TEXT = "preview_text";
    private static final String COLUMN_NMA_ICON_URI = "icon_uri";
    private static final String COLUMN_NMA_HTML_CONTENT = "html_content";
    private static final String COLUMN_NMA_CONTENT_URL = "content_url";
    private static final String COLUMN_NMA_TRACKING_DELETE = "tracking_delete";
    private static final String COLUMN_NMA_TRACKING_DISPLAY = "tracking_display";
    private static final String COLUMN_NMA_TRACKING_DISPLAY_ADDITIONAL = "tracking_display_additional";
    private static final String COLUMN_NMA_TRACKING_CLICK = "tracking_click";
    private static final String COLUMN_NMA_PROMOTEXT = "promotext";
    private static final String COLUMN_NMA_OPTOUT_URL = "optout_url";
    /**
     * The column is named is_delete and holds 0 or 1; rows set to 1 stay in the table but the
     * account list query skips them.
     */
    private static final String COLUMN_NMA_IS_DELETED = "is_delete";
    private static final String COLUMN_NMA_IS_READ = "is_read";
    /**
     * Holds the time argument of markAsTracked divided by 1000, or 0 for a row that was never
     * tracked.
     */
    private static final String COLUMN_NMA_LAST_TRACKED = "last_tracked";
    /**
     * Zero means the ad never expires; isExpired compares other values with
     * System.currentTimeMillis, so they are epoch milliseconds.
     */
    private static final String COLUMN_NMA_EXPIRES_AT = "expires_at";
    private static final String COLUMN_NMA_TYPE = "type";

    /**
     * The unique constraint on uuid makes a second insert of the same ad fail, and expires_at
     * defaults to 0, which isExpired treats as never expiring. account_uuid, content_url,
     * tracking_display_additional, promotext, optout_url and the flag and time columns may be
     * null.
     */
    private static final String DB_CREATE = "create table native_message_ads " +
            "(uuid text unique not null, " +
            "account_uuid text, " +
            "position integer not null, " +
            "sender text not null, " +
            "subject text not null, " +
            "preview_text text not null, " +
            "icon_uri text not null, " +
            "html_content text not null, " +
            "content_url text ," +
            "tracking_delete text not null, " +
            "tracking_display text not null, " +
            "tracking_display_additional text, " +
            "tracking_click text not null, " +
            "is_delete integer, " +
            "promotext text, " +
            "optout_url text, " +
            "is_read integer, " +
            "last_tracked integer, " +
            "expires_at integer DEFAULT 0, " +
            "type string not null" +
            ");";

    /**
     * Shared helper handed out by getInstance; it is package-visible and can be replaced through
     * setInstance.
     */
    static InboxAdsDatabase instance;

    public InboxAdsDatabase(Context context) {
        super(context, DB_NAME, null, SCHEMA_VERSION);
    }

    /**
     * Builds the helper on the first call only; later calls return the same object and ignore
     * their context argument. It is synchronized so two threads cannot each build a helper.
     */
    public static synchronized InboxAdsDatabase getInstance(Context context) {

        if (instance == null) {
            instance = new InboxAdsDatabase(context);
        }
        return instance;
    }

    /**
     * Replaces the helper for all later getInstance calls; passing null makes the next getInstance
     * build a new one.
     */
    public static synchronized void setInstance(InboxAdsDatabase instance) {
        InboxAdsDatabase.instance = instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(DB_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Every upgrade discards all rows instead of migrating them; ads reappear only when they
        // are inserted again.
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_NMA);
        onCreate(database);
    }

    /**
     * Unpacks the response into the column-wise overload. The response's read, deleted and
     * last-tracked values are not passed, so the new row starts unread, not deleted and untracked.
     */
    public void addInboxAd(InboxAdResponse inboxAd, String accountUUID) {
        addInboxAd(inboxAd.getUuid(), accountUUID, inboxAd.getPosition(), inboxAd.getSender(), inboxAd.getSubject(),
                inboxAd.getPreviewText(), inboxAd.getIconURI(), inboxAd.getHtmlContent(), inboxAd.getContentUrl(),
                inboxAd.getTrackingDelete(), inboxAd.getTrackingDisplay(), inboxAd.getTrackingClick(),
                inboxAd.getPromotext(), inboxAd.getOptOutUrl(), inboxAd.getExpiresAt(), inboxAd.getType());

    }

    public void addInboxAd(String uuid, String accountUuid, int position, String sender, String subject, String previewText,
                            String iconURI, String htmlContent, String contentURL, String trackingDelete,
                            String[] trackingDisplay, String trackingClick, String promotext, String optOutURL,
                            long expiresAt, MessageType messageType) {
        // The database is opened before the try, so a failure to open it is not caught by the
        // handlers below.
        SQLiteDatabase db = getWritableDatabase();

        if (db == null) {
            Timber.d("Cannot store native message ads, no database found");
            return;
        }

        try {

            ContentValues cv = new ContentValues();

            cv.put(COLUMN_NMA_UUID, uuid);
            cv.put(COLUMN_NMA_ACCOUNT_UUID, accountUuid);
            cv.put(COLUMN_NMA_POSITION, position);
            cv.put(COLUMN_NMA_SENDER, sender);
            cv.put(COLUMN_NMA_SUBJECT, subject);
            cv.put(COLUMN_NMA_PREVIEW_TEXT, previewText);
            cv.put(COLUMN_NMA_ICON_URI, iconURI);
            cv.put(COLUMN_NMA_HTML_CONTENT, htmlContent);
            cv.put(COLUMN_NMA_CONTENT_URL, contentURL);
            cv.put(COLUMN_NMA_TRACKING_DELETE, trackingDelete);

            //there should always be at least one for each field
            cv.put(COLUMN_NMA_TRACKING_DISPLAY, trackingDisplay[0]);

            // trackingDisplay[0] above is required: an empty or null array throws, the generic
            // catch logs it, and no row is inserted. Only the second element goes into the
            // additional column; any third or later entries are dropped.
            if (trackingDisplay.length > 1) {
                //additional trackings
                cv.put(COLUMN_NMA_TRACKING_DISPLAY_ADDITIONAL, trackingDisplay[1]);
            }

            cv.put(COLUMN_NMA_TRACKING_CLICK, trackingClick);
            // These three flags are always written as 0 here, whatever the ad object holds.
            cv.put(COLUMN_NMA_IS_DELETED, 0);
            cv.put(COLUMN_NMA_IS_READ, 0);
            cv.put(COLUMN_NMA_LAST_TRACKED, 0);
            cv.put(COLUMN_NMA_PROMOTEXT, promotext);
            cv.put(COLUMN_NMA_OPTOUT_URL, optOutURL);
            cv.put(COLUMN_NMA_EXPIRES_AT, expiresAt);
            // A null messageType throws here, and the generic catch skips the insert.
            cv.put(COLUMN_NMA_TYPE, messageType.getText());

            // Throws on a constraint failure such as a duplicate uuid or a null not-null field;
            // the catch logs it and the existing row stays unchanged.
            db.insertOrThrow(TABLE_NMA, null, cv);

        } catch (SQLException e) {
            Timber.w(e, "Cannot update");
        } catch (Exception e) {
            Timber.w(e, "Cannot update due to non-SQL exception ");
        }

    }

    /**
     * Marks a given native message ad as deleted and adapts
     * positions of the remaining ads.
     *
     * @param accountUuid The account it belongs to
     * @param uuid        The uuid of the message
     */
    public void markAsDeleted(String accountUuid, String uuid) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(COLUMN_NMA_IS_DELETED, 1);

        // This must run before the update. The list query skips rows with is_delete = 1, so a
        // later read would not contain this ad and no positions would shift. The list also leaves
        // out expired ads, so those keep their positions.
        List<InboxAd> adsOfAccount = getMessagesByAccountUuid(accountUuid);

        db.update(TABLE_NMA, cv, "uuid = ?", new String[]{uuid});

        adaptPositionsOnDelete(adsOfAccount, uuid);
    }

    /**
     * Moves every listed ad positioned after the deleted one down by one; for example, with
     * positions 1, 2 and 3 and 2 deleted, the old 3 becomes 2. Each move is a separate row update,
     * and the list objects themselves keep their old positions. Each entry is cast to
     * InboxAdResponse, the type getMessagesByAccountUuid builds.
     */
    protected void adaptPositionsOnDelete(List<InboxAd> adsOfAccount, String uuid) {
        //find to be deleted ad
        InboxAdResponse deleteAd = null;
        for (InboxAd ad : adsOfAccount) {
            if (((InboxAdResponse) ad).getUuid().equals(uuid)) {
                deleteAd = (InboxAdResponse) ad;
                break;
            }
        }

        //if that ad is found, adapt missing positions
        if (deleteAd != null) {
            for (InboxAd adToAdapt : adsOfAccount) {

                InboxAdResponse adToAdaptWithCorrectClass = (InboxAdResponse) adToAdapt;

                // The second test stops ads at position 0 or below from moving, so a shift never
                // produces a negative position.
                if ((deleteAd.getPosition() < adToAdaptWithCorrectClass.getPosition()) && adToAdaptWithCorrectClass.getPosition() > 0) {
                    setPosition(adToAdaptWithCorrectClass.getUuid(), adToAdaptWithCorrectClass.getPosition() - 1);
                }

            }

        }
    }

    /**
     * Updates one row by uuid; a uuid without a row changes nothing.
     */
    public void setPosition(String inboxAdUUID, int newPosition) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(COLUMN_NMA_POSITION, newPosition);
        db.update(TABLE_NMA, cv, "uuid = ?", new String[]{inboxAdUUID});
    }

    public void markAsRead(String uuid) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(COLUMN_NMA_IS_READ, 1);
        db.update(TABLE_NMA, cv, "uuid = ?", new String[]{uuid});
    }

    public void markAsTracked(String uuid, long time) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues cv = new ContentValues();
        // Integer division truncates: a time of 1500 is stored as 1.
        cv.put(COLUMN_NMA_LAST_TRACKED, time / 1000);
        db.update(TABLE_NMA, cv, "uuid = ?", new String[]{uuid});
    }

    /**
     * Removes the row outright, unlike markAsDeleted, and leaves the positions of the other ads as
     * they are.
     */
    public void deleteMessage(String uuid) {
        SQLiteDatabase db = getWritableDatabase();

        db.delete(TABLE_NMA, "uuid = ?", new String[]{uuid});
    }

    public void deleteAllMessages() {
        SQLiteDatabase db = getWritableDatabase();

        db.delete(TABLE_NMA, null, null);
    }

    public void deleteAllMessagesForAccount(String uuid) {
        SQLiteDatabase db = getWritableDatabase();

        // Removes every row for this account, whether soft-deleted or not.
        db.delete(TABLE_NMA, "account_uuid = ?", new String[]{uuid});
    }

    /**
     * Retrieve non-expired inbox ads by account uuid.
     *
     * @param accountUUID the account uuid.
     * @return the list of non-expired inbox ads.
     */
    public List<InboxAd> getMessagesByAccountUuid(String accountUUID) {
        return getMessagesByAccountUuid(accountUUID, false);
    }

    /**
     * Retrieve inbox ads by account uuid.
     *
     * @param accountUUID    - the account uuid.
     * @param includeExpired - if expired ads should be included or not.
     * @return the list of inbox ads.
     */
    public List<InboxAd> getMessagesByAccountUuid(String accountUUID, boolean includeExpired) {
        List<InboxAd> messages = new ArrayList<>();

        SQLiteDatabase db = getReadableDatabase();

        if (db == null) {
            Timber.d("Could not access NMA DB");
            return messages;
        }
        Cursor cursor = null;

        try {
            // An empty or null account uuid lists the non-deleted ads of all accounts rather than
            // none.
            if (TextUtils.isEmpty(accountUUID)) {
                cursor = db.query(TABLE_NMA, null, "is_delete = 0", null, null, null, null);
            } else {
                cursor = db.query(TABLE_NMA, null, "account_uuid = ? and is_delete = 0",
                        new String[]{accountUUID}, null, null, null);
            }
            if (cursor != null) {

                // No ORDER BY is given, so rows come in the table's natural order and not sorted
                // by position.
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        InboxAdResponse inboxAdResponse = createInboxAdFromCurrentCursorRow(cursor);
                        // Expiry is checked after the row is mapped; with includeExpired, every
                        // non-deleted row is returned.
                        if (includeExpired || (!includeExpired && !isExpired(inboxAdResponse))) {
                            messages.add(inboxAdResponse);
                        }
                    }
                }
            }
        } finally {
            // Closing in finally frees the cursor even when mapping a row throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return messages;
    }

    private boolean isExpired(InboxAdResponse inboxAd) {
        // Zero means no expiry. Otherwise the ad is expired once the current time passes
        // expiresAt: with expiresAt 1000, it is expired at 1001 but not at 1000.
        return inboxAd.getExpiresAt() != 0 && System.currentTimeMillis() > inboxAd.getExpiresAt();
    }

    /**
     * Maps the current row, so the caller must already have moved the cursor onto a row. The
     * deleted and read flags are true only when the stored value is 1.
     */
    private InboxAdResponse createInboxAdFromCurrentCursorRow(Cursor cursor) {
        InboxAdResponse inboxAdResponse = new InboxAdResponse();
        inboxAdResponse.setUuid(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_UUID)));
        inboxAdResponse.setAccountUuid(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_ACCOUNT_UUID)));
        inboxAdResponse.setPosition(cursor.getInt(cursor.getColumnIndex(COLUMN_NMA_POSITION)));
        inboxAdResponse.setSender(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_SENDER)));
        inboxAdResponse.setSubject(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_SUBJECT)));
        inboxAdResponse.setPreviewText(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_PREVIEW_TEXT)));
        inboxAdResponse.setIconURI(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_ICON_URI)));
        inboxAdResponse.setHtmlContent(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_HTML_CONTENT)));
        inboxAdResponse.setContentUrl(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_CONTENT_URL)));
        inboxAdResponse.setTrackingDelete(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_TRACKING_DELETE)));

        // A second display-tracking entry is rebuilt only when the additional column is non-empty,
        // so the array has one or two entries, matching how addInboxAd splits it.
        String additionalTracking = cursor.getString(cursor.getColumnIndex(COLUMN_NMA_TRACKING_DISPLAY_ADDITIONAL));

        //the field must have atleast one entry
        if (!TextUtils.isEmpty(additionalTracking)) {
            inboxAdResponse.setTrackingDisplay(new String[]{cursor.getString(cursor.getColumnIndex(COLUMN_NMA_TRACKING_DISPLAY)),
                    additionalTracking});
        } else {
            inboxAdResponse.setTrackingDisplay(new String[]{cursor.getString(cursor.getColumnIndex(COLUMN_NMA_TRACKING_DISPLAY))});
        }

        inboxAdResponse.setTrackingClick(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_TRACKING_CLICK)));
        inboxAdResponse.setDeleted((cursor.getInt(cursor.getColumnIndex(COLUMN_NMA_IS_DELETED)) == 1));
        inboxAdResponse.setRead((cursor.getInt(cursor.getColumnIndex(COLUMN_NMA_IS_READ)) == 1));
        inboxAdResponse.setLastTracked(cursor.getLong(cursor.getColumnIndex(COLUMN_NMA_LAST_TRACKED)));
        inboxAdResponse.setPromotext(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_PROMOTEXT)));
        inboxAdResponse.setOptOutUrl(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_OPTOUT_URL)));
        inboxAdResponse.setExpiresAt(cursor.getLong(cursor.getColumnIndex(COLUMN_NMA_EXPIRES_AT)));
        // The type column holds messageType.getText() from addInboxAd and is read back through
        // MessageType.fromString.
        inboxAdResponse.setType(MessageType.fromString(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_TYPE))));

        return inboxAdResponse;
    }

    /**
     * Reads one row by uuid with the same field mapping as createInboxAdFromCurrentCursorRow but
     * with no filtering, so soft-deleted and expired ads are returned too. Returns null for an
     * empty uuid, an unavailable database or no matching row.
     */
    public InboxAdResponse getNMAMessageByUuid(String uuid) {
        InboxAdResponse resultResponse = null;

        SQLiteDatabase db = getReadableDatabase();

        if (db == null) {
            Timber.d("Could not access NMA DB");
            return null;
        }
        Cursor cursor = null;

        try {
            if (TextUtils.isEmpty(uuid)) {
                // Returning inside the try still runs finally, where the cursor is still null and
                // nothing is closed.
                return null;
            }

            cursor = db.query(TABLE_NMA, null, "uuid = ?", new String[]{uuid}, null, null, null);

            // Because uuid is unique, at most one row matches, and only the first row is read.
            if (cursor != null && cursor.moveToFirst()) {

                //account for this uuid found
                resultResponse = new InboxAdResponse();
                resultResponse.setUuid(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_UUID)));
                resultResponse.setAccountUuid(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_ACCOUNT_UUID)));
                resultResponse.setPosition(cursor.getInt(cursor.getColumnIndex(COLUMN_NMA_POSITION)));
                resultResponse.setSender(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_SENDER)));
                resultResponse.setSubject(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_SUBJECT)));
                resultResponse.setPreviewText(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_PREVIEW_TEXT)));
                resultResponse.setIconURI(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_ICON_URI)));
                resultResponse.setHtmlContent(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_HTML_CONTENT)));
                resultResponse.setContentUrl(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_CONTENT_URL)));
                resultResponse.setTrackingDelete(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_TRACKING_DELETE)));

                String additionalTracking = cursor.getString(cursor.getColumnIndex(COLUMN_NMA_TRACKING_DISPLAY_ADDITIONAL));

                //the field must have atleast one entry
                if (!TextUtils.isEmpty(additionalTracking)) {
                    resultResponse.setTrackingDisplay(new String[]{cursor.getString(cursor.getColumnIndex(COLUMN_NMA_TRACKING_DISPLAY)),
                            additionalTracking});
                } else {
                    resultResponse.setTrackingDisplay(new String[]{cursor.getString(cursor.getColumnIndex(COLUMN_NMA_TRACKING_DISPLAY))});
                }

                resultResponse.setTrackingClick(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_TRACKING_CLICK)));
                resultResponse.setDeleted((cursor.getInt(cursor.getColumnIndex(COLUMN_NMA_IS_DELETED)) == 1));
                resultResponse.setRead((cursor.getInt(cursor.getColumnIndex(COLUMN_NMA_IS_READ)) == 1));
                resultResponse.setLastTracked(cursor.getLong(cursor.getColumnIndex(COLUMN_NMA_LAST_TRACKED)));
                resultResponse.setPromotext(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_PROMOTEXT)));
                resultResponse.setOptOutUrl(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_OPTOUT_URL)));
                resultResponse.setExpiresAt(cursor.getLong(cursor.getColumnIndex(COLUMN_NMA_EXPIRES_AT)));
                resultResponse.setType(MessageType.fromString(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_TYPE))));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return resultResponse;
    }

    /**
     * Counts every row, including soft-deleted and expired ones, by opening a full-table cursor;
     * -1 means the database or the cursor was unavailable.
     */
    public int getAllMessagesCount() {
        SQLiteDatabase db = getReadableDatabase();
        int count = -1;
        if (db == null) {
            Timber.d("Could not access NMA DB");
            return -1;
        }
        Cursor cursor = db.query(TABLE_NMA, null, null, null, null, null, null);
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }

}
