/*
 * Keeps native message ads in one SQLite table, one row per ad with a unique uuid and an optional
 * account uuid. addNMA turns a response object into a row and resets its read, deleted and
 * last-tracked flags. The query methods build response objects back from rows, splitting the
 * display tracking into one or two entries. markAsDeleted only sets a flag and then closes the gap
 * in the positions of the remaining ads, while the delete methods remove rows outright. One shared
 * helper is reached through getInstance and can be replaced with setInstance.
 */
package com.meltarix.portal.ads.nma;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class NativeMessageAdsDatabase extends SQLiteOpenHelper {

    private static final String DB_NAME = "native_message_ads";

    private static final String TABLE_NMA = "native_message_ads";

    /**
     * Any change to this value makes SQLiteOpenHelper call onUpgrade, which drops the table, so
     * every stored ad is lost on upgrade.
     */
    private static final int SCHEMA_VERSION = 6;

    private static final String COLUMN_NMA_UUID = "uuid";
    private static final String COLUMN_NMA_ACCOUNT_UUID = "account_uuid";
    private static final String COLUMN_NMA_POSITION = "position";
    private static final String COLUMN_NMA_SENDER = "sender";
    private static final String COLUMN_NMA_SUBJECT = "subject";
    private static final String COLUMN_NMA_PREVIEW_TEXT = "preview_text";
    private static final String COLUMN_NMA_TRACKING_DELETE = "tracking_delete";
    private static final String COLUMN_NMA_TRACKING_DISPLAY = "tracking_display";
    private static final String COLUMN_NMA_TRACKING_DISPLAY_ADDITIONAL
            = "tracking_display_additional";
    private static final String COLUMN_NMA_TRACKING_CLICK = "tracking_click";
    private static final String COLUMN_NMA_ICON_URI = "icon_uri";
    private static final String COLUMN_NMA_HTML_CONTENT = "html_content";
    private static final String COLUMN_NMA_CONTENT_URL = "content_url";
    private static final String COLUMN_NMA_IS_READ = "is_read";
    private static final String COLUMN_NMA_IS_DELETED = "is_delete";
    private static final String COLUMN_NMA_PROMOTEXT = "promotext";
    private static final String COLUMN_NMA_OPTOUT_URL = "optout_url";
    private static final String COLUMN_NMA_LAST_TRACKED  = "last_tracked";
    private static final String COLUMN_NMA_VALID_UNTIL = "valid_until";
    private static final String COLUMN_NMA_IS_FREEREADER_AD = "is_freereader_ad";

    /**
     * The uuid column is unique and not null, so inserting a second row with the same uuid fails.
     * The columns marked not null make inserts fail when a caller passes null for them; account,
     * content url, second display tracking, promo text, opt-out url and the flag columns may be
     * null.
     */
    private static final String DB_CREATE =
            "create table " + TABLE_NMA + " (" + COLUMN_NMA_UUID + " text unique not null, "
                    + COLUMN_NMA_ACCOUNT_UUID + " text, "
                    + COLUMN_NMA_POSITION + " integer not null, "
                    + COLUMN_NMA_SENDER + " text not null, "
                    + COLUMN_NMA_SUBJECT + " text not null, "
                    + COLUMN_NMA_PREVIEW_TEXT + " text not null, "
                    + COLUMN_NMA_ICON_URI + " text not null, "
                    + COLUMN_NMA_HTML_CONTENT + " text not null, "
                    + COLUMN_NMA_CONTENT_URL + " text ,"
                    + COLUMN_NMA_TRACKING_DELETE + " text not null, "
                    + COLUMN_NMA_TRACKING_DISPLAY + " text not null, "
                    + COLUMN_NMA_TRACKING_DISPLAY_ADDITIONAL + " text, "
                    + COLUMN_NMA_TRACKING_CLICK + " text not null, "
                    + COLUMN_NMA_IS_DELETED + " integer, "
                    + COLUMN_NMA_PROMOTEXT + " text, "
                    + COLUMN_NMA_OPTOUT_URL + " text, "
                    + COLUMN_NMA_IS_READ + " integer, "
                    + COLUMN_NMA_LAST_TRACKED + " integer, "
                    + COLUMN_NMA_VALID_UNTIL + " integer, "
                    + COLUMN_NMA_IS_FREEREADER_AD + " integer);";

    /**
     * Shared helper handed out by getInstance; protected and replaceable through setInstance.
     */
    protected static NativeMessageAdsDatabase instance;

    public NativeMessageAdsDatabase(Context context) {
        super(context, DB_NAME, null, SCHEMA_VERSION);
    }

    /**
     * Built lazily from the context given on the first call. Later calls return the same object
     * and ignore their context argument. Synchronized so concurrent first calls cannot create two
     * helpers.
     */
    public static synchronized NativeMessageAdsDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new NativeMessageAdsDatabase(context);
        }

        return instance;
    }

    /**
     * Replaces the shared helper for all later getInstance calls; passing null makes the next
     * getInstance build a new one.
     */
    public static synchronized void setInstance(NativeMessageAdsDatabase value) {
        instance = value;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(DB_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // No migration: the table is dropped and recreated empty, whatever the old and new
        // versions are.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NMA);
        onCreate(sqLiteDatabase);
    }

    /**
     * Copies every field of the response into the flat overload below. The account uuid comes from
     * the caller, not from the response.
     */
    public void addNMA(NativeMessageAdResponse message, String accountUuid) {
        this.addNMA(message.getUuid(), accountUuid, message.getPosition(),
                message.getSender(), message.getSubject(), message.getPreviewText(), message.getIconURI(),
                message.getHtmlContent(), message.getContentUrl(), message.getTrackingDelete(),
                message.getTrackingDisplay(), message.getTrackingClick(), message.getPromotext(),
                message.getOptOutUrl(), message.isFreereaderAd(), message.getValidUntil());
    }

    /**
     * Inserts one new row and never updates an existing one. All failures are logged and
     * swallowed, so the caller gets no signal that nothing was stored.
     */
    public void addNMA(String uuid, String accountUuid, int position, String sender, String subject, String previewText,
                       String iconUri, String htmlContent, String contentUrl, String trackingDelete, String[] trackingDisplay,
                       String trackingClick, String promotext, String optoutUrl, boolean freereaderAd, long validUntil) {
        SQLiteDatabase database = getWritableDatabase();
        // Stops with a log entry instead of throwing when no database is returned.
        if (database == null) {
            Timber.d("Cannot store native message ads, no database found");
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(COLUMN_NMA_UUID, uuid);
            values.put(COLUMN_NMA_ACCOUNT_UUID, accountUuid);
            values.put(COLUMN_NMA_POSITION, position);
            values.put(COLUMN_NMA_SENDER, sender);
            values.put(COLUMN_NMA_SUBJECT, subject);
            values.put(COLUMN_NMA_PREVIEW_TEXT, previewText);
            values.put(COLUMN_NMA_ICON_URI, iconUri);
            values.put(COLUMN_NMA_HTML_CONTENT, htmlContent);
            values.put(COLUMN_NMA_CONTENT_URL, contentUrl);
            values.put(COLUMN_NMA_TRACKING_DELETE, trackingDelete);
            // The first display tracking value is required. An empty array throws an index
            // exception and a null array throws a null pointer exception; the generic catch below
            // logs both, and no row is inserted.
            values.put(COLUMN_NMA_TRACKING_DISPLAY, trackingDisplay[0]);
            // Only the first two entries are kept, so a three-entry array loses its third value.
            // With one entry the additional column stays null, which the readers treat as a single
            // entry.
            if (trackingDisplay.length > 1) {
                values.put(COLUMN_NMA_TRACKING_DISPLAY_ADDITIONAL, trackingDisplay[1]);
            }
            values.put(COLUMN_NMA_TRACKING_CLICK, trackingClick);
            // New rows always start not deleted, unread and never tracked, even if the same ad was
            // stored and flagged before under a row that has since been removed.
            values.put(COLUMN_NMA_IS_DELETED, 0);
            values.put(COLUMN_NMA_IS_READ, 0);
            values.put(COLUMN_NMA_LAST_TRACKED, 0);
            values.put(COLUMN_NMA_PROMOTEXT, promotext);
            values.put(COLUMN_NMA_OPTOUT_URL, optoutUrl);
            // ContentValues stores the boolean as 1 or 0 in the integer column.
            values.put(COLUMN_NMA_IS_FREEREADER_AD, freereaderAd);
            values.put(COLUMN_NMA_VALID_UNTIL, validUntil);

            // insertOrThrow raises SQLException on a unique or not-null violation, so a duplicate
            // uuid or a null required field ends here and is only logged at debug level.
            try {
                database.insertOrThrow(TABLE_NMA, null, values);
            } catch (SQLException e) {
                Timber.d(e, "Cannot insert, possibly already there");
            }
        } catch (SQLException e) {
            // Catches SQLExceptions thrown outside the insert call while the row is being built.
            Timber.w(e, "Cannot update");
        } catch (Exception e) {
            Timber.w(e, "Cannot update due to non-SQL exception ");
        }
    }

    /**
     * The ad list is read before the flag is set, so it still holds the ad being deleted and
     * adaptPositionsOnDelete can find its position. Read after the update, the deleted ad would be
     * filtered out and no positions would shift.
     */
    public void markAsDeleted(String accountUuid, String uuid) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_NMA_IS_DELETED, 1);
        // Uses the default filter, so expired and already deleted ads are not in the list and
        // their positions are left unchanged. An empty account uuid gives the ads of all accounts.
        List<NativeMessageAdResponse> messageAds = getMessagesByAccountUuid(accountUuid);
        db.update(TABLE_NMA, values, COLUMN_NMA_UUID + " = ?", new String[]{uuid});
        adaptPositionsOnDelete(messageAds, uuid);
    }

    /**
     * Lowers by one the position of each listed ad that sits behind the deleted ad. For example,
     * with positions 0, 1, 2, 3, deleting the ad at 1 moves 2 to 1 and 3 to 2, and 0 stays. Each
     * change is its own update, with no transaction around them.
     */
    protected void adaptPositionsOnDelete(List<NativeMessageAdResponse> messages, String deletedMessageUuid) {
        NativeMessageAdResponse deletedMessage = null;
        for (NativeMessageAdResponse adResponse : messages) {
            if (adResponse.getUuid().equals(deletedMessageUuid)) {
                deletedMessage = adResponse;
                break;
            }
        }
        // If the uuid is not in the list, for example because that ad has expired, no positions
        // change.
        if (deletedMessage == null) {
            return;
        }
        // shift every ad behind the deleted one up by one position
        for (NativeMessageAdResponse adResponse : messages) {
            if (deletedMessage.getPosition() < adResponse.getPosition() && adResponse.getPosition() > 0) {
                setPosition(adResponse.getUuid(), adResponse.getPosition() - 1);
            }
        }
    }

    /**
     * Overwrites the stored position of the row with this uuid; an unknown uuid updates nothing.
     */
    public void setPosition(String uuid, int position) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_NMA_POSITION, position);
        db.update(TABLE_NMA, values, COLUMN_NMA_UUID + " = ?", new String[]{uuid});
    }

    /**
     * Sets the read flag to 1. No method here sets it back to 0.
     */
    public void markAsRead(String uuid) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COLUMN_NMA_IS_READ, 1);
        db.update(TABLE_NMA, values, COLUMN_NMA_UUID + " = ?", new String[]{uuid});
    }

    /**
     * Stores the last-tracked time of one ad.
     */
    public void markAsTracked(String uuid, long lastTracked) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        // The argument is divided by 1000 and truncated, so 12345 is stored as 12. The query
        // methods pass the stored value back unchanged, without multiplying it again.
        values.put(COLUMN_NMA_LAST_TRACKED, lastTracked / 1000);
        db.update(TABLE_NMA, values, COLUMN_NMA_UUID + " = ?", new String[]{uuid});
    }

    /**
     * Removes the row outright rather than flagging it, and does not shift the positions of the
     * other ads.
     */
    public void deleteMessage(String uuid) {
        SQLiteDatabase db;
        db = getWritableDatabase();
        db.delete(TABLE_NMA, COLUMN_NMA_UUID + " = ?", new String[]{uuid});
    }

    /**
     * Empties the table for every account, including deleted and expired ads.
     */
    public void deleteAllMessages() {
        SQLiteDatabase db;
        db = getWritableDatabase();
        db.delete(TABLE_NMA, null, null);
    }

    /**
     * Removes only rows whose account uuid matches. Rows stored with a null account uuid never
     * match the equality test and stay.
     */
    public void deleteAllMessagesForAccount(String accountUuid) {
        SQLiteDatabase database = getWritableDatabase();
        database.delete(TABLE_NMA, COLUMN_NMA_ACCOUNT_UUID + " = ?", new String[]{accountUuid});
    }

    /**
     * Same as the two-argument form with expired ads left out.
     */
    public List<NativeMessageAdResponse> getMessagesByAccountUuid(String accountUuid) {
        return getMessagesByAccountUuid(accountUuid, false);
    }

    /**
     * Returns a new list of the ads that are not deleted, in the order SQLite returns them. No
     * ORDER BY is used, so the list is not sorted by position. On a null database it returns an
     * empty list, never null.
     */
    public List<NativeMessageAdResponse> getMessagesByAccountUuid(String accountUuid, boolean showExpired) {
        List<NativeMessageAdResponse> messages = new ArrayList<NativeMessageAdResponse>();
        Cursor cursor = null;
        SQLiteDatabase db = getReadableDatabase();

        if (db == null) {
            Timber.d("Could not access NMA DB");
            return messages;
        }
        try {
            // An empty or null account uuid drops the account filter, so the ads of every account
            // are returned.
            if (TextUtils.isEmpty(accountUuid)) {
                cursor = db.query(TABLE_NMA, null, COLUMN_NMA_IS_DELETED + " = 0", null, null, null, null);
            } else {
                cursor = db.query(TABLE_NMA, null, COLUMN_NMA_ACCOUNT_UUID + " = ? and " + COLUMN_NMA_IS_DELETED + " = 0",
                        new String[]{accountUuid}, null, null, null);
            }
            // A null or empty cursor leaves the list empty; the finally block closes any cursor
            // that was opened.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    NativeMessageAdResponse msg = new NativeMessageAdResponse();
                    msg.setUuid(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_UUID)));
                    msg.setAccountUuid(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_ACCOUNT_UUID)));
                    msg.setPosition(cursor.getInt(cursor.getColumnIndex(COLUMN_NMA_POSITION)));
                    msg.setSender(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_SENDER)));
                    msg.setSubject(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_SUBJECT)));
                    msg.setPreviewText(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_PREVIEW_TEXT)));
                    msg.setIconURI(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_ICON_URI)));
                    msg.setHtmlContent(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_HTML_CONTENT)));
                    msg.setContentUrl(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_CONTENT_URL)));
                    msg.setTrackingDelete(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_TRACKING_DELETE)));
                    String tDisplayExtra = cursor.getString(cursor.getColumnIndex(COLUMN_NMA_TRACKING_DISPLAY_ADDITIONAL));
                    String[] tDisplay;
                    // Rebuilds the array written by addNMA: two entries when the additional column
                    // holds text, otherwise one. An empty stored string counts as absent.
                    if (!TextUtils.isEmpty(tDisplayExtra)) {
                        tDisplay = new String[]{cursor.getString(cursor.getColumnIndex(COLUMN_NMA_TRACKING_DISPLAY)), tDisplayExtra};
                    } else {
                        tDisplay = new String[]{cursor.getString(cursor.getColumnIndex(COLUMN_NMA_TRACKING_DISPLAY))};
                    }
                    msg.setTrackingDisplay(tDisplay);
                    msg.setTrackingClick(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_TRACKING_CLICK)));
                    // Flags are true only when the column holds exactly 1; null reads as 0 and so
                    // counts as false.
                    msg.setDeleted(cursor.getInt(cursor.getColumnIndex(COLUMN_NMA_IS_DELETED)) == 1);
                    msg.setRead(cursor.getInt(cursor.getColumnIndex(COLUMN_NMA_IS_READ)) == 1);
                    msg.setLastTracked(cursor.getLong(cursor.getColumnIndex(COLUMN_NMA_LAST_TRACKED)));
                    msg.setPromotext(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_PROMOTEXT)));
                    msg.setOptOutUrl(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_OPTOUT_URL)));
                    msg.setValidUntil(cursor.getLong(cursor.getColumnIndex(COLUMN_NMA_VALID_UNTIL)));

                    // skip expired ads unless they were asked for
                    if (!showExpired && msg.getValidUntil() >= 0 && System.currentTimeMillis() >= msg.getValidUntil()) {
                        // Only a non-negative validUntil is checked against the current time in
                        // milliseconds. A value of -1 never expires, while 0 is always in the
                        // past, so an ad stored with 0 is hidden unless showExpired is true.
                        continue;
                    }

                    messages.add(msg);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return messages;
    }

    /**
     * Looks up one ad by uuid whatever its deleted or expiry state, so unlike the list query it
     * can return a soft-deleted or expired ad. Returns null when the database is null, the uuid is
     * empty, or no row matches.
     */
    public NativeMessageAdResponse getNMAMessageByUuid(String uuid) {
        NativeMessageAdResponse msg = null;
        Cursor cursor = null;
        SQLiteDatabase db = getReadableDatabase();

        if (db == null) {
            Timber.d("MailApplication", "Could not access NMA DB");
            return null;
        }
        try {
            // This early return still runs the finally block, where the cursor is still null.
            if (TextUtils.isEmpty(uuid)) {
                return null;
            }
            cursor = db.query(TABLE_NMA, null, COLUMN_NMA_UUID + " = ?",
                    new String[]{uuid}, null, null, null);
            // The uuid column is unique, so at most one row can match and only the first is read.
            if (cursor != null && cursor.moveToFirst()) {
                msg = new NativeMessageAdResponse();
                msg.setUuid(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_UUID)));
                msg.setAccountUuid(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_ACCOUNT_UUID)));
                msg.setPosition(cursor.getInt(cursor.getColumnIndex(COLUMN_NMA_POSITION)));
                msg.setSender(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_SENDER)));
                msg.setSubject(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_SUBJECT)));
                msg.setPreviewText(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_PREVIEW_TEXT)));
                msg.setIconURI(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_ICON_URI)));
                msg.setHtmlContent(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_HTML_CONTENT)));
                msg.setContentUrl(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_CONTENT_URL)));
                msg.setTrackingDelete(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_TRACKING_DELETE)));
                String tDisplayExtra = cursor.getString(cursor.getColumnIndex(COLUMN_NMA_TRACKING_DISPLAY_ADDITIONAL));
                String[] tDisplay;
                if (!TextUtils.isEmpty(tDisplayExtra)) {
                    tDisplay = new String[]{cursor.getString(cursor.getColumnIndex(COLUMN_NMA_TRACKING_DISPLAY)), tDisplayExtra};
                } else {
                    tDisplay = new String[]{cursor.getString(cursor.getColumnIndex(COLUMN_NMA_TRACKING_DISPLAY))};
                }
                msg.setTrackingDisplay(tDisplay);
                msg.setTrackingClick(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_TRACKING_CLICK)));
                msg.setDeleted(cursor.getInt(cursor.getColumnIndex(COLUMN_NMA_IS_DELETED)) == 1);
                msg.setRead(cursor.getInt(cursor.getColumnIndex(COLUMN_NMA_IS_READ)) == 1);
                msg.setLastTracked(cursor.getLong(cursor.getColumnIndex(COLUMN_NMA_LAST_TRACKED)));
                msg.setPromotext(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_PROMOTEXT)));
                msg.setOptOutUrl(cursor.getString(cursor.getColumnIndex(COLUMN_NMA_OPTOUT_URL)));
                msg.setValidUntil(cursor.getLong(cursor.getColumnIndex(COLUMN_NMA_VALID_UNTIL)));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return msg;
    }

    /**
     * Counts every row, including soft-deleted and expired ones, by loading the whole table into a
     * cursor. Returns -1 when no database or cursor is available, so callers can tell that case
     * apart from an empty table, which gives 0.
     */
    public int getAllMessagesCount() {
        int count = -1;
        SQLiteDatabase db = getReadableDatabase();
        if (db == null) {
            Timber.d("Could not access NMA DB");
        } else {
            Cursor cursor = db.query(TABLE_NMA, null, null, null, null, null, null);
            if (cursor != null) {
                count = cursor.getCount();
                cursor.close();
            }
        }
        return count;
    }
}
