/*
 * Reads and writes mail attachment rows through the ContentResolver, using RoomMailProvider URIs
 * built from an authority resolved once in the constructor. Query methods either return raw
 * cursors, which the caller then owns and must close, or walk the cursor themselves, convert each
 * row into an Attachment or a list item and close it in a finally block. Lookups across many mails
 * go through QueryUtils, so long id lists are split into bounded IN clauses and the partial
 * cursors are merged. Write methods build ContentValues keyed by column name and return the
 * provider's row count or inserted Uri.
 */
package com.meltarix.portal.database.providers.clients;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.meltarix.portal.android.database.room.RoomMailProvider;
import com.meltarix.portal.android.lib.cursorutil.BetterCursor;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.database.QueryUtils;
import com.meltarix.portal.mail.maillist.ui.MailListAttachmentView;
import com.meltarix.portal.ui.attachment.Attachment;
import com.meltarix.portal.ui.attachment.AttachmentConverter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;

@Deprecated
public class AttachmentProviderClient {
    /**
     * Provider authority taken from the context once; every URI in this class is built from it.
     */
    private final String authority;
    private final ContentResolver contentResolver;
    private final Context context;

    public AttachmentProviderClient(Context context) {
        this.context = context;
        contentResolver = context.getContentResolver();
        authority = RoomMailProvider.getAuthority(context);
    }

    /**
     * Returns all attachment rows of one mail, inline or not, with every column; the caller owns
     * the returned cursor, which may be null, and must close it.
     */
    public Cursor getAllAttachments(long mailId) {
        String[] selectionArgs = {String.valueOf(mailId)};
        return contentResolver.query(RoomMailProvider.getAttachmentUri(authority), null,
                "mailId = ?", selectionArgs, null);
    }

    public Cursor getAllNonInlineAttachments(long mailId) {
        String[] selectionArgs = {String.valueOf(mailId)};
        return contentResolver.query(RoomMailProvider.getAttachmentUri(authority), null,
                "mailId = ? AND inline = 0",
                selectionArgs, null);
    }

    /**
     * The fixed prefix "inline = 0 AND mailId" is built once and reused for every slice, because
     * appendInClauseWithParams appends the IN clause to a copy of the builder and leaves sb
     * unchanged.
     */
    public Cursor getAllNonInlineAttachmentsForIds(List<Long> mailIds) {
        StringBuilder sb = new StringBuilder("inline");
        sb.append(" = 0");
        sb.append(" AND ").append("mailId");

        List<Cursor> cursorList = new ArrayList<>();
        // Ids are split into slices of at most 950 (SQLITE_QUERY_LENGTH_LIMIT). For 2000 ids that
        // gives slices of 950, 950 and 100, so three queries run, each with its own placeholder
        // list. An empty list yields no slice and an empty MergeCursor.
        for (Long[] longs : QueryUtils.getSQLiteReadyRanges(mailIds.toArray(new Long[mailIds.size()]))) {
            // Null initial args start a fresh argument list, so each query binds only the ids of
            // its own slice.
            QueryUtils.QuerySelect querySelect = QueryUtils.appendInClauseWithParams(longs, sb, null);
            Cursor tempCursor = contentResolver.query(RoomMailProvider.getAttachmentUri(authority),
                    null, querySelect.getSelection(), querySelect.getSelectionArgs(), null);
            cursorList.add(tempCursor);
        }
        // The partial cursors are merged in slice order, and closing the merged cursor closes all
        // of them, so callers close only the result.
        return new MergeCursor(cursorList.toArray(new Cursor[cursorList.size()]));
    }

    /**
     * Looks up one attachment by its local primary key and converts only the first row. Returns
     * null when there is no cursor or no row, and closes the cursor in every case.
     */
    public Attachment getAttachment(long id) {
        String[] selectionArgs = {String.valueOf(id)};
        Attachment attachment = null;
        Cursor cursor = contentResolver.query(RoomMailProvider.getAttachmentUri(authority),
                null, BaseColumns._ID + " = ?", selectionArgs, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                attachment = AttachmentConverter.createFromRoomCursor(cursor);
            }
        } finally {
            IOUtils.closeQuietly(cursor);
        }
        return attachment;
    }

    /**
     * Turns every attachment of a mail into an Attachment object, so no cursor reaches the caller;
     * a missing cursor gives an empty list.
     */
    public List<Attachment> getAllAttachmentsToView(long mailId) {
        List<Attachment> attachmentList = new ArrayList<>();

        Cursor cursor = null;
        try {
            cursor = getAllAttachments(mailId);
            while (cursor != null && cursor.moveToNext()) {
                Attachment attachment = AttachmentConverter.createFromRoomCursor(cursor);
                attachmentList.add(attachment);
            }
        } finally {
            Io.closeQuietly(cursor);
        }

        return attachmentList;
    }

    public List<Attachment> getAllNonInlineAttachmentsToView(long mailId) {
        List<Attachment> attachmentList = new ArrayList<>();

        Cursor cursor = null;
        try {
            cursor = getAllNonInlineAttachments(mailId);

            while (cursor != null && cursor.moveToNext()) {
                Attachment attachment = AttachmentConverter.createFromRoomCursor(cursor);
                attachmentList.add(attachment);
            }
        } finally {
            Io.closeQuietly(cursor);
        }

        return attachmentList;
    }

    /**
     * Looks up the attachment with the given content id inside one mail. The finally block closes
     * the cursor even on the early return, and null comes back when nothing matches.
     */
    public Attachment getAttachmentByCid(long mailId, String cid) {
        BetterCursor cursor = null;
        try {
            cursor = getInlineAttachment(mailId, cid);
            if (cursor != null && cursor.moveToFirst()) {
                return AttachmentConverter.createFromRoomCursor(cursor);
            }
            return null;
        } finally {
            IOUtils.closeQuietly(cursor);
        }
    }

    /**
     * Converts each non-inline attachment row of one mail into a list item using the context; a
     * missing cursor gives an empty list.
     */
    @SuppressWarnings("squid:S2095")
    public List<MailListAttachmentView.DataItem> getMailListAttachmentItems(long mailId) {
        List<MailListAttachmentView.DataItem> returnList = new ArrayList<>();
        Cursor cursor = getAllNonInlineAttachments(mailId);

        try {
            while (cursor != null && cursor.moveToNext()) {
                MailListAttachmentView.DataItem item = MailListAttachmentConverter.createFromRoomCursor(context, cursor);
                returnList.add(item);
            }
        } finally {
            Io.closeQuietly(cursor);
        }

        return returnList;
    }

    /**
     * Does the same conversion as getMailListAttachmentItems across many mails, reading the merged
     * cursor from getAllNonInlineAttachmentsForIds; closing it here also closes every partial
     * cursor.
     */
    @SuppressWarnings("squid:S2095")
    public List<MailListAttachmentView.DataItem> getAttachmentItemForMails(List<Long> mailIds) {
        List<MailListAttachmentView.DataItem> returnList = new ArrayList<>();
        Cursor cursor = getAllNonInlineAttachmentsForIds(mailIds);

        try {
            while (cursor != null && cursor.moveToNext()) {
                MailListAttachmentView.DataItem item = MailListAttachmentConverter.createFromRoomCursor(context, cursor);
                returnList.add(item);
            }
        } finally {
            Io.closeQuietly(cursor);
        }
        return returnList;
    }

    /**
     * Inline rows are matched with inline > 0, the opposite of the inline = 0 filter used for
     * regular attachments. The returned cursor, or null, belongs to the caller.
     */
    public BetterCursor getAllInlineAttachments(long mailId) {
        String selection = "mailId" +
                " = ? AND " +
                "inline" +
                " > 0";
        String[] selectionArgs = {String.valueOf(mailId)};
        return getAttachmentCursor(selection, selectionArgs);
    }

    /**
     * Matches on mail id and content id only, with no filter on the inline flag.
     */
    public BetterCursor getInlineAttachment(long mailId, String cid) {
        String selection = "mailId" +
                " = ? AND " +
                "contentId" +
                " = ?";
        String[] selectionArgs = {String.valueOf(mailId), cid};
        return getAttachmentCursor(selection, selectionArgs);
    }

    /**
     * Wraps the provider cursor in a BetterCursor without closing it, which is why the Recycle
     * lint is suppressed; the caller must close the wrapper. A null cursor from the provider stays
     * null.
     */
    @SuppressLint("Recycle")
    private BetterCursor getAttachmentCursor(String where, String... args) {
        Cursor cursor = contentResolver.query(RoomMailProvider.getAttachmentUri(authority),
                null, where, args, null);
        return cursor != null ? new BetterCursor(cursor) : null;
    }

    /**
     * Counts the non-inline attachments of a mail through an aggregate projection and reads the
     * single value from column 0.
     */
    public int getAttachmentsCount(long mailId) {
        String[] selectionArgs = {String.valueOf(mailId)};
        String[] projection = {"count(_id)"};
        Cursor cursor = contentResolver.query(RoomMailProvider.getAttachmentUri(authority), projection,
                "mailId = ? AND "
                        + "inline = 0", selectionArgs, null);

        // Stays -1 when there is no cursor or no row, so a failed query can be told apart from a
        // count of 0.
        int result = -1;
        try {
            if (cursor != null && cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
        } finally {
            Io.closeQuietly(cursor);
        }
        return result;
    }


    /**
     * Passes every argument unchanged to insertAttachmentToRoom and returns the Uri the provider
     * reports for the new row.
     */
    public Uri addAttachment(String attachmentUri, String temporaryUri, long mailId, String name, String contentType,
                             long contentSize, long restAttachmentId, String contentDescription, String androidStoreData,
                             int status, boolean isInline, String localPathUri, String contentId) {
        return insertAttachmentToRoom(attachmentUri, temporaryUri, mailId, name, contentType,
                contentSize, restAttachmentId, contentDescription, androidStoreData,
                status, isInline, localPathUri, contentId);
    }

    private Uri insertAttachmentToRoom(String attachmentUri, String temporaryUri, long mailId, String name, String contentType,
                                       long contentSize, long restAttachmentId, String contentDescription, String androidStoreData,
                                       int status, boolean isInline, String localPathUri, String contentId) {
        // Parameter names differ from column names: restAttachmentId goes to attachmentId,
        // contentSize to size and attachmentUri to uri. These are the columns that the lookup and
        // update methods match on.
        ContentValues contentValues = new ContentValues();
        contentValues.put("mailId", mailId);
        contentValues.put("name", name);
        contentValues.put("contentType", contentType);
        contentValues.put("size", contentSize);
        contentValues.put("attachmentId", restAttachmentId);
        contentValues.put("temporaryUri", temporaryUri);
        contentValues.put("contentDescription", contentDescription);
        contentValues.put("androidStoreData", androidStoreData);
        contentValues.put("status", status);
        contentValues.put("uri", attachmentUri);
        // Stored from a boolean; the queries in this class test this column with = 0 for regular
        // attachments and > 0 for inline ones.
        contentValues.put("inline", isInline);
        contentValues.put("localPathUri", localPathUri);
        contentValues.put("contentId", contentId);
        return contentResolver.insert(RoomMailProvider.getAttachmentUri(authority), contentValues);
    }

    /**
     * Remove all attachments related to the mail.
     *
     * @param mailId mail id
     * @return number of removed attachments.
     */
    public int removeAllAttachments(long mailId) {
        String[] selectionArgs = {String.valueOf(mailId)};
        return contentResolver.delete(RoomMailProvider.getAttachmentUri(authority),
                "mailId = ?",
                selectionArgs);
    }

    /**
     * Gets local attachment id by provided mailId and restAttachmentId
     *
     * @param mailId           id of the mail the attachment belongs to
     * @param restAttachmentId remote id of the attachment
     * @return id of local attachment or -1 when requested attachment is not available in local database
     */
    public long getAttachment(long mailId, long restAttachmentId) {
        // Finds the local row for a remote attachment id within one mail. Only _id is projected
        // and the first match wins; getColumnIndexOrThrow throws if that column is absent.
        String[] selectionArgs = {String.valueOf(mailId), String.valueOf(restAttachmentId)};
        String[] projection = {BaseColumns._ID};
        Cursor cursor = null;

        try {
            cursor = contentResolver.query(RoomMailProvider.getAttachmentUri(authority),
                    projection,
                    "mailId=?" +
                            " AND " + "attachmentId=?",
                    selectionArgs,
                    null);

            return cursor != null && cursor.moveToFirst() ?
                    cursor.getLong(cursor.getColumnIndexOrThrow(BaseColumns._ID)) : -1;
        } finally {
            Io.closeQuietly(cursor);
        }
    }

    /**
     * Returns null when there is no row or the stored localPathUri is null; otherwise the string
     * is parsed into a Uri.
     */
    public Uri getAttachmentLocalPathUri(long attachmentId) {
        String[] selectionArgs = {String.valueOf(attachmentId)};
        String[] projection = {"localPathUri"};
        Cursor cursor = null;
        Uri accountUri = null;
        try {
            cursor = contentResolver.query(RoomMailProvider.getAttachmentUri(authority),
                    projection, BaseColumns._ID + "=?", selectionArgs, null);

            if (cursor != null && cursor.moveToFirst()) {
                String uriString = cursor.getString(
                        cursor.getColumnIndexOrThrow("localPathUri"));
                if (uriString != null) {
                    accountUri = Uri.parse(uriString);
                }
            }
        } finally {
            Io.closeQuietly(cursor);
        }
        return accountUri;
    }

    /**
     * Remove all attachments
     *
     * @return number of removed attachments.
     */
    public int removeAllAttachments() {
        // With a null selection and null args, every row behind the attachment URI is deleted,
        // across all mails.
        return contentResolver.delete(RoomMailProvider.getAttachmentUri(authority), null, null);
    }

    /**
     * Changes only the status column of the row with this primary key and returns the number of
     * updated rows, which is 0 for an unknown id.
     */
    public int updateAttachmentStatusById(final long attachmentPrimaryId, int status) {
        String[] selectionArgs = {String.valueOf(attachmentPrimaryId)};
        ContentValues cv = new ContentValues();
        cv.put("status", status);
        return contentResolver.update(RoomMailProvider.getAttachmentUri(authority),
                cv, BaseColumns._ID + "=?", selectionArgs);
    }

    /**
     * Writes status and local path in a single update call on the same row.
     */
    public int updateAttachmentLocalPathURI(final long attachmentPrimaryId, int status,
                                            String localPathURI) {
        ContentValues cv = new ContentValues();
        cv.put("status", status);
        cv.put("localPathUri", localPathURI);
        String[] selectionArgs = {String.valueOf(attachmentPrimaryId)};
        return contentResolver.update(RoomMailProvider.getAttachmentUri(authority),
                cv, BaseColumns._ID + "=?", selectionArgs);
    }

    /**
     * Both the mail id and the primary key must match, so an attachment id that belongs to another
     * mail updates nothing.
     */
    public int updateAttachmentURI(final long mailId, final long attachmentPrimaryId,
                                   String attachmentURI) {
        String[] selectionArgs = {String.valueOf(mailId), String.valueOf(attachmentPrimaryId)};
        ContentValues cv = new ContentValues();
        cv.put("uri", attachmentURI);
        return contentResolver.update(RoomMailProvider.getAttachmentUri(authority),
                cv, "mailId=?" +
                        " AND " + BaseColumns._ID + " =? ",
                        selectionArgs);
    }

    /**
     * Updates the mail row itself, not an attachment row. The single-mail URI picks the target, so
     * no selection is passed.
     */
    public int updateAttachmentFlag(final long mailId, final boolean hasAttachments) {
        ContentValues cv = new ContentValues();
        cv.put("hasAttachments", hasAttachments);
        return contentResolver.update(RoomMailProvider.getSingleMailUri(authority, mailId),
                cv, null, null);
    }
}
