/*
 * Collects mail and folder inserts, updates and deletes as ContentProviderOperation objects in one
 * in-memory list, then sends them to the mail content provider in a single applyBatch call. The
 * constructor fills the injected Context and MailProviderClient from the application component.
 * start() must then create the list before any add or helper call, or those calls throw a
 * RuntimeException. Every helper builds one operation against a MailProvider mail or folder URI
 * and passes it through add(), so nothing reaches the provider until commit(). commit() returns
 * one result per operation, in queue order, and empties the list so the instance can collect the
 * next batch.
 */
package com.meltarix.portal.ui.database;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;

import com.meltarix.portal.injection.ComponentProvider;

import java.util.ArrayList;

import javax.inject.Inject;

public class MailProviderBatchOperation {
    /**
     * Supplies the ContentResolver and the context from which every MailProvider URI and the
     * authority are built; it is set by injection in the constructor.
     */
    @Inject
    Context applicationContext;
    /**
     * Used only for reads and to build full mail ContentValues; none of the queued writes go
     * through it.
     */
    @Inject
    MailProviderClient mailProviderClient;

    /**
     * Stays null until start() is called, and add() and commit() both check for that. After that
     * it is reused across batches: each successful commit clears it rather than replacing it.
     */
    private ArrayList<ContentProviderOperation> batchOperations;

    public MailProviderBatchOperation() {
        // Injection runs here, so an instance created with new already has both fields set before
        // start() is called.
        ComponentProvider.getApplicationComponent().inject(this);
    }

    public void start() {
        // Calling start() again drops any operations that were queued but not yet committed.
        batchOperations = new ArrayList<>();
    }

    public ContentProviderResult[] commit() throws OperationApplicationException, RemoteException {
        if (batchOperations == null) {
            throw new RuntimeException("MailProviderBatchClient.start() needs to be called first!");
        }
        final ContentResolver cr = applicationContext.getContentResolver();
        // Every queued operation goes to the provider in one call under the MailProvider
        // authority. If this throws OperationApplicationException or RemoteException, the clear
        // below is skipped and the operations stay queued.
        ContentProviderResult[] result = cr.applyBatch(MailProvider.getAuthority(applicationContext), batchOperations);
        // Clearing after a successful call means the next commit sends only operations added since
        // then.
        batchOperations.clear();
        return result;
    }

    /**
     * Every helper below goes through here, so each of them throws the same RuntimeException when
     * start() has not run.
     */
    public void add(ContentProviderOperation operation) {
        if (batchOperations == null) {
            throw new RuntimeException("MailProviderBatchClient.start() needs to be called first!");
        }
        batchOperations.add(operation);
    }

    /**
     * Queues one delete for each row id that the client's folder query returns; the rows are only
     * removed at commit(). A null cursor queues nothing.
     */
    protected void removeAllMailsInFolderButNMA(long accountId, long folderId) {
        final Cursor mailCursor =
                mailProviderClient.getAllMails(folderId, false, true, new String[]{"_id"});
        if (mailCursor != null) {
            try {
                while (mailCursor.moveToNext()) {
                    final long id =
                            mailCursor.getLong(mailCursor.getColumnIndex("_id"));
                    deleteMail(id);
                }
            } finally {
                // The finally block closes the cursor even when queueing throws, for example when
                // start() was not called.
                mailCursor.close();
            }
        }
    }

    /**
     * Queues a delete for each id from the client's per-account query; nothing is removed until
     * commit(). A null cursor queues nothing.
     */
    public void removeAllNMA(long accountId) {
        Cursor allNMAMails = mailProviderClient.getNMAMailsForAccount(accountId);
        if (allNMAMails != null) {
            while (allNMAMails.moveToNext()) {
                long nmaId = allNMAMails.getLong(allNMAMails.getColumnIndex("_id"));
                deleteMail(nmaId);
            }
        }
        if (allNMAMails != null) {
            allNMAMails.close();
        }
    }

    /**
     * Builds the full row through mailProviderClient.fillMailContentValues and queues it as one
     * insert on the mail URI. Two arguments of that call are fixed to false here. The
     * body-download flag is worked out from the body fields instead of being passed in.
     */
    public void addMail(String uid, long folderId, long accountId,
                        String subject, String sender, String from, String replyTo, String to, String cc, String bcc, long date,
                        String dateDateFormatted, String dateTimeFormatted, String body, String textBody, String preview,
                        boolean hasAttachments, boolean unread, boolean forwarded, boolean answered, boolean starred, int syncStatus,
                        final String sealUri, final String trustedLogo, final boolean trusted, final boolean isNma,
                        final boolean hasDisplayablePart, final String trustedLogoId, final String trustedCheckId) {

        // 0 = nothing downloaded, 1 = full body (or NMA), 2 = text body only
        int bodyDownloaded = 0;
        // The flag is chosen by priority: isNma wins, then a non-null body, then a non-null
        // textBody. For example, body null with textBody set gives 2, while both null with isNma
        // false leaves 0.
        if (isNma) {
            bodyDownloaded = 1;
        } else if (body != null) {
            bodyDownloaded = 1;
        } else if (textBody != null) {
            bodyDownloaded = 2;
        }

        final ContentProviderOperation.Builder operationBuilder = ContentProviderOperation
                .newInsert(MailProvider.getMailUri(applicationContext));

        final ContentValues contentValues = mailProviderClient.fillMailContentValues(uid, folderId, accountId,
                subject, sender, from, replyTo, to, cc, bcc, date, dateDateFormatted, dateTimeFormatted, body, textBody,
                preview, hasAttachments, unread, forwarded, answered, starred, syncStatus, false, sealUri, trustedLogo,
                trusted, false, isNma, bodyDownloaded, hasDisplayablePart, trustedLogoId, trustedCheckId);

        operationBuilder.withValues(contentValues);
        add(operationBuilder.build());
    }

    /**
     * Inserts a row the caller has already prepared; no fields are added or checked here.
     */
    public void addMail(final ContentValues contentValues) {
        final ContentProviderOperation.Builder operationBuilder = ContentProviderOperation
                .newInsert(MailProvider.getMailUri(applicationContext));

        operationBuilder.withValues(contentValues);
        add(operationBuilder.build());
    }

    /**
     * Addresses the row through its single-mail URI, so no selection is needed.
     */
    public void deleteMail(long mailId) {
        final ContentProviderOperation.Builder operationBuilder = ContentProviderOperation
                .newDelete(MailProvider.getSingleMailUri(applicationContext, mailId));
        add(operationBuilder.build());
    }

    /**
     * Changes only the unread column of one row, addressed by the id in the URI.
     */
    public void updateMailUnread(long id, boolean unread) {
        final ContentProviderOperation.Builder operationBuilder = ContentProviderOperation
                .newUpdate(MailProvider.getSingleMailUri(applicationContext, id));
        final ContentValues unreadUpdate = new ContentValues();
        unreadUpdate.put("unread", unread);
        operationBuilder.withValues(unreadUpdate);

        add(operationBuilder.build());
    }

    /**
     * Matches rows on the general mail URI by account, folder and uid together rather than by row
     * id, so a message known only by its uid can be updated. Only the six flag and status columns
     * below are written.
     */
    public void updateMail(String messageUid, long folderId, long accountId,
                           boolean unread, boolean forwarded, boolean answered, boolean starred, int syncStatus, boolean hasAttachment) {
        final ContentProviderOperation.Builder operationBuilder = ContentProviderOperation
                .newUpdate(MailProvider.getMailUri(applicationContext));

        final ContentValues contentValues = new ContentValues();
        contentValues.put("unread", unread);
        contentValues.put("starred", starred);
        contentValues.put("sync_status", syncStatus);
        contentValues.put("forwarded", forwarded);
        contentValues.put("answered", answered);
        contentValues.put("has_attachments", hasAttachment);

        String where = "account_id=? AND folder_id=? AND uid=?";
        operationBuilder.withSelection(where, new String[]{String.valueOf(accountId), String.valueOf(folderId), messageUid});

        operationBuilder.withValues(contentValues);

        add(operationBuilder.build());
    }

    /**
     * The selection leaves out folder_id, so every row with this account and uid is marked read,
     * whatever folder it is in.
     */
    public void markNMAasRead(String messageUid, long accountId) {
        final ContentProviderOperation.Builder operationBuilder = ContentProviderOperation
                .newUpdate(MailProvider.getMailUri(applicationContext));

        final ContentValues contentValues = new ContentValues();
        contentValues.put("unread", false);

        String where = "account_id=? AND uid=?";
        operationBuilder.withSelection(where, new String[]{String.valueOf(accountId), messageUid});

        operationBuilder.withValues(contentValues);

        add(operationBuilder.build());
    }

    /**
     * Uses the general mail URI with an _id selection rather than the single-mail URI; hiddenValue
     * is stored exactly as given.
     */
    public void setMessageHidden(long messageId, int hiddenValue) {
        final ContentProviderOperation.Builder operationBuilder = ContentProviderOperation
                .newUpdate(MailProvider.getMailUri(applicationContext));

        final ContentValues contentValues = new ContentValues();
        contentValues.put("hidden", hiddenValue);

        operationBuilder.withSelection("_id=?", new String[]{String.valueOf(messageId)});

        operationBuilder.withValues(contentValues);
        add(operationBuilder.build());
    }

    /**
     * This method and the following single-folder helpers each write one column of one folder row,
     * addressed by the id in its URI.
     */
    public void updateLastSync(long folderId, long lastSync) {
        final ContentProviderOperation.Builder operationBuilder = ContentProviderOperation
                .newUpdate(MailProvider.getSingleFolderUri(applicationContext, folderId));
        final ContentValues contentValues = new ContentValues();
        contentValues.put("last_synced", lastSync);
        operationBuilder.withValues(contentValues);

        add(operationBuilder.build());
    }

    public void updateMessageCount(long folderId, int messageCount) {
        final ContentProviderOperation.Builder operationBuilder = ContentProviderOperation
                .newUpdate(MailProvider.getSingleFolderUri(applicationContext, folderId));
        final ContentValues contentValues = new ContentValues();
        contentValues.put("message_count", messageCount);
        operationBuilder.withValues(contentValues);

        add(operationBuilder.build());
    }

    public void setRefreshingState(long folderId, boolean refreshing) {
        final ContentProviderOperation.Builder operationBuilder = ContentProviderOperation
                .newUpdate(MailProvider.getSingleFolderUri(applicationContext, folderId));
        final ContentValues contentValues = new ContentValues();
        contentValues.put("currently_refreshing", refreshing);
        operationBuilder.withValues(contentValues);

        add(operationBuilder.build());
    }

    /**
     * Queues only the folder row delete; this method queues no deletes for the mails in that
     * folder.
     */
    public void deleteFolder(long folderId) {
        final ContentProviderOperation.Builder operationBuilder = ContentProviderOperation
                .newDelete(MailProvider.getSingleFolderUri(applicationContext, folderId));

        add(operationBuilder.build());
    }

    /**
     * Finds the folder by account and by its uid column, which is matched against cloudId as text.
     * It then overwrites name, path, counts and type; parent, depth, sorting and sync fields are
     * left unchanged.
     */
    public void updateFolder(long accountId, long cloudId, String folderName,
                             String folderPath, int unreadMessageCount, int starredMessageCount,
                             int messageCount, int folderType) {

        final ContentProviderOperation.Builder operationBuilder = ContentProviderOperation
                .newUpdate(MailProvider.getFolderUri(applicationContext));

        final ContentValues contentValues = new ContentValues();
        contentValues.put("name", folderName);
        contentValues.put("path", folderPath);
        contentValues.put("unread_count", unreadMessageCount);
        contentValues.put("starred_count", starredMessageCount);
        contentValues.put("message_count", messageCount);
        contentValues.put("type", folderType);

        String where = "account_id=? AND uid=?";
        operationBuilder.withSelection(where, new String[]{String.valueOf(accountId), String.valueOf(cloudId)});

        operationBuilder.withValues(contentValues);

        add(operationBuilder.build());
    }

    /**
     * Matches by account and path instead, and writes cloudId into uid, so a folder found only by
     * its path gets its uid set. The path itself is not changed.
     */
    public void updateFolderByPathAndSetUid(long accountId, String folderPath, long cloudId, String folderName,
                             int unreadMessageCount, int starredMessageCount,
                             int messageCount, int folderType) {

        final ContentProviderOperation.Builder operationBuilder = ContentProviderOperation
                .newUpdate(MailProvider.getFolderUri(applicationContext));

        final ContentValues contentValues = new ContentValues();
        contentValues.put("name", folderName);
        contentValues.put("uid", cloudId);
        contentValues.put("unread_count", unreadMessageCount);
        contentValues.put("starred_count", starredMessageCount);
        contentValues.put("message_count", messageCount);
        contentValues.put("type", folderType);

        String where = "account_id=? AND path=?";
        operationBuilder.withSelection(where, new String[]{String.valueOf(accountId), folderPath});

        operationBuilder.withValues(contentValues);

        add(operationBuilder.build());
    }

    public void updateFolderPosition(long id, String newSortingPath) {
        final ContentProviderOperation.Builder operationBuilder = ContentProviderOperation
                .newUpdate(MailProvider.getSingleFolderUri(applicationContext, id));
        final ContentValues contentValues = new ContentValues();
        contentValues.put("sorting_path", newSortingPath);
        operationBuilder.withValues(contentValues);

        add(operationBuilder.build());
    }

    public void updateFolderParent(long id, long newParentId) {
        final ContentProviderOperation.Builder operationBuilder = ContentProviderOperation
                .newUpdate(MailProvider.getSingleFolderUri(applicationContext, id));
        final ContentValues contentValues = new ContentValues();
        contentValues.put("parent_folder_id", newParentId);
        operationBuilder.withValues(contentValues);

        add(operationBuilder.build());
    }

    /**
     * The count is stored from a long here, while updateFolder writes unread_count from an int.
     */
    public void updateFolderUnreadCount(long folderId, long updatedUnreadCount) {
        final ContentProviderOperation.Builder operationBuilder = ContentProviderOperation
                .newUpdate(MailProvider.getSingleFolderUri(applicationContext, folderId));
        final ContentValues contentValues = new ContentValues();
        contentValues.put("unread_count", updatedUnreadCount);
        operationBuilder.withValues(contentValues);

        add(operationBuilder.build());
    }

    /**
     * Inserts a complete folder row with all thirteen columns set from the arguments. Nothing here
     * checks for an existing folder with the same uid or path.
     */
    public void addFolder(long accountId, long folderUid, String folderName, String path,
                          int unreadMessageCount, int starredMessageCount, int messageCount, int type,
                          boolean isSyncEnabled, long parentId, long lastSynced, int depth, String sortingPath) {
        final ContentProviderOperation.Builder operationBuilder = ContentProviderOperation
                .newInsert(MailProvider.getFolderUri(applicationContext));

        final ContentValues contentValues = new ContentValues();
        contentValues.put("uid", folderUid);
        contentValues.put("account_id", accountId);
        contentValues.put("name", folderName);
        contentValues.put("path", path);
        contentValues.put("unread_count", unreadMessageCount);
        contentValues.put("starred_count", starredMessageCount);
        contentValues.put("message_count", messageCount);
        contentValues.put("type", type);
        contentValues.put("is_sync_enabled", isSyncEnabled);
        contentValues.put("parent_folder_id", parentId);
        contentValues.put("last_synced", lastSynced);
        contentValues.put("depth", depth);
        contentValues.put("sorting_path", sortingPath);

        operationBuilder.withValues(contentValues);

        add(operationBuilder.build());
    }
}
