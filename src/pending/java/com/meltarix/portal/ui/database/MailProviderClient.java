/*
 * Gives the app one place to read and write its mail database through ContentResolver calls on the
 * URIs that MailProvider builds for accounts, folders, mails, the extended mail view, attachments
 * and identities. Most methods build ContentValues or a parameterised selection, run one query,
 * insert, update or delete, and return the raw Cursor, Uri or affected-row count. The only
 * instance state is the Context given at construction. Helpers that read a single value open a
 * cursor, take its first row and close it in a finally block, falling back to a default such as
 * -1, 0, false or null. Bulk mail deletions go through MailProviderBatchOperation in start,
 * deleteMail, commit order, and id arrays become IN clauses through convertArrayToSQLQuery.
 */
package com.meltarix.portal.ui.database;

import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.melletix.k9.helper.BodyFileHelper;
import com.meltarix.portal.android.lib.util.Io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.apache.commons.io.IOUtils;

import timber.log.Timber;

/**
 * Methods that return a Cursor hand ownership to the caller, who must close it. The boolean, int,
 * long, Uri and MailFolder getters close their own cursors before returning.
 */
public class MailProviderClient {
    /**
     * Caps how many ? placeholders convertArrayToSQLQuery and moveMessages put into one IN list.
     * Ids or uids past the 950th are left out of that statement, so callers with larger arrays
     * must split them.
     */
    public static final int SQLITE_QUERY_LENGTH_LIMIT = 950;

    /**
     * 800 * 1024 = 819200. The String overload of addMailToDraftsOrOutbox cuts the quoted body to
     * this many chars, counted in UTF-16 units as String.substring counts them, before the row is
     * written.
     */
    private static final int TEXT_SIZE_LIMIT_TO_WRITE_TO_DB = 800 * 1024;

    /**
     * Used here by getAllFoldersForUnifiedInbox. It includes last_synced and message_count, which
     * getRemoteMailCountForUnifiedInbox reads, but it does not include path or etag.
     */
    public static final String[] FOLDER_PROJECTION = { "_id", "uid", "account_id", "name", "unread_count", "starred_count",
            "message_count", "type", "is_sync_enabled", "parent_folder_id", "last_synced", "sorting_path", "depth",
            "currently_refreshing" };

    /**
     * Every method resolves the ContentResolver and the provider URIs from this context at call
     * time, and nothing else is cached between calls.
     */
    private final Context context;

    public MailProviderClient(final Context context){
        this.context = context;
    }

    // Account
    public Cursor getAccount(final String accountUid) {
        // Matches on the uid column, not on _id. The caller must close the returned cursor.
        ContentResolver cr = context.getContentResolver();
        return cr.query(MailProvider.getAccountUri(context), null, "uid=?", new String[] { accountUid }, null);
    }

    public Cursor getAccount(final long accountId) {
        // The id -100 is never queried and null comes back instead. Each reader of this method in
        // the class treats a null cursor as a missing account.
        Cursor cursor = null;
        if (accountId != -100L) {
            ContentResolver cr = context.getContentResolver();
            cursor = cr.query(MailProvider.getSingleAccountUri(context, accountId), null, null, null, null);
        }
        return cursor;
    }

    public Uri addAccount(final String uid, final String name, final String description) {
        // Defaults the brand column to 4. getAccountBrand reads this value back and returns -1
        // when the row cannot be loaded.
        return addAccount(uid, name, description, 4);
    }

    public Uri addAccount(final String uid, final String name, final String description, final int brand) {
        ContentValues cv = new ContentValues();
        cv.put("uid", uid);
        cv.put("name", name);
        cv.put("brand", brand);
        cv.put("description", description);
        ContentResolver cr = context.getContentResolver();
        // Returns the Uri of the new row as the provider reports it from insert.
        return cr.insert(MailProvider.getAccountUri(context), cv);
    }

    public int removeAccount(final String uid) {
        ContentResolver cr = context.getContentResolver();
        // Deletes every account row whose uid equals the argument and returns the number of rows
        // deleted, which is 0 if none matched.
        return cr.delete(MailProvider.getAccountUri(context), "uid=?", new String[] { uid });
    }

    public int removeAccount(final long accountId) {
        ContentResolver cr = context.getContentResolver();
        // Targets the single-row URI for the _id, so no selection is needed.
        return cr.delete(MailProvider.getSingleAccountUri(context, accountId), null, null);
    }

    public int removeAllAccounts() {
        ContentResolver cr = context.getContentResolver();
        // With a null selection the delete covers accounts of every uid. Folders, mails and
        // identities are cleared by their own methods.
        return cr.delete(MailProvider.getAccountUri(context), null, null);
    }

    public int removeAllAttachments() {
        ContentResolver cr = context.getContentResolver();
        // Empties the attachment table for all mails. The overload that takes a mailId limits the
        // delete to one mail.
        return cr.delete(MailProvider.getAttachmentUri(context), null, null);
    }

    public Cursor getAllAccounts() {
        ContentResolver cr = context.getContentResolver();
        // Returns every account row with all columns. The caller closes the cursor.
        return cr.query(MailProvider.getAccountUri(context), null, null, null, null);
    }

    public int setAccountPGPEnabled(final long accountId, final boolean pgpEnabled) {
        Uri rowURI = MailProvider.getSingleAccountUri(context, accountId);
        ContentValues cv = new ContentValues();
        // The boolean is written through ContentValues. isAccountPGPEnabled counts the flag as set
        // only when the column reads back as the integer 1.
        cv.put("pgpenabled", pgpEnabled);
        ContentResolver cr = context.getContentResolver();
        return cr.update(rowURI, cv, null, null);
    }

    public boolean isAccountPGPEnabled(final long accountId) {
        Cursor accountCursor = null;
        boolean pgpEnabled = false;
        try {
            // getAccount returns null for id -100 and an empty cursor for an unknown id. Both
            // cases leave pgpEnabled false.
            accountCursor = getAccount(accountId);
            if (accountCursor != null && accountCursor.moveToFirst() &&
                    accountCursor.getLong(accountCursor.getColumnIndex("pgpenabled")) == 1) {
                pgpEnabled = true;
            }
        } finally {
            // Closing in finally releases the cursor even if getColumnIndex or getLong throws
            // partway.
            Io.closeQuietly(accountCursor);
        }
        return pgpEnabled;
    }

    public int getAccountBrand(final long accountId) {
        Cursor cursor = getAccount(accountId);
        // Callers get -1 for id -100, for an unknown id or for a null cursor, and the stored brand
        // otherwise.
        int brand = -1;
        try {
            if (cursor != null && cursor.moveToFirst()) {
                brand = cursor.getInt(cursor.getColumnIndex("brand"));
            }
        } finally {
            Io.closeQuietly(cursor);
        }
        return brand;
    }

    public int setAccountPGPPossible(final long accountId, final boolean pgpPossible) {
        Uri rowURI = MailProvider.getSingleAccountUri(context, accountId);
        ContentValues cv = new ContentValues();
        // Stores the pgppossible flag that isPGPSetupPossible reads back.
        cv.put("pgppossible", pgpPossible);
        ContentResolver cr = context.getContentResolver();
        return cr.update(rowURI, cv, null, null);
    }

    public boolean isPGPSetupPossible(final long accountId) {
        Cursor accountCursor = getAccount(accountId);
        boolean pgpPossible = false;
        try {
            // Same pattern as isAccountPGPEnabled, but it reads pgppossible with getInt. Any value
            // other than 1 yields false.
            if (accountCursor != null && accountCursor.moveToFirst()
                    && accountCursor.getInt(accountCursor.getColumnIndex("pgppossible")) == 1) {
                pgpPossible = true;
            }
        } finally {
            Io.closeQuietly(accountCursor);
        }
        return pgpPossible;
    }

    public int setAccountPGPKeySyncEnabled(final long accountId, final boolean pgpSyncEnabled) {
        Uri rowURI = MailProvider.getSingleAccountUri(context, accountId);
        ContentValues cv = new ContentValues();
        cv.put("pgpkeysync", pgpSyncEnabled);
        ContentResolver cr = context.getContentResolver();
        return cr.update(rowURI, cv, null, null);
    }

    public boolean isPGPKeySyncEnabled(final long accountId) {
        Cursor accountCursor = getAccount(accountId);
        boolean pgpSyncEnabled = false;
        try {
            // Reads the pgpkeysync flag written by setAccountPGPKeySyncEnabled. Returns false when
            // the account cannot be loaded.
            if (accountCursor != null && accountCursor.moveToFirst()
                    && accountCursor.getInt(accountCursor.getColumnIndex("pgpkeysync")) == 1) {
                pgpSyncEnabled = true;
            }
        } finally {
            Io.closeQuietly(accountCursor);
        }
        return pgpSyncEnabled;
    }

    public Cursor getAllAttachments(final long mailId) {
        ContentResolver cr = context.getContentResolver();

        // mail_id holds the mail row _id, as addAttachment stores it. getMailSize and
        // removeAllAttachments(long) filter on the same column.
        String where = "mail_id = ?";
        String[] whereArgs = new String[] {String.valueOf(mailId)};

        return cr.query(MailProvider.getAttachmentUri(context), null, where, whereArgs, null);
    }

    public int getAttachmentsCount(final long mailId) {
        ContentResolver cr = context.getContentResolver();

        String where = "mail_id = ?";
        String[] whereArgs = new String[] {String.valueOf(mailId)};
        // count(*) makes the provider return a single aggregate row, so column 0 holds the number
        // and no attachment rows are loaded.
        String[] projection = {"count(*)"};

        // -1 signals that the query gave no cursor or no row, which keeps it apart from a real
        // count of 0.
        int attachmentscount = -1;
        Cursor cursor = null;
        try {
            cursor = cr.query(MailProvider.getAttachmentUri(context), projection, where, whereArgs, null);

            if (cursor != null && cursor.moveToFirst()) {
                attachmentscount = cursor.getInt(0);
            }
        } finally {
            Io.closeQuietly(cursor);
        }
        return attachmentscount;
    }

    public int updateAccountName(final String accountUid, final String name) {
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        // Name and description updates both go through updateAccount, which keys on uid rather
        // than on _id.
        return updateAccount(accountUid, cv);
    }

    public int updateAccountDescription(final String accountUid, final String description) {
        ContentValues cv = new ContentValues();
        cv.put("description", description);
        return updateAccount(accountUid, cv);
    }

    private int updateAccount(final String accountUid, final ContentValues cv) {
        Uri rowURI = MailProvider.getAccountUri(context);
        String where = "uid=?";
        String[] whereArgs = { accountUid };
        ContentResolver cr = context.getContentResolver();
        // Returns how many rows the uid matched. 0 means no account has that uid.
        return cr.update(rowURI, cv, where, whereArgs);
    }

    // Attachments
    public int updateAttachment(final long msgid, final long attId, final int dl_status) {
        // Keys on the pair mail_id and attachment_id, where attachment_id is the part id given to
        // addAttachment, not the attachment row _id. updateAttachmentStatusById is the variant
        // that uses _id.
        Uri mailUri = MailProvider.getAttachmentUri(context);
        ContentValues cv = new ContentValues();
        cv.put("status", dl_status);

        String where = "mail_id=? AND attachment_id=?";
        String[] whereArgs = { String.valueOf(msgid), String.valueOf(attId) };

        ContentResolver cr = context.getContentResolver();
        return cr.update(mailUri, cv, where, whereArgs);
    }

    /**
     * Updates the download status (downloaded, failed, not downloaded yet) of the attachment with the given _id.
     */
    public int updateAttachmentStatusById(final long _id, final int dl_status) {
        Uri mailUri = MailProvider.getAttachmentUri(context);
        ContentValues cv = new ContentValues();
        cv.put("status", dl_status);

        // _id here is the attachment table's own row id, the value getAttachment returns.
        String where = "_id=?";
        String[] whereArgs = { String.valueOf(_id) };

        ContentResolver cr = context.getContentResolver();
        return cr.update(mailUri, cv, where, whereArgs);
    }

    public int updateAttachment(final long msgid, final long attId, final String uri, final int dl_status) {
        Uri mailUri = MailProvider.getAttachmentUri(context);
        ContentValues cv = new ContentValues();
        cv.put("status", dl_status);
        // Writes the same uri into both local_path_uri and attachment_uri, so
        // getAttachmentLocalPathUri returns it afterwards.
        cv.put("local_path_uri", uri);
        cv.put("attachment_uri", uri);

        String where = "mail_id=? AND attachment_id=?";
        String[] whereArgs = { String.valueOf(msgid), String.valueOf(attId) };

        ContentResolver cr = context.getContentResolver();
        return cr.update(mailUri, cv, where, whereArgs);
    }

    public int updateAttachmentLocalPathURI(final long attachmentId, final int dl_status, final String attachmentPath) {
        Uri mailUri = MailProvider.getAttachmentUri(context);
        ContentValues cv = new ContentValues();
        cv.put("status", dl_status);
        // Only status and local_path_uri change. attachment_uri keeps whatever it held before.
        cv.put("local_path_uri", attachmentPath);

        String where = "_id=?";
        String[] whereArgs = { String.valueOf(attachmentId) };

        ContentResolver cr = context.getContentResolver();
        return cr.update(mailUri, cv, where, whereArgs);
    }

    // Messages
    public int updateMailUnreadState(final long msgid, final boolean unread) {
        // The message flag setters below each update one row through the single-mail URI for its
        // _id and return the row count, which is 0 for an unknown id.
        Uri rowURI = MailProvider.getSingleMailUri(context, msgid);
        ContentValues cv = new ContentValues();
        cv.put("unread", unread);
        ContentResolver cr = context.getContentResolver();
        return cr.update(rowURI, cv, null, null);
    }

    public int updateMailStarredState(final long msgid, final boolean starred) {
        Uri rowURI = MailProvider.getSingleMailUri(context, msgid);
        ContentValues cv = new ContentValues();
        cv.put("starred", starred);
        ContentResolver cr = context.getContentResolver();
        return cr.update(rowURI, cv, null, null);
    }

    public int updateMailSyncState(final long msgId, final int newState) {
        Uri rowURI = MailProvider.getSingleMailUri(context, msgId);
        ContentValues cv = new ContentValues();
        // sync_status is the column that messageState fills in both content-value builders further
        // down.
        cv.put("sync_status", newState);
        ContentResolver cr = context.getContentResolver();
        return cr.update(rowURI, cv, null, null);
    }

    public int updateAttachmentFlag(final long msgid, final boolean hasAttachments){
        Uri rowURI = MailProvider.getSingleMailUri(context, msgid);
        ContentValues cv = new ContentValues();
        // Sets only the mail's has_attachments flag. The attachment rows themselves are not
        // touched.
        cv.put("has_attachments", hasAttachments);
        ContentResolver cr = context.getContentResolver();
        return cr.update(rowURI, cv, null, null);
    }

    public int updateMailAnsweredState(final long msgid, final boolean answered) {
        Uri rowURI = MailProvider.getSingleMailUri(context, msgid);
        ContentValues cv = new ContentValues();
        cv.put("answered", answered);
        ContentResolver cr = context.getContentResolver();
        return cr.update(rowURI, cv, null, null);
    }

    public int updateMailForwardedState(final long msgid, final boolean forwarded) {
        Uri rowURI = MailProvider.getSingleMailUri(context, msgid);
        ContentValues cv = new ContentValues();
        cv.put("forwarded", forwarded);
        ContentResolver cr = context.getContentResolver();
        return cr.update(rowURI, cv, null, null);
    }

    public int updateMailUri(final long mailId, final String mailUri) {
        Uri rowURI = MailProvider.getSingleMailUri(context, mailId);
        ContentValues cv = new ContentValues();
        // The uid column receives the given string. removeAllMailsForFolder tests this column for
        // the K9LOCAL: prefix, so the value written here decides whether that method keeps the
        // mail.
        cv.put("uid", mailUri);
        ContentResolver cr = context.getContentResolver();
        return cr.update(rowURI, cv, null, null);
    }

    public int markNMAasRead(final String uid) {
        Uri rowURI = MailProvider.getMailUri(context);
        ContentValues cv = new ContentValues();
        // Can change several rows: every NMA mail that carries this uid, in any folder or account,
        // gets unread set to 0.
        cv.put("unread", 0);
        String where = "is_nma=1 AND uid=?";
        String[] whereArgs = { uid };
        ContentResolver cr = context.getContentResolver();
        return cr.update(rowURI, cv, where, whereArgs);
    }

    public int updateMailBody(final long mailId, final String mailBodyUri, final String textBody,
            final String preview, final int mailBodyState, final boolean hasImages) {
        Uri mailUri = MailProvider.getSingleMailUri(context, mailId);
        ContentValues cv = new ContentValues();
        // body holds the URI string of a body file, not the text itself. isMailBodyAvailable and
        // getMailSize resolve this string to a file.
        cv.put("body", mailBodyUri);
        cv.put("textbody", textBody);
        cv.put("preview", preview);
        // body_downloaded is the column that isMailBodyAvailable and getAllMessagesWithoutTextBody
        // test. isMailBodyAvailable treats 0 and 2 as not available.
        cv.put("body_downloaded", mailBodyState);
        cv.put("has_images", hasImages);
        ContentResolver cr = context.getContentResolver();
        return cr.update(mailUri, cv, null, null);
    }

    public int updateMailBody(final long mailId, final String mailBodyUri, final String textBody,
            final String preview, final int mailBodyState, final boolean hasImages, final boolean hasHtmlDisplayPart) {
        Uri mailUri = MailProvider.getSingleMailUri(context, mailId);
        ContentValues cv = new ContentValues();
        cv.put("body", mailBodyUri);
        cv.put("textbody", textBody);
        cv.put("preview", preview);
        cv.put("body_downloaded", mailBodyState);
        cv.put("has_images", hasImages);
        // Same columns as the six-argument overload, plus has_html_display_part.
        cv.put("has_html_display_part", hasHtmlDisplayPart);
        ContentResolver cr = context.getContentResolver();
        return cr.update(mailUri, cv, null, null);
    }

    public int updateMailBodyState(final long mailId, final int newState) {
        Uri mailUri = MailProvider.getSingleMailUri(context, mailId);
        ContentValues cv = new ContentValues();
        // Changes only the state and leaves body untouched. Setting it to 0 makes the mail appear
        // in getAllMessagesWithoutTextBody again.
        cv.put("body_downloaded", newState);
        ContentResolver cr = context.getContentResolver();
        return cr.update(mailUri, cv, null, null);
    }

    public int updateMailTextBody(final long mailId, final String textBody, final String preview, final int mailBodyState) {
        // Delegates with a null body URI and hasImages false, so the body column is set to NULL
        // rather than left as it was. isMailBodyAvailable then returns false for this row.
        return updateMailBody(mailId, null, textBody, preview, mailBodyState, false);
    }

    public int updateMailHTMLBody(final long mailId,final String mailBodyid, final int mailBodyState, final boolean hasImages) {
        Uri mailUri = MailProvider.getSingleMailUri(context, mailId);
        ContentValues cv = new ContentValues();
        // Unlike updateMailBody, this overload leaves textbody and preview as they were.
        cv.put("body", mailBodyid);
        cv.put("body_downloaded", mailBodyState);
        cv.put("has_images", hasImages);
        ContentResolver cr = context.getContentResolver();
        return cr.update(mailUri, cv, null, null);
    }

    // Folders
    public MailFolder getMailFolder(final long folderId) {
        ContentResolver cr = context.getContentResolver();
        // The MailFolder is built from the first row before the finally block closes the cursor.
        // null means no folder has that _id.
        Cursor cursor = cr.query(MailProvider.getSingleFolderUri(context, folderId), null, null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                return new MailFolder(cursor);
            }
        } finally {
            Io.closeQuietly(cursor);
        }
        return null;
    }

    public MailFolder getMailFolder(final long accountId, final int folderType) {
        ContentResolver cr = context.getContentResolver();
        // If several folders share the account and type, only the first row the provider returns
        // is used.
        Cursor cursor = cr.query(MailProvider.getFolderUri(context), null, "account_id=? AND type=?",
                new String[] { Long.toString(accountId), Integer.toString(folderType) }, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                return new MailFolder(cursor);
            }
        } finally {
            Io.closeQuietly(cursor);
        }
        return null;
    }


    /**
     * Cursor form of getMailFolder(long). The caller must close the returned cursor.
     */
    @Deprecated public Cursor getFolder(final long folderId) {
        ContentResolver cr = context.getContentResolver();
        return cr.query(MailProvider.getSingleFolderUri(context, folderId), null, null, null, null);
    }

    @Deprecated public Cursor getFolder(final long accountId, final int folderType) {
        ContentResolver cr = context.getContentResolver();
        return cr.query(MailProvider.getFolderUri(context), null, "account_id=? AND type=?",
                new String[] { Long.toString(accountId), Integer.toString(folderType) }, null);
    }

    public long getFolderVisibleLimit(final long folderId) {
        MailFolder mailFolder = getMailFolder(folderId);
        // 25 is the default here and also the value resetVisibleLimits writes. Example: a stored
        // limit of 40 returns 40; a null limit or a missing folder gives 25; a stored -3 is also
        // turned into 25 by the check below.
        long visibleLimit = 25;
        if (mailFolder != null && mailFolder.getVisibleLimit() != null) {
            visibleLimit = mailFolder.getVisibleLimit();
        }
        // a non-positive limit falls back to the default
        if (visibleLimit <= 0) {
            visibleLimit = 25;
        }
        return visibleLimit;
    }

    public String getFolderEtag(final long folderId) {
        String mailFolderETag = "";
        // An empty string comes back only when the folder row is missing. Otherwise the value of
        // MailFolder.getEtag is passed through as is.
        MailFolder mailFolder = getMailFolder(folderId);
        if (mailFolder != null) {
            mailFolderETag = mailFolder.getEtag();
        }
        return mailFolderETag;
    }
    public int setFolderEtag(final long folderId, final String newEtag){
        ContentValues cv = new ContentValues();
        // resetEtagForUnifiedInbox writes the empty string into this same column for type 0 and 6
        // folders.
        cv.put("etag", newEtag);
        return updateFolder(folderId, cv);
    }

    public int setFolderVisibleLimit(final long folderId, final long newLimit) {
        ContentValues cv = new ContentValues();
        // The value is written as given. getFolderVisibleLimit maps any non-positive value back to
        // 25 when it reads the limit.
        cv.put("visible_limit", newLimit);
        return updateFolder(folderId, cv);
    }

    public MailFolder getMailFolder(final long accountId, final long folderUid) {
        ContentResolver cr = context.getContentResolver();
        // folderUid is matched as a string against the folder's uid column, scoped to the account.
        Cursor cursor = cr.query(MailProvider.getFolderUri(context), null, "account_id=? AND uid=?",
                new String[] { String.valueOf(accountId), String.valueOf(folderUid) }, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                return new MailFolder(cursor);
            }
        } finally {
            Io.closeQuietly(cursor);
        }
        return null;
    }

    // account_id, folder_uid
    @Deprecated
    public Cursor getFolder(final long accountId, final long folderUid) {
        ContentResolver cr = context.getContentResolver();
        return cr.query(MailProvider.getFolderUri(context), null, "account_id=? AND uid=?",
                new String[] { String.valueOf(accountId), String.valueOf(folderUid) }, null);
    }

    public MailFolder getMailFolder(final long accountId, final String path) {
        ContentResolver cr = context.getContentResolver();
        // path must match exactly within the account. getAllSubfolders uses the same column with a
        // prefix pattern.
        Cursor cursor = cr.query(MailProvider.getFolderUri(context), null, "account_id=? AND path=?",
                new String[] { String.valueOf(accountId), path }, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                return new MailFolder(cursor);
            }
        } finally {
            Io.closeQuietly(cursor);
        }
        return null;
    }

    // account_id, folder_path
    @Deprecated public Cursor getFolder(final long accountId, final String path) {
        ContentResolver cr = context.getContentResolver();
        return cr.query(MailProvider.getFolderUri(context), null, "account_id=? AND path=?",
                new String[] { String.valueOf(accountId), path }, null);
    }

    // account_id, folder_type
    public Cursor getSpecificFolderForAccount(final int type, final long accountId) {
        ContentResolver cr = context.getContentResolver();
        // Same filter as getFolder(long, int), with the parameters in the other order. The open
        // cursor is returned to the caller.
        return cr.query(MailProvider.getFolderUri(context), null, "account_id=? AND type=?",
                new String[] { String.valueOf(accountId), String.valueOf(type) }, null);
    }

    public Cursor getImmediateSubfolders(final long folderId) {
        ContentResolver cr = context.getContentResolver();
        // Returns direct children only, meaning rows whose parent_folder_id equals the given _id,
        // ordered by sorting_path.
        return cr.query(MailProvider.getFolderUri(context), null, "parent_folder_id=?",
                new String[] { Long.toString(folderId) }, "sorting_path");
    }

    public Cursor getAllSubfolders(final long accountId, final String path) {
        ContentResolver cr = context.getContentResolver();
        // Returns descendants at any depth. For path A, the pattern A/% matches A/B and A/B/C but
        // matches neither A itself nor AB.
        return cr.query(MailProvider.getFolderUri(context), null, "account_id=? AND path LIKE ?",
                new String[] { accountId + "", path + "/%" }, "sorting_path");
    }

    // Folders
    public Uri addFolder(final long uid, final long accountId, final String name, final String path, final int unreadCount, final int starredCount,
            final int messageCount, final int folderType, final boolean isSyncEnabled, final long parentFolderId, final long lastSynced, final int depth, final String sortingPath) {
        ContentValues cv = new ContentValues();
        // Values are stored exactly as passed. Nothing here checks that the parent folder exists
        // or that depth and sortingPath agree with path.
        cv.put("uid", uid);
        cv.put("account_id", accountId);
        cv.put("name", name);
        cv.put("path", path);
        cv.put("unread_count", unreadCount);
        cv.put("starred_count", starredCount);
        cv.put("message_count", messageCount);
        cv.put("type", folderType);
        cv.put("is_sync_enabled", isSyncEnabled);
        cv.put("parent_folder_id", parentFolderId);
        cv.put("last_synced", lastSynced);
        cv.put("depth", depth);
        cv.put("sorting_path", sortingPath);
        ContentResolver cr = context.getContentResolver();
        return cr.insert(MailProvider.getFolderUri(context), cv);
    }

    public int removeFolder(final long folderId) {
        ContentResolver cr = context.getContentResolver();
        return cr.delete(MailProvider.getSingleFolderUri(context, folderId), null, null);
    }

    public int removeAllFolders() {
        ContentResolver cr = context.getContentResolver();
        // Deletes the folders of every account. Mail and attachment rows are not touched by this
        // call.
        return cr.delete(MailProvider.getFolderUri(context), null, null);
    }

    public Cursor getAllFolders(final long accountId) {
        ContentResolver cr = context.getContentResolver();
        String where = "account_id = ?";
        String[] whereArgs = new String[] {String.valueOf(accountId)};
        // Ordered by sorting_path, as the other folder list queries in this class are.
        return cr.query(MailProvider.getFolderUri(context), null, where, whereArgs, "sorting_path");
    }

    // get all sync enabled folders !!!!
    public Cursor getSyncEnabledFolders() {
        ContentResolver cr = context.getContentResolver();
        // Covers every account. A folder qualifies when sync is on or when its type is 0 or 6, so
        // type 0 and 6 folders are included even with sync off.
        String where = "is_sync_enabled = ? OR type = ? OR type = ?";
        String[] whereArgs = new String[] {String.valueOf(1),String.valueOf(0),String.valueOf(6)};
        return cr.query(MailProvider.getFolderUri(context), null, where, whereArgs, "sorting_path");
    }

    // account_id
    public Cursor getSyncEnabledFolders(final long accountId) {
        ContentResolver cr = context.getContentResolver();
        // The parentheses keep the account filter applied to all three alternatives. Without them,
        // AND would bind before OR and type 0 and 6 folders of other accounts would match.
        String where = "account_id=? AND (is_sync_enabled=? OR type = ? OR type = ?)";
        String[] whereArgs = new String[] { String.valueOf(accountId), String.valueOf(1), String.valueOf(0),String.valueOf(6) };
        return cr.query(MailProvider.getFolderUri(context), null, where, whereArgs, "sorting_path");
    }

    public Cursor getAllFoldersForUnifiedInbox() {
        ContentResolver cr = context.getContentResolver();
        // Selects type 0 and 6 folders of all accounts with FOLDER_PROJECTION.
        // getRemoteMailCountForUnifiedInbox depends on last_synced and message_count being in that
        // projection.
        String where = "type = ? OR type = ? ";
        String[] whereArgs = new String[] { String.valueOf(0),String.valueOf(6) };
        return cr.query(MailProvider.getFolderUri(context), FOLDER_PROJECTION, where, whereArgs, "sorting_path");
    }

    public void resetEtagForUnifiedInbox() {
        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues();
        // Writes an empty etag to every type 0 and 6 folder. getFolderEtag then returns that empty
        // string for those folders.
        values.put("etag", "");
        String where = "type = ? OR type = ? ";
        String[] whereArgs = new String[] {String.valueOf(0), String.valueOf(6)};
        cr.update(MailProvider.getFolderUri(context), values, where, whereArgs);
    }

    // unread, remote
    public int updateFolderUnreadNumber(final long folderId, final int unreadCount, final int remoteCount) {
        ContentValues cv = new ContentValues();
        // remoteCount goes into message_count, the column that getRemoteMailCountForUnifiedInbox
        // sums.
        cv.put("unread_count", unreadCount);
        cv.put("message_count", remoteCount);
        return updateFolder(folderId, cv);
    }

    // folder_id, unread_count
    public int updateFolderUnreadCount(final long folderId, final long unreadCount) {
        ContentValues cv = new ContentValues();
        cv.put("unread_count", unreadCount);
        return updateFolder(folderId, cv);
    }

    // folder_id, starred_count
    public int updateFolderStarredCount(final long folderId, final int starredCount) {
        ContentValues cv = new ContentValues();
        cv.put("starred_count", starredCount);
        return updateFolder(folderId, cv);
    }

    // folder_id, msg_count
    public int updateFolderMessageCount(final long folderId, final long msgCount) {
        ContentValues cv = new ContentValues();
        cv.put("message_count", msgCount);
        return updateFolder(folderId, cv);
    }

    // folder_id, lastsynced
    public int updateFolderLastSync(final long folderId, final long lastSync) {
        ContentValues cv = new ContentValues();
        cv.put("last_synced", lastSync);
        return updateFolder(folderId, cv);
    }

    public int updateFolderCurrentlyRefreshing(final long folderId, final boolean isRefreshing) {
        ContentValues cv = new ContentValues();
        // Sets currently_refreshing for one folder. updateUnifiedInboxRefreshing sets it on all
        // type 0 and 6 folders in one update.
        cv.put("currently_refreshing", isRefreshing);
        return updateFolder(folderId, cv);
    }

    public int updateFolderSyncStatus(final long folderId, final boolean isSyncEnabled) {
        ContentValues cv = new ContentValues();
        cv.put("is_sync_enabled", isSyncEnabled);
        return updateFolder(folderId, cv);
    }

    public int updateFolderPathAndName(final long folderId, final String folderPath, final String name) {
        ContentValues cv = new ContentValues();
        // Only path and name change. sorting_path, depth and the paths of any subfolders that
        // start with the old path stay as stored.
        cv.put("path", folderPath);
        cv.put("name", name);
        return updateFolder(folderId, cv);
    }

    public int updateUnifiedInboxRefreshing(final boolean currentlyRefreshing) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("currently_refreshing", currentlyRefreshing);
        Uri rowURI = MailProvider.getFolderUri(context);
        ContentResolver cr = context.getContentResolver();
        // Returns the number of folders updated across all accounts.
        return cr
                .update(rowURI, contentValues, "type=? OR type=?", new String[] {
                        Integer.toString(0), Integer.toString(6) });
    }

    private int updateFolder(final long folderId, final ContentValues cv) {
        // Shared by the folder setters: one row addressed by its _id through the single-folder
        // URI, with no selection.
        Uri rowURI = MailProvider.getSingleFolderUri(context, folderId);
        ContentResolver cr = context.getContentResolver();
        return cr.update(rowURI, cv, null, null);
    }

    private Cursor getMails(final Uri uri, final String[] projection, final String selection, final String[] selectedArgs, final String sortOrder) {
        ContentResolver cr = context.getContentResolver();
        // Thin wrapper that sends each mail query through one place. The caller closes the cursor.
        return cr.query(uri, projection, selection, selectedArgs, sortOrder);

    }

    protected String[] checkProjection(final String[] value, final String[] mandatoryFields) {
        String[] llProjection;
        // A null projection stays null, which asks the resolver for all columns. The mandatory
        // fields therefore matter only when the caller narrows the column list.
        if (value == null) {
            llProjection = null;
        } else {
            // The HashSet merges the caller's columns with the mandatory ones and drops
            // duplicates, but it does not keep column order. Example: {"subject","_id"} with
            // {"_id"} yields two columns in unspecified order, so readers must find columns with
            // getColumnIndex rather than by position.
            HashSet<String> llSet = new HashSet<String>(Arrays.asList(value));

            llSet.addAll(Arrays.asList(mandatoryFields));
            llProjection = llSet.toArray(new String[llSet.size()]);
        }
        return llProjection;
    }

    // mail_id
    public Cursor getMail(final long mailId, final String[] projection) {
        // _id is forced into any narrowed projection, and the row is addressed by the single-mail
        // URI.
        String[] llProjection = checkProjection(projection, new String[] { "_id" });
        return getMails(MailProvider.getSingleMailUri(context, mailId), llProjection, null, null, null);
    }

    // folder_id, mail_id or array
    public Cursor getMailsForFolder(final long folderId, final long[] mailIds, final boolean includeHidden, final String[] projection) {
        // An empty id array returns null instead of running a query with an empty IN list. Callers
        // must handle the null.
        if (mailIds.length == 0) {
            return null;
        }

        Uri uri;
        StringBuilder selection = new StringBuilder("_id");

        ArrayList<String> selectedArgs = new ArrayList<String>();
        String[] llProjection;

        // Appends " IN (?,...)" after _id, using at most the first 950 ids.
        convertArrayToSQLQuery(mailIds, selection, selectedArgs);

        // The id -200 switches from a single folder to rows of type 0 or 6 across folders. The
        // type filter runs against the extended view URI.
        if (folderId == -200L) {
            llProjection = checkProjection(projection, new String[]{"_id", "type", "hidden"});
            uri = MailProvider.getMailExtendedViewUri(context);
            // Example: ids {5,9} with folder -200 give "_id IN (?,?) AND (type= ?  OR type = ?)"
            // with the arguments 5, 9, 0, 6.
            selection.append(" AND (").append("type").append("= ? ").append(" OR ").append("type")
                    .append(" = ?)");
            selectedArgs.add(Long.toString(0L));
            selectedArgs.add(Long.toString(6L));
        } else {
            llProjection = checkProjection(projection, new String[]{"_id", "folder_id", "hidden"});
            uri = MailProvider.getMailUri(context);
            // For a real folder the selection becomes "_id IN (?,...) AND folder_id=?", with the
            // folder id as the last argument.
            selection.append(" AND ").append("folder_id").append("=?");
            selectedArgs.add(Long.toString(folderId));
        }

        if (!includeHidden) {
            // hidden=0 is appended as a literal rather than a parameter, so the order of
            // selectedArgs stays the same either way.
            selection.append(" AND ").append("hidden").append("=0");
        }

        return getMails(uri, llProjection, selection.toString(),
                selectedArgs.toArray(new String[selectedArgs.size()]), null);
    }

    // folder_id, mail_uid
    public Cursor getMail(final long folderId, final String mailUid, final String[] projection) {
        // The folder and uid pair selects the mail. _id, folder_id and uid are forced into any
        // narrowed projection.
        String[] llProjection = checkProjection(projection, new String[] { "_id", "folder_id", "uid" });
        return getMails(MailProvider.getMailUri(context), llProjection, "folder_id=? AND uid=?",
                new String[] { String.valueOf(folderId), mailUid }, null);
    }

    public Cursor getMailsForAccount(final String accountUid) {
        // account_uid is filtered on the extended view. The projection is fixed to _id and
        // account_uid whatever the caller needs.
        return getMails(MailProvider.getMailExtendedViewUri(context), new String[] {"_id", "account_uid"},
                "account_uid=?", new String[] { accountUid }, null);
    }

    public Cursor getMailExtended(final long mailId, final String[] projection) {
        ContentResolver cr = context.getContentResolver();
        // Extended-view counterpart of getMail(long, String[]). The row is picked by an _id
        // selection instead of a single-row URI.
        String llSelection = "_id=?";
        String[] llSelectedArgs = new String[] { Long.toString(mailId) };

        String[] llProjection = checkProjection(projection, new String[] { "_id" });
        return cr.query(MailProvider.getMailExtendedViewUri(context), llProjection, llSelection, llSelectedArgs, null);
    }

    public Cursor getMailsExtended(final long[] mailIds, final String[] projection) {
        return getMailsExtended(mailIds, projection, null);
    }

    public Cursor getMailsExtended(final long[] mailIds, final String[] projection, final String sortOrder) {
        // Same empty-array rule as getMailsForFolder: no query is run and null is returned.
        if (mailIds.length == 0) {
            return null;
        }

        ContentResolver cr = context.getContentResolver();

        StringBuilder selection = new StringBuilder("_id");
        // Sized to the id count, although convertArrayToSQLQuery adds at most 950 of the ids.
        ArrayList<String> selectedArgs = new ArrayList<String>(mailIds.length);

        convertArrayToSQLQuery(mailIds, selection, selectedArgs);

        String[] llProjection = checkProjection(projection, new String[] { "_id" });
        // sortOrder may be null, which the two-argument overload passes, leaving the order to the
        // provider.
        return cr.query(MailProvider.getMailExtendedViewUri(context), llProjection, selection.toString(),
                selectedArgs.toArray(new String[selectedArgs.size()]), sortOrder);

    }

    public Cursor getSwipedMails(final long folderId, final String[] projection) {
        Uri uri;
        String[] selectedArgs;
        String selection;
        String[] llProjection;

        // Selects rows with hidden=1. For -200 the search spans type 0 and 6 rows in the extended
        // view; otherwise it covers one folder in the plain mail table.
        if (folderId == -200L) {
            llProjection = checkProjection(projection, new String[]{"_id", "hidden", "type"});
            // Example for -200: "hidden=? AND type IN (?,?)" with the arguments 1, 0, 6.
            selection = "hidden=? AND type IN (?,?)";
            selectedArgs = new String[]{
                    String.valueOf(1),
                    String.valueOf(0),
                    String.valueOf(6)
            };
            uri = MailProvider.getMailExtendedViewUri(context);
        } else {
            llProjection = checkProjection(projection, new String[]{"_id", "hidden", "folder_id"});
            selection = "folder_id=? AND hidden=?";
            selectedArgs = new String[]{String.valueOf(folderId), String.valueOf(1)};
            uri = MailProvider.getMailUri(context);
        }

        return getMails(uri, llProjection, selection, selectedArgs, null);
    }

    public Cursor getInboxMailsWithoutAds() {
        // Returns non-hidden mails with is_nma 0 from type 0 and 6 folders across all accounts.
        // The last two arguments fill hidden and is_nma.
        String selection = "( type = ? OR type = ? ) AND hidden = ? AND is_nma = ?";
        String[] selectedArgs = {
                String.valueOf(0),
                String.valueOf(6),
                String.valueOf(0),
                "0"
        };
        ContentResolver contentResolver = context.getContentResolver();
        // LIMIT 25 is carried in the sort order string, so at most the 25 newest rows come back
        // when the provider places it after ORDER BY.
        return contentResolver.query(MailProvider.getMailExtendedViewUri(context), null, selection, selectedArgs, "date DESC LIMIT 25");
    }

    public Cursor getMailsForFolder(final long folderId, final long accountId) {
        // Same non-NMA, non-hidden, newest-25 window as getInboxMailsWithoutAds, but for one
        // folder of one account.
        String selection = "folder_id = ? AND account_id = ? AND is_nma = ? AND hidden = ?";
        String[] selectedArgs = new String[] {String.valueOf(folderId), String.valueOf(accountId),
                "0", String.valueOf(0) };

        return getMails(MailProvider.getMailExtendedViewUri(context), null, selection, selectedArgs, "date DESC LIMIT 25");
    }

    // Messages
    public Uri addMail(final String mailuid, final long folderid, final long accountid, final String subject, final String sender,
            final String from, final String replyTo, final String to, final String cc, final String bcc, final long datetimeStamp,
            final String datetime, final String datetimeFormatted, final String mailBodyString, final String textBody, final String preview,
            final boolean hasAttachments, final boolean unread, final boolean forwarded, final boolean answered, final boolean starred, final int messageState,
            final boolean hidden, final String sealString, final String trustedLogo, final boolean trusted, final boolean isnma,
            final boolean hasHTMLDisplayPart, String trustedLogoId, String trustedCheckId) {

        // showPictures is fixed to false and body_downloaded to 0. A new mail therefore reads as
        // having no body until updateMailBody or updateMailBodyState changes the state.
        ContentValues mailContentValue = fillMailContentValues(mailuid, folderid, accountid, subject, sender, from, replyTo, to, cc, bcc,
                datetimeStamp, datetime, datetimeFormatted, mailBodyString, textBody, preview, hasAttachments, unread, forwarded, answered, starred, messageState,
                hidden, sealString, trustedLogo, trusted, false, isnma, 0, hasHTMLDisplayPart, trustedLogoId, trustedCheckId);

        ContentResolver cr = context.getContentResolver();
        return cr.insert(MailProvider.getMailUri(context), mailContentValue);
    }

    public Uri saveFile(Context context, String data, long accountId) {
        // The context parameter, not the field, is what BodyFileHelper uses to create the file.
        final File newFile = BodyFileHelper.getNewFile(context, accountId);
        // try-with-resources closes the stream before the Uri is built. A write failure is logged
        // and not rethrown, and the Uri of the new file is returned either way.
        try (FileOutputStream outputStream = new FileOutputStream(newFile)) {
            IOUtils.write(data, outputStream);
        } catch (IOException e) {
            Timber.e(e, "Error storing body in file");
        }
        return Uri.fromFile(newFile);
    }

    public Uri addMailToDraftsOrOutbox(final String mailBody, final long folderid, final long accountid, final String subject, final String sender,
            final String from, final String to, final String cc, final String bcc, final long datetimeStamp, final String datetime,
            final String datetimeFormatted, final String signature, String quotedMailBody, final String preview,
            final boolean hasAttachments, final boolean unread, final boolean starred, final int messageState,
            final boolean hidden, final String pgpType) {

        // The body text is written to a file first. The row stores only that file's Uri string in
        // body, and the uid becomes K9LOCAL: plus the file's last path segment.
        Uri uriFromFile = saveFile(context, mailBody,
                accountid);
        String path = uriFromFile.toString();

        // A quoted body longer than 819200 chars is cut to that length before storage. A null
        // quoted body passes through unchanged.
        if(quotedMailBody != null && quotedMailBody.length() > TEXT_SIZE_LIMIT_TO_WRITE_TO_DB) {
            quotedMailBody = quotedMailBody.substring(0, TEXT_SIZE_LIMIT_TO_WRITE_TO_DB);
        }

        // body_downloaded is set to 1. has_html_display_part is true only when the body text is
        // non-empty.
        ContentValues mailContentValue = fillMailContentValuesForDraftOrOutbox("K9LOCAL:" + uriFromFile.getLastPathSegment(), folderid, accountid, subject, sender,
                from, to, cc, bcc, datetimeStamp, datetime, datetimeFormatted, path, signature, quotedMailBody, preview,
                hasAttachments, unread, starred, messageState,
                hidden, 1, pgpType, !TextUtils.isEmpty(mailBody));

        ContentResolver cr = context.getContentResolver();
        return cr.insert(MailProvider.getMailUri(context), mailContentValue);
    }

    public Uri addMailToDraftsOrOutbox(final Uri mailBodyUri , final long folderid, final long accountid, final String subject, final String sender,
            final String from, final String to, final String cc, final String bcc, final long datetimeStamp, final String datetime,
            final String datetimeFormatted, final String signature, String quotedMailBody, final String preview,
            final boolean hasAttachments, final boolean unread, final boolean starred, final int messageState,
            final boolean hidden, final String pgpType) {

        // This overload takes a body file that is already written. No file is created, the quoted
        // body is not truncated, and has_html_display_part is always true.
        String path = mailBodyUri.toString();
        ContentValues mailContentValue = fillMailContentValuesForDraftOrOutbox("K9LOCAL:" + mailBodyUri.getLastPathSegment(), folderid, accountid, subject, sender,
                from, to, cc, bcc, datetimeStamp, datetime, datetimeFormatted, path, signature, quotedMailBody, preview,
                hasAttachments, unread, starred, messageState,
                hidden, 1, pgpType, true);

        ContentResolver cr = context.getContentResolver();
        return cr.insert(MailProvider.getMailUri(context), mailContentValue);
    }

    public Cursor getNewMailsInSyncedFolder(final String accountUid, final long lastSyncedAt) {
        final ContentResolver contentResolver = context.getContentResolver();
        // Returns unread, non-NMA, non-hidden mails of one account dated strictly after
        // lastSyncedAt, newest first. A mail must sit in a synced folder or a type 0 or 6 folder.
        // A mail dated exactly lastSyncedAt is left out.
        return contentResolver.query(
                MailProvider.getMailExtendedViewUri(context),
                null,
                "account_uid = ? AND "
                        + "(is_sync_enabled = 1 OR "
                        + "type = 0 OR "
                        + "type = 6 ) AND "
                        + "date > ? AND "
                        + "unread = 1 AND "
                        + "is_nma = 0 AND "
                        + "hidden = 0",
                new String[] {
                        accountUid,
                        String.valueOf(lastSyncedAt)
                },
                "date DESC");
    }

    // account_id,folder_id, mail_uid
    public int removeMail(final long accountId, final long folderId, final String mailUid) {
        Cursor mailCursor = null;
        try {
            // The mail's _id is looked up first and then deleted through its single-row URI. When
            // several rows match, only the first is deleted; 0 is returned when none match.
            String[] projection = {"_id", "folder_id", "uid", "_id"};
            String[] selectedArgs = new String[]{mailUid, String.valueOf(folderId), String.valueOf(accountId)};
            mailCursor = getMails(MailProvider.getMailUri(context), projection,
                    "uid=? AND folder_id=? AND account_id=?", selectedArgs, null);
            if ((null != mailCursor) && (mailCursor.moveToNext())) {
                long id = mailCursor.getLong(mailCursor.getColumnIndex("_id"));
                ContentResolver cr = context.getContentResolver();
                return cr.delete(MailProvider.getSingleMailUri(context, id), null, null);
            }
            return 0;
        } finally {
            // The finally block closes the lookup cursor on both the delete path and the not-found
            // path.
            Io.closeQuietly(mailCursor);
        }
    }

    public int removeMail(final long id) {
        // A negative id is logged and 0 is returned without calling the provider.
        if (id < 0) {
            Timber.e("Id < 0 !!!!!!!");
            return 0;
        }

        ContentResolver cr = context.getContentResolver();
        return cr.delete(MailProvider.getSingleMailUri(context, id), null, null);
    }

    public int removeAllMailsForFolder(final long folderId, final boolean deleteLocalMails) {
        Cursor cursor = null;
        try {
            // Passing isNma true and includeHiddenMail true drops both filters in getAllMails, so
            // NMA and hidden mails are deleted too. Folder -200 widens the delete to all type 0
            // and 6 mails.
            cursor = getAllMails(folderId, false, true, new String[] { "_id", "uid" });
            // Starts as an empty array, so a null cursor or a failed commit returns 0.
            ContentProviderResult[] result = new ContentProviderResult[0];

            if (null != cursor) {
                try {
                    MailProviderBatchOperation batchoperation = new MailProviderBatchOperation();
                    batchoperation.start();
                    while (cursor.moveToNext()) {
                        String uid = cursor.getString(cursor.getColumnIndex("uid"));
                        // Mails whose uid starts with K9LOCAL:, the prefix that
                        // addMailToDraftsOrOutbox gives them, are kept unless deleteLocalMails is
                        // true.
                        if (!deleteLocalMails && uid.startsWith("K9LOCAL:")) {
                            continue;
                        }
                        long id = cursor.getLong(cursor.getColumnIndex("_id"));
                        batchoperation.deleteMail(id);
                    }
                    // All deletes go into one commit. The returned count is the number of results
                    // that commit reports, not a fresh count from the database.
                    result = batchoperation.commit();
                } catch (OperationApplicationException | RemoteException ex) {
                    Timber.e(ex, "remove mails for folder fail");
                }
            }
            return result.length;
        } finally {
            Io.closeQuietly(cursor);
        }
    }

    public int removeNMAMail(String uid) {
        final String[] projection = { "_id", "uid" };
        final String[] selectedArgs = new String[] { uid };
        Cursor nmaCursor = null;
        try {
            // Matches on uid alone, with no is_nma or folder filter, and deletes only the first
            // matching row.
            nmaCursor = getMails(MailProvider.getMailUri(context), projection, "uid=?", selectedArgs,
                    null);
            if ((null != nmaCursor) && (nmaCursor.moveToNext())) {
                long id = nmaCursor.getLong(nmaCursor.getColumnIndex("_id"));
                ContentResolver cr = context.getContentResolver();
                return cr.delete(MailProvider.getSingleMailUri(context, id), null, null);
            }
            return 0;
        } finally {
            Io.closeQuietly(nmaCursor);
        }
    }

    public int removeAllNMAMail() {
        ContentProviderResult[] result = new ContentProviderResult[0];
        Cursor nmaCursor = null;
        try {
            // getAllNMAMails leaves out hidden rows, so hidden NMA mails remain after this call.
            nmaCursor = getAllNMAMails();
            MailProviderBatchOperation batchoperation = new MailProviderBatchOperation();
            batchoperation.start();
            // The null check sits in the loop condition, so a null cursor still leads to
            // committing an empty batch.
            while (null != nmaCursor && nmaCursor.moveToNext()) {
                long id = nmaCursor.getLong(nmaCursor.getColumnIndex("_id"));
                batchoperation.deleteMail(id);
            }
            // On RemoteException or OperationApplicationException, result stays empty and 0 is
            // returned.
            result = batchoperation.commit();
        } catch (RemoteException | OperationApplicationException ex) {
            Timber.e(ex, "Remove all NMA failed");
        } finally {
            Io.closeQuietly(nmaCursor);
        }
        return result.length;
    }

    public int setMessageHidden(final long id, final int hiddenValue) {
        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("hidden", hiddenValue);
        // Updates by an _id selection on the mail table, writing hiddenValue as an int.
        // getSwipedMails selects rows with 1, and the list queries select rows with 0.
        return cr.update(MailProvider.getMailUri(context), values, "_id=?", new String[] { String.valueOf(id) });
    }

    public int setMessageHidden(final long[] ids, final int hiddenValue) {
        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("hidden", hiddenValue);

        StringBuilder selection = new StringBuilder("_id");
        ArrayList<String> selectedArgs = new ArrayList<String>(ids.length);

        // Only the first 950 ids are updated. An empty array produces "_id IN ()".
        convertArrayToSQLQuery(ids, selection, selectedArgs);

        return cr.update(MailProvider.getMailUri(context), values, selection.toString(),
                selectedArgs.toArray(new String[selectedArgs.size()]));
    }

    public int setShowPicturesForMail(final long mailId, final boolean showPictures) {
        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues();
        // show_pictures starts as false for mails added through addMail; this changes it for one
        // mail.
        values.put("show_pictures", showPictures);
        return cr.update(MailProvider.getSingleMailUri(context, mailId), values, null, null);
    }

    public void removeAllMails() {
        Cursor mailCursor = null;
        try {
            // Reads only the _id of every mail, then queues one delete per id in a single batch.
            mailCursor = getMails(MailProvider.getMailUri(context), new String[] { "_id" }, null, null, null);
            MailProviderBatchOperation batchoperation = new MailProviderBatchOperation();
            batchoperation.start();
            while ((mailCursor != null) && mailCursor.moveToNext()) {
                long id = mailCursor.getLong(mailCursor.getColumnIndex("_id"));
                batchoperation.deleteMail(id);
            }
            batchoperation.commit();
        } catch (RemoteException | OperationApplicationException ex) {
            // Failures are logged at info level and swallowed, and the method reports nothing back
            // to the caller.
            Timber.i(ex, "Ignored exception while removing all mails");
        } finally {
            Io.closeQuietly(mailCursor);
        }
    }

    public Cursor getAllMails(final long folderId, final boolean isNma, final boolean includeHiddenMail, final String[] projection) {
        ContentResolver cr = context.getContentResolver();
        StringBuilder selection = new StringBuilder();
        ArrayList<String> selectedArgs = new ArrayList<String>();

        // Stays null when projection is null, so all columns come back.
        String[] llProjection = null;
        if (projection != null) {
            // Columns used by the selection and the date sort are added to a narrowed projection.
            // As in checkProjection, the set does not keep column order.
            HashSet<String> llSet = new HashSet<String>(Arrays.asList(projection));
            llSet.add("is_nma");
            llSet.add("hidden");
            llSet.add("type");
            llSet.add("account_id");
            llSet.add("folder_id");
            llSet.add("date");
            llProjection = llSet.toArray(new String[llSet.size()]);
        }


        // isNma false keeps only rows with is_nma=0. isNma true does not restrict the result to
        // NMA mails; it drops the filter, so both kinds return.
        if (!isNma) {
            selection.append("is_nma").append("=?");
            selectedArgs.add("0");
        }

        if (!includeHiddenMail) {
            // Each clause checks the builder length to decide whether it needs a leading AND,
            // since the earlier clauses are optional.
            if (selection.length() > 0) {
                selection.append(" AND ");
            }
            selection.append("hidden").append("=?");
            selectedArgs.add("0");
        }

        // Example: folder -200 with isNma false and includeHiddenMail false gives "is_nma=? AND
        // hidden=? AND (type=? OR type=?)" with the arguments 0, 0, 0, 6. Folder 7 with both flags
        // true gives just "folder_id=?" with the argument 7.
        if (-200L == folderId) {
            if (selection.length() > 0) {
                selection.append(" AND ");
            }
            selection.append("(").append("type").append("=? OR ").append("type").append("=?")
                    .append(")");
            selectedArgs.add("0");
            selectedArgs.add("6");

        } else {
            if (selection.length() > 0) {
                selection.append(" AND ");
            }

            selection.append("folder_id").append("=?");
            selectedArgs.add(String.valueOf(folderId));
        }

        // The extended view is queried in both branches, and results come back newest first.
        Uri uri = MailProvider.getMailExtendedViewUri(context);
        return cr.query(uri, llProjection, selection.toString(),
                selectedArgs.toArray(new String[selectedArgs.size()]), "date DESC");
    }

    public int getRemoteMailCountForUnifiedInbox() {
        Cursor cursor = null;
        int messagecount = 0;
        try {
            // Sums message_count over the type 0 and 6 folders of all accounts.
            cursor = getAllFoldersForUnifiedInbox();
            while (null != cursor && cursor.moveToNext()) {
                long lastUpdatedTime = cursor.getLong(cursor.getColumnIndex("last_synced"));
                // A folder with last_synced 0 ends the scan with Integer.MAX_VALUE and discards
                // any partial sum. Example: counts 10 and 20 with both folders synced give 30; if
                // either folder has last_synced 0, the result is Integer.MAX_VALUE.
                if (lastUpdatedTime == 0) {
                    return Integer.MAX_VALUE;
                }
                messagecount += cursor.getInt(cursor.getColumnIndex("message_count"));
            }
        } finally {
            // The finally block also closes the cursor on the early return.
            Io.closeQuietly(cursor);
        }
        return messagecount;
    }

    public Cursor getNMAMailsForAccount(final long accountId) {
        ContentResolver cr = context.getContentResolver();
        // Returns the visible NMA mails of one account from the extended view, using
        // MailProvider.MAIL_LIST_PROJECTION and no sort order.
        String where = "hidden = 0 AND (account_id = ? AND is_nma = 1)";
        String[] selection = new String[] { String.valueOf(accountId) };
        return cr.query(MailProvider.getMailExtendedViewUri(context), MailProvider.MAIL_LIST_PROJECTION, where,
                selection, null);
    }

    public Cursor getAllNMAMails() {
        ContentResolver cr = context.getContentResolver();
        // Same query as getNMAMailsForAccount without the account filter. removeAllNMAMail deletes
        // what this returns.
        String where = "hidden = 0 AND is_nma = 1";
        return cr.query(MailProvider.getMailExtendedViewUri(context), MailProvider.MAIL_LIST_PROJECTION, where,
                null, null);
    }

    public ContentValues fillMailContentValuesForDraftOrOutbox(final String uid, final long folderId, final long accountId, final String subject,
            final String sender, final String from, final String to, final String cc, final String bcc, final long date, final String dateDateFormatted, final String dateTimeFormatted,
            final String mailBody, final String signature, final String quotedBody, final String preview, final boolean hasAttachments, final boolean unread, final boolean starred,
            final int messageState, final boolean hidden,
            final int downloaded_state, final String pgpType, final boolean hasHTMLDisplayPart) {

        ContentValues contentValue = new ContentValues();
        // Draft and outbox rows get is_nma forced to false and carry signature, quotedBody and
        // pgpType. reply_to_column, textbody and the trust columns are not set by this builder.
        contentValue.put("uid", uid);
        contentValue.put("folder_id", folderId);
        contentValue.put("account_id", accountId);
        contentValue.put("subject", subject);
        contentValue.put("sender", sender);
        contentValue.put("from_column", from);
        contentValue.put("to_column", to);
        contentValue.put("cc", cc);
        contentValue.put("bcc", bcc);
        contentValue.put("date", date);
        contentValue.put("date_date_formatted", dateDateFormatted);
        contentValue.put("date_time_formatted", dateTimeFormatted);
        contentValue.put("body", mailBody);
        contentValue.put("signature", signature);
        contentValue.put("quotedBody", quotedBody);
        contentValue.put("preview", preview);
        contentValue.put("has_attachments", hasAttachments);
        contentValue.put("is_nma", false);
        contentValue.put("unread", unread);
        contentValue.put("starred", starred);
        contentValue.put("sync_status", messageState);
        contentValue.put("hidden", hidden);
        contentValue.put("body_downloaded", downloaded_state);
        contentValue.put("pgpType", pgpType);
        contentValue.put("has_html_display_part", hasHTMLDisplayPart);
        return contentValue;
    }

    public ContentValues fillMailContentValues(final String mailuid, final long folderid, final long accountid,
            final String subject, final String sender, final String from, final String replyTo, final String to, final String cc, final String bcc, final long dateTimestamp, final String date, final String datetimeFormatted,
            final String mailBody, final String textBody, final String preview, final boolean hasAttachments, final boolean unread, final boolean forwarded, final boolean answered, final boolean starred,
            final int messageState, final boolean hidden, final String seal_uri, final String trustedLogo, final boolean trusted, final boolean showPictures, final boolean isnma,
            final int downloaded_state, final boolean hasHTMLDisplayPart, String trustedLogoID, String trustedCheckID) {
        // putting the value to cv
        ContentValues cv = new ContentValues();
        // Unlike the draft builder, this one sets reply_to_column, textbody, forwarded, answered,
        // show_pictures and the seal and trust columns. It does not set signature or quotedBody.
        cv.put("uid", mailuid);
        cv.put("folder_id", folderid);
        cv.put("account_id", accountid);
        cv.put("subject", subject);
        cv.put("sender", sender);
        cv.put("from_column", from);
        cv.put("reply_to_column", replyTo);
        cv.put("to_column", to);
        cv.put("cc", cc);
        cv.put("bcc", bcc);
        // date takes the numeric timestamp that getNewMailsInSyncedFolder compares and that the
        // date DESC sorts use. The two formatted strings go to their own columns.
        cv.put("date", dateTimestamp);
        cv.put("date_date_formatted", date);
        cv.put("date_time_formatted", datetimeFormatted);
        cv.put("body", mailBody);
        cv.put("preview", preview);
        cv.put("textbody", textBody);
        cv.put("has_attachments", hasAttachments);
        cv.put("unread", unread);
        cv.put("forwarded", forwarded);
        cv.put("answered", answered);
        cv.put("starred", starred);
        cv.put("sync_status", messageState);
        cv.put("hidden", hidden);
        cv.put("seal_uri", seal_uri);
        cv.put("trusted_logo", trustedLogo);
        cv.put("trusted_logo_id", trustedLogoID);
        cv.put("trusted_check_id", trustedCheckID);
        cv.put("trusted", trusted);
        cv.put("show_pictures", showPictures);
        cv.put("is_nma", isnma);
        cv.put("body_downloaded", downloaded_state);
        cv.put("has_html_display_part", hasHTMLDisplayPart);
        return cv;
    }

    // Attachments
    public Uri addAttachment(final long mailid, final String attachmentName, final String contentType, final long attSize,
            final long partId, final String attachmentDisplayData, final String storeData, final int status) {
        // Short form: no attachment URI, no temporary URI, no local path, and not inline.
        return addAttachment(null, null, mailid, attachmentName, contentType, attSize,
                partId, attachmentDisplayData, storeData, status, false, null);
    }

    public Uri addAttachment(final String attachmentUri, final String attachmentTempUri, final long mailid, final String attachmentName,
            final String contentType, final long attSize, final long partId, final String attachmentDisplayData,
            final String storeData, final int status, final boolean isinline, final String localPathUri) {
        ContentValues cv = new ContentValues();
        // mail_id links the attachment to the mail _id. attachment_id holds partId, which
        // updateAttachment and getAttachment use together with mail_id.
        cv.put("mail_id", mailid);
        cv.put("name", attachmentName);
        cv.put("content_type", contentType);
        cv.put("size", attSize);
        cv.put("attachment_id", partId);
        cv.put("content_description", attachmentDisplayData);
        cv.put("android_store_data", storeData);
        cv.put("status", status);
        cv.put("attachment_uri", attachmentUri);
        cv.put("temporary_attachment_uri", attachmentTempUri);
        cv.put("inline", isinline);
        cv.put("local_path_uri", localPathUri);

        ContentResolver cr = context.getContentResolver();
        return cr.insert(MailProvider.getAttachmentUri(context), cv);
    }

    public int removeAllAttachments(final long mailId) {
        ContentResolver cr = context.getContentResolver();
        String where = "mail_id = ?";
        String[] whereArgs = new String[] {String.valueOf(mailId)};
        // Removes the attachments of one mail only. removeAllAttachments() without arguments
        // empties the whole table.
        return cr.delete(MailProvider.getAttachmentUri(context), where, whereArgs);
    }

    // Identity
    public Cursor getAllIdentities() {
        ContentResolver cr = context.getContentResolver();
        Uri identitiesUri = MailProvider.getIdentitiesUri(context);
        // Rows are grouped by account, and within each account the default sender identity comes
        // first.
        return cr.query(identitiesUri, null, null, null, "account_id ASC, defaultSenderAddress DESC");
    }

    // account_id, optional e-mail addresses to filter by
    public Cursor getAllIdentitiesForAccount(final long accountId, final Set<String> filterByMail) {
        ContentResolver cr = context.getContentResolver();
        String where = null;
        String[] whereArgs = null;
        Uri identitiesUri = MailProvider.getIdentitiesUri(context);
        // A null or empty set means no email filter, so only the account is matched.
        if(filterByMail != null && filterByMail.size() >= 1) {
            final List<String> whereArgsList = new ArrayList<>();
            whereArgsList.add(String.valueOf(accountId));
            StringBuilder whereBuilder = new StringBuilder("account_id").append(" = ? AND (");
            for(String email: filterByMail) {
                // Each address adds one case-insensitive equality using COLLATE NOCASE, and its
                // argument is lower-cased with Locale.US.
                whereBuilder.append("email").append(" = ? COLLATE NOCASE OR ");
                whereArgsList.add(email.toLowerCase(Locale.US));
            }
            // Cutting three chars removes the last "OR ". Two addresses give "account_id = ? AND
            // (email = ? COLLATE NOCASE OR email = ? COLLATE NOCASE )", with the account id as the
            // first argument.
            whereBuilder.setLength(whereBuilder.length() - 3);
            whereBuilder.append(")");
            whereArgs = whereArgsList.toArray(new String[whereArgsList.size()]);
            where = whereBuilder.toString();
        } else {
            where = "account_id = ?";
            whereArgs = new String[] {String.valueOf(accountId)};
        }
        // Default sender identities come first in the result.
        return cr.query(identitiesUri, null, where, whereArgs, "defaultSenderAddress DESC");
    }

    public Uri addIdentity(final long accountid, final String uri, final String localpart, final String domain, final String personal,
            final String type, final String email, final String signature, final boolean locked, final boolean pgpEnabled, final boolean senderAddress,
            final boolean receiverAddress) {
        ContentValues cv = new ContentValues();
        // The uri column is set only here. updateIdentity changes neither this column nor
        // account_id.
        cv.put("uri", uri);
        cv.put("account_id", accountid);
        cv.put("localpart", localpart);
        cv.put("domain", domain);
        cv.put("personal", personal);
        cv.put("type", type);
        cv.put("email", email);
        cv.put("locked", locked);
        cv.put("pgpEnabled", pgpEnabled);
        cv.put("defaultReceiverAddress", receiverAddress);
        cv.put("defaultSenderAddress", senderAddress);
        cv.put("signature", signature);

        ContentResolver cr = context.getContentResolver();
        return cr.insert(MailProvider.getIdentitiesUri(context), cv);
    }

    public int updateIdentity(final long identId, final String localpart, final String domain, final String personal, final String type,
            final String email, final String signature, final boolean locked, final boolean pgpEnabled, final boolean senderAddress,
            final boolean receiverAddress) {
        ContentValues cv = new ContentValues();
        cv.put("localpart", localpart);
        cv.put("domain", domain);
        cv.put("personal", personal);
        cv.put("type", type);
        cv.put("email", email);
        cv.put("locked", locked);
        cv.put("pgpEnabled", pgpEnabled);
        cv.put("defaultReceiverAddress", receiverAddress);
        cv.put("defaultSenderAddress", senderAddress);
        cv.put("signature", signature);

        ContentResolver cr = context.getContentResolver();
        // Selects the identity by its _id against the identities table URI.
        return cr.update(MailProvider.getIdentitiesUri(context), cv, "_id = ?",
                new String[] { String.valueOf(identId) });
    }

    public int updateNameForAccountIdentities(final long accountId, final String name) {
        ContentValues cv = new ContentValues();
        cv.put("personal", name);

        ContentResolver cr = context.getContentResolver();
        // Only identities whose personal column is not NULL take the new name. Identities without
        // a display name stay without one.
        return cr.update(MailProvider.getIdentitiesUri(context), cv, "account_id = ? AND personal NOT NULL",
                new String[] { String.valueOf(accountId) });
    }

    public int removeIdentitiesForAccount(final long accountId) {
        ContentResolver cr = context.getContentResolver();
        Uri identitiesUri = MailProvider.getIdentitiesUri(context);
        return cr.delete(identitiesUri, "account_id = ?", new String[] { String.valueOf(accountId) });
    }

    public int resetVisibleLimits() {
        ContentValues contentValues = new ContentValues();
        // Every folder of every account goes back to 25, the same default that
        // getFolderVisibleLimit falls back to.
        contentValues.put("visible_limit", 25);
        Uri rowURI = MailProvider.getFolderUri(context);
        ContentResolver cr = context.getContentResolver();
        return cr.update(rowURI, contentValues, null, null);
    }

    public Cursor getAllMessagesWithoutTextBody(final long accountId, final long folderId) {
        ContentResolver cr = context.getContentResolver();
        // Selects the mails of one folder whose body_downloaded is 0, newest first. addMail
        // inserts rows in this state, and updateMailBodyState can return rows to it.
        return cr.query(
                MailProvider.getMailUri(context), new String[]
                        { "_id", "mailBodyURI", "account_id",
                                "folder_id", "body_downloaded",
                                "date", "has_attachments", "pgpType" },
                "account_id=? AND folder_id=? AND body_downloaded=0", new String[] { String.valueOf(accountId),
                                String.valueOf(folderId) }, "date DESC");
    }

    public int moveMessages(final long accountId, final String[] uidsarray, final long newfolderId) {
        ContentValues values = new ContentValues();
        // Moving a mail also clears hidden, so a mail with hidden=1 becomes visible in its new
        // folder.
        values.put("folder_id", newfolderId);
        values.put("hidden", 0);
        Uri rowURI = MailProvider.getMailUri(context);
        StringBuilder where = new StringBuilder("account_id=? AND uid IN (");
        StringBuilder uids = new StringBuilder();
        ArrayList<String> whereArgs = new ArrayList<String>();
        whereArgs.add(String.valueOf(accountId));
        // At most the first 950 uids go into the IN list, and the rest are not moved. Example:
        // uids u1 and u2 give "account_id=? AND uid IN (?,?)" with the arguments accountId, u1,
        // u2.
        int uidsamount = Math.min(uidsarray.length, SQLITE_QUERY_LENGTH_LIMIT);
        for (int i = 0; i < uidsamount; i++) {
            if ((uids.length() > 0)) {
                uids.append(",");
            }
            uids.append("?");
            whereArgs.add(uidsarray[i]);
        }
        // With an empty array the clause ends as "uid IN ()".
        uids.append(")");
        ContentResolver cr = context.getContentResolver();
        return cr.update(rowURI, values, where.append(uids.toString()).toString(),
                whereArgs.toArray(new String[whereArgs.size()]));
    }

    public int moveMessage(final long accountId, final long mailId, final long newfolderId) {
        ContentValues values = new ContentValues();
        values.put("folder_id", newfolderId);
        values.put("hidden", 0);
        Uri rowURI = MailProvider.getMailUri(context);
        // Same move for a single mail by its _id, also scoped to the account and also clearing
        // hidden.
        String where = "account_id=? AND _id =?";
        String[] whereArgs = new String[] { String.valueOf(accountId), String.valueOf(mailId) };
        ContentResolver cr = context.getContentResolver();
        return cr.update(rowURI, values, where, whereArgs);
    }

    public Uri getAttachmentLocalPathUri(final long attachmenetID) {
        ContentResolver cr = context.getContentResolver();
        String where = "_id=?";
        String[] whereArgs = { String.valueOf(attachmenetID) };
        String[] projection = { "local_path_uri" };
        Uri uri = MailProvider.getAttachmentUri(context);
        Cursor cursor = null;
        try {
            cursor = cr.query(uri, projection, where, whereArgs, null);
            // null comes back both when no row exists and when the row's local_path_uri is NULL.
            // Otherwise the stored string is parsed into a Uri.
            if ((cursor != null) && (cursor.moveToFirst())) {
                String attachmentPathUri = cursor.getString(cursor
                        .getColumnIndex("local_path_uri"));
                if (attachmentPathUri != null) {
                    return Uri.parse(attachmentPathUri);
                }
            }
        } finally {
            Io.closeQuietly(cursor);
        }
        return null;
    }

    protected void convertArrayToSQLQuery(final long[] ids, final StringBuilder selection, final ArrayList<String> selectedArgs) {
        // Caps the placeholder count at SQLITE_QUERY_LENGTH_LIMIT, and ids beyond it are left out.
        // Example: ids {5,9,12} append " IN (?,?,?)" and add "5", "9", "12" to selectedArgs.
        int maxiterations = Math.min(ids.length, SQLITE_QUERY_LENGTH_LIMIT);
        // The caller has already put the column name in selection; this method only appends the IN
        // list. An empty array appends " IN ()".
        selection.append(" IN (");
        for (int i = 0; i < maxiterations; i++) {
            if (i > 0) {
                selection.append(",");
            }
            selection.append("?");
            selectedArgs.add(Long.toString(ids[i]));
        }
        selection.append(")");
    }

    public boolean isMailBodyAvailable(final Cursor mailCursor) {
        // The cursor must already sit on a row that contains body_downloaded and body, and this
        // method does not move it.
        int downloaded_state = mailCursor.getInt(mailCursor.getColumnIndex("body_downloaded"));
        String mailBodyUriStr = mailCursor.getString(mailCursor.getColumnIndex("body"));
        File localBodyFile = null;
        if (mailBodyUriStr != null) {
            Uri mailBodyUri = Uri.parse(mailBodyUriStr);
            if (mailBodyUri != null) {
                localBodyFile = new File(mailBodyUri.getPath());
            }
        }
        // True only when body_downloaded is neither 0 nor 2 and body points to an existing file.
        // Example: state 1 with the file present gives true; state 1 with the file deleted, or
        // state 2 with the file present, gives false.
        return !((downloaded_state == 0) || (downloaded_state == 2) || (localBodyFile == null) || (!localBodyFile.exists()));
    }

    public long getAttachment(final long mailId, final long restAttachemntId) {
        ContentResolver cr = context.getContentResolver();
        // Maps a mail _id and a part id to the attachment row _id, or returns -1 when no row
        // matches.
        String where = "mail_id=? AND attachment_id=?";
        String[] whereArgs = { String.valueOf(mailId), String.valueOf(restAttachemntId) };
        String[] projection = { "_id" };
        Uri uri = MailProvider.getAttachmentUri(context);
        Cursor cursor = null;
        try {
            cursor = cr.query(uri, projection, where, whereArgs, null);

            if ((cursor != null) && (cursor.moveToFirst())) {
                return cursor.getLong(cursor.getColumnIndex("_id"));
            }
        } finally {
            Io.closeQuietly(cursor);
        }
        return -1;
    }

    public long getMostRecentMailTimeStampForAccount(final long accountId) {
        ContentResolver cr = context.getContentResolver();

        String selection = null;
        String[] selectionArgs = null;
        // The id -100 drops the account filter, so the newest date across all accounts is
        // returned.
        if (accountId != -100L) {
            selection = "account_id=?";
            selectionArgs = new String[] { String.valueOf(accountId) };
        }
        String[] projection = { "date" };
        Uri uri = MailProvider.getMailUri(context);
        Cursor cursor = null;
        try {
            // Sorted date DESC, so the first row holds the newest date. 0 comes back when there is
            // no mail.
            cursor = cr.query(uri, projection, selection, selectionArgs, "date DESC");
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(cursor.getColumnIndex("date"));
            }
        } finally {
            Io.closeQuietly(cursor);
        }
        return 0;
    }

    /**
     * Estimate: body file bytes plus the byte lengths of signature and quoted body in the default
     * charset, plus a fixed 300, plus the stored size of each attachment. For example a 1000-byte
     * body, a 50-byte signature and no quote with one 2000-byte attachment gives 3350. A null
     * signature or quotedBody counts as 0 bytes.
     */
    public long getMailSize(final Cursor mailCurser) {
        long size = 0;

        long bodySize = 0;
        final String bodyUriString = mailCurser.getString(mailCurser.getColumnIndex("body"));
        // A null or empty body string leaves bodySize at 0.
        if (!TextUtils.isEmpty(bodyUriString)) {
            final Uri uri = BodyFileHelper.getUriFromString(bodyUriString);
            if (uri != null) {
                final File localBodyFile = BodyFileHelper.getFileFromFileUri(uri);
                // only count the body if the uri really points to an existing file
                if (localBodyFile.exists() && localBodyFile.isFile()) {
                    bodySize = localBodyFile.length();
                }
            }
        }

        final String signature = mailCurser.getString(mailCurser.getColumnIndex("signature"));
        long signatureSize = signature == null ? 0 : signature.getBytes().length;
        final String quotedBody = mailCurser.getString(mailCurser.getColumnIndex("quotedBody"));
        long quotedBodySize = quotedBody == null ? 0 : quotedBody.getBytes().length;
        size = bodySize + signatureSize + quotedBodySize + 300;

        Cursor attCursor = null;
        try {
            // Attachments are found by this mail's _id through getAllAttachments, and their size
            // columns are added to the total.
            attCursor = getAllAttachments(mailCurser.getLong(mailCurser.getColumnIndex("_id")));
            if (null != attCursor) {
                while (attCursor.moveToNext()) {
                    size += 1.0 * attCursor.getLong(attCursor.getColumnIndex("size"));
                }

            }
        } finally {
            Io.closeQuietly(attCursor);
        }

        return size;
    }

}
