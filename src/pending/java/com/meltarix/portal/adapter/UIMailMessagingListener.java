/*
 * Receives callbacks from the core mail engine and mirrors their results into the provider tables
 * the UI reads, mostly through the UIController singleton and the provider clients. Nearly every
 * callback first skips accounts that use the REST store. It then turns the account id and the
 * local folder uid into a provider folder id with ConversionHelper, and gives up when either id is
 * negative. A finished sync first diffs provider rows against local uids in decideOnMessages, then
 * picks the rows whose bodies need fetching in fillMessagesToUpdateBodies, and hands both results
 * to UIController. Attachment callbacks write a status value through the attachment provider and
 * post EventBus events.
 */
package com.meltarix.portal.adapter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.core.BodyFileHelper;
import com.meltarix.portal.core.Message;
import com.meltarix.portal.core.controller.MessagingListener;
import com.meltarix.portal.core.exception.MessagingException;
import com.meltarix.portal.core.protocol.transfer.Part;
import com.meltarix.portal.core.store.LocalStore;
import com.meltarix.portal.core.store.LocalStore.LocalAttachmentBody;
import com.meltarix.portal.core.store.LocalStore.LocalAttachmentBodyPart;
import com.meltarix.portal.core.store.LocalStore.LocalFolder;
import com.meltarix.portal.core.store.LocalStore.LocalMessage;
import com.meltarix.portal.database.orm.MailFolder;
import com.meltarix.portal.database.providers.clients.AccountProviderClient;
import com.meltarix.portal.database.providers.clients.AttachmentProviderClient;
import com.meltarix.portal.database.providers.clients.FolderProviderClient;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.event.AttachmentDownloadStartedEvent;
import com.meltarix.portal.event.AttachmentDownloadedEvent;
import com.meltarix.portal.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.helper.ConversionHelper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.service.PersistentCommandEnqueuer;
import com.meltarix.portal.ui.attachment.Attachment;
import com.meltarix.portal.ui.attachment.AttachmentActionEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Listens for callbacks from the core module and writes the new values to the database used by the UI.
 */
public class UIMailMessagingListener extends MessagingListener {

    /**
     * Singleton taken in the constructor. Its getFolderId takes an account id plus a local folder
     * uid and returns the provider folder id. A negative result makes every caller return early,
     * except sendPendingMessagesStarted, which lists folders instead.
     */
    protected ConversionHelper conversionHelper;

    /**
     * Used only to reach UIController through getInstance(context).
     */
    private final Context context;

    /**
     * These injected fields are package-visible so the members injector can assign them; they are
     * null until the inject call in the constructor returns.
     */
    @Inject
    MailProviderClient mailProviderClient;
    @Inject
    FolderProviderClient folderProviderClient;
    @Inject
    AttachmentProviderClient attachmentProviderClient;
    @Inject
    AccountProviderClient accountProviderClient;
    @Inject
    PersistentCommandEnqueuer persistentCommandEnqueuer;
    @Inject
    ConnectivityManagerWrapper connectivityManagerWrapper;


    /**
     * Injection through the application component runs before any of this object's fields are
     * read, so every callback sees the provider clients already set.
     */
    public UIMailMessagingListener(Context context) {

        ComponentProvider.getApplicationComponent().inject(this);

        this.context = context;
        conversionHelper = ConversionHelper.getInstance();
    }

    /**
     * Calls with a null account or folder, and calls for REST-store accounts, are ignored. Both
     * update steps share one try block, so if processFolderUpdate throws, processBodyUpdate is
     * skipped and the exception is only logged. The two counts appear only in the log line.
     */
    @Override
    public void synchronizeMailboxFinished(final Account account,
            final String folder, final int totalMessagesInMailbox, final int numNewMessages) {
        Timber.d("syncMailBoxFinished account: " + account + " folder " + folder
                + " totalMessagesInbox " + totalMessagesInMailbox + " new messages "
                + numNewMessages);
        if (account == null || folder == null) {
            return;
        }
        if (account.isUsingRestStore()) {
            return;
        }

        try {
            processFolderUpdate(account, folder);
            processBodyUpdate(account, folder);
        } catch (Exception e) {
            Timber.e(e, "failed to update on refresh");
        }
    }

    /**
     * Resolves the provider folder id, splits the folder's messages into delete, update and add
     * lists, and hands them to UIController.updateFolder together with the remote message count
     * and the LocalFolder. getFolder runs before the account id check, so a MessagingException
     * from it still propagates for a negative account id.
     */
    void processFolderUpdate(final Account account, final String folderName) throws MessagingException {
        LocalFolder folder = account.getLocalStore().getFolder(folderName);
        long folderServerId = folder.getFolderUid();
        long accountId = account.getId();
        if (accountId < 0) {
            return;
        }
        long folderId = conversionHelper.getFolderId(accountId, folderServerId);
        if (folderId < 0) {
            return;
        }
        ArrayList<Long> messagesToDelete = new ArrayList<>();
        ArrayList<String> messagesToUpdate = new ArrayList<>();
        ArrayList<String> messagesToAdd = new ArrayList<>();
        // decideOnMessages removes matched uids from the set it is given, so whatever is left in
        // that set becomes the add list.
        decideOnMessages(folder.getMessagesUid(), folderId, messagesToDelete, messagesToUpdate, messagesToAdd);
        UIController.getInstance(context).updateFolder(accountId, folderId, messagesToDelete, messagesToUpdate, messagesToAdd, folder.getRemoteMessageCount(), folder);
    }

    /**
     * Here folderId holds the local folder uid and id holds the provider folder id. Rows whose
     * body must be fetched are gathered into an insertion-ordered map keyed by row _id.
     * updateBodies is called even when the map is empty, for example when the cursor is null or
     * has no rows.
     */
    void processBodyUpdate(final Account account, final String folderName) throws MessagingException {
        Timber.d("processBodyUpdate account " + account.getEmail() + " folderName " + folderName);
        LocalFolder folder = account.getLocalStore().getFolder(folderName);
        long folderId = folder.getFolderUid();
        long accountId = account.getId();
        if (accountId < 0) {
            return;
        }
        long id = conversionHelper.getFolderId(accountId, folderId);
        if (id < 0) {
            return;
        }
        LinkedHashMap<Long, String> messagesToUpdate = new LinkedHashMap<>();
        Cursor allMails = null;
        // The cursor is closed in finally, so it is released even if filling the map throws.
        try {
            allMails = mailProviderClient.getAllMailsCursor(id, false, false, new String[] { "_id", "uid", "body", "body_downloaded" });
            if (allMails != null && allMails.getCount() > 0) {
                fillMessagesToUpdateBodies(messagesToUpdate, allMails, folder.getMessagesUid());
            }
        } finally {
            Io.closeQuietly(allMails);
        }
        UIController.getInstance(context).updateBodies(accountId, id, messagesToUpdate, folder);
    }

    /**
     * Reads from the cursor's current position onward, so callers pass a freshly queried cursor. A
     * row is kept only when its uid is in messagesUid and either body_downloaded is not 1 or the
     * body file is missing or empty. Example: rows (_id 5, "a", downloaded 1, 2 KB file), (_id 6,
     * "b", downloaded 0) and (_id 7, "z") with the set {a, b} put only 6 → "b". Row 5 has a
     * non-empty file and row 7's uid is not in the set.
     */
    void fillMessagesToUpdateBodies(Map<Long, String> messagesToUpdate, Cursor allMails, Set<String> messagesUid) {
        while (allMails.moveToNext()) {
            String uid = allMails.getString(allMails.getColumnIndex("uid"));
            if (messagesUid.contains(uid)) {
                if (isBodyDownloaded(allMails) == false || isBodyEmpty(allMails)) {
                    messagesToUpdate.put(allMails.getLong(allMails.getColumnIndex("_id")), uid);
                }
            }
        }
    }

    /**
     * A body counts as empty when the column yields no Uri, when the file it points to does not
     * exist, or when the file has zero bytes. Only an existing file of at least one byte returns
     * false.
     */
    private boolean isBodyEmpty(Cursor allMails) {
        String bodyString = allMails.getString(allMails.getColumnIndex("body"));
        Uri bodyUri = new BodyFileHelper().getUriFromString(bodyString);
        if (bodyUri != null) {
            File bodyFile = BodyFileHelper.getFileFromFileUri(bodyUri);
            if (bodyFile.exists() && bodyFile.length() > 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only the exact value 1 counts as downloaded; 0 or any other integer means not downloaded.
     */
    private boolean isBodyDownloaded(Cursor allMails) {
        return allMails.getInt(allMails.getColumnIndex("body_downloaded")) == 1;
    }

    /**
     * Walks every provider row of the folder. A uid that is also in messagesUid is added to the
     * update list and removed from the set; any other row contributes its _id to the delete list.
     * Example: rows a(_id 1), b(_id 2) and c(_id 3) with the set {b, c, d} give update [b, c],
     * delete [1] and add [d]. A second row with uid b would go to delete, because b was already
     * removed. The add list follows the set's iteration order.
     */
    void decideOnMessages(Set<String> messagesUid, long id, List<Long> messagesToDelete, List<String> messagesToUpdate,
                                  List<String> messagesToAdd) throws MessagingException {
        Cursor allMails = null;
        try {
            allMails = mailProviderClient.getAllMailsCursor(id, false, true, new String[]{ "_id", "uid" });
            while (allMails != null && allMails.moveToNext()) {
                String uid = allMails.getString(allMails.getColumnIndex("uid"));
                if (messagesUid.contains(uid)) {
                    messagesToUpdate.add(uid);
                    messagesUid.remove(uid);
                } else {
                    messagesToDelete.add(allMails.getLong(allMails.getColumnIndex("_id")));
                }
            }
        } finally {
            Io.closeQuietly(allMails);
        }
        messagesToAdd.addAll(messagesUid);
    }

    /**
     * Empty or null folder names are skipped, because TextUtils.isEmpty covers both. Only the
     * folder diff runs; unlike synchronizeMailboxFinished there is no body pass, and the unread
     * count is only logged.
     */
    @Override
    public void folderStatusChanged(Account account, String folder,
            int unreadMessageCount) {
        Timber.d("Folder status has changed !!! " + folder + " unreadcount: " + unreadMessageCount);
        if (account.isUsingRestStore()) {
            return;
        }
        if (!TextUtils.isEmpty(folder)) {
            try {
                processFolderUpdate(account, folder);
            } catch (Exception e) {
                Timber.w(e, "can not update the folder");
            }
        }
    }

    /**
     * For the drafts, sent and trash folders the unread count is forced to 0 before it is stored.
     * For example, 4 unread in trash is stored as 0, while the remote message count is passed on
     * unchanged. Only MessagingException is caught.
     */
    @Override
    public void folderUnreadCountChanged(Account account, String folder, int unreadCount) {
       if (!account.isUsingRestStore()) {
            Timber.d("Folder unread count changed " + folder +" unread: " + unreadCount);
            try {
                LocalFolder  folderUid = account.getLocalStore().getFolder(folder);
                long accountId = account.getId();
                if (accountId < 0) {
                    return;
                }
                long id = conversionHelper.getFolderId(accountId, folderUid.getFolderUid());
                if (id < 0) {
                    return;
                }
                if (account.getDraftsFolderName().equals(folder) || account.getSentFolderName().equals(folder) || account.getTrashFolderName().equals(folder)) {
                    unreadCount = 0;
                }
                UIController.getInstance(context).updateMessageCountsOfFolder(id, unreadCount, folderUid.getRemoteMessageCount());
           } catch (MessagingException e) {
                Timber.w(e, "can not update the folder " + folder);
           }
        }
    }

    /**
     * Sets the folder's refreshing flag to false through UIController; the error message is only
     * logged.
     */
    @Override
    public void synchronizeMailboxFailed(final Account account,
            final String folder, final String errorMessage) {
        Timber.d("Sync Failed: " + errorMessage);
        if (account == null || folder == null) {
            return;
        }
        try {
            if (account.isUsingRestStore()) {
                return;
            }
            setFolderRefreshing(account, folder, false);
        } catch (MessagingException e) {
            Timber.e(e, "synchronizeMailboxFailed failed " + folder);
        }
    }

    /**
     * Uses the same id resolution and negative-id exits as the other paths, then makes a single
     * UIController call.
     */
    private void setFolderRefreshing(final Account account, final String folderName, final boolean isRefreshing) throws MessagingException {
        LocalFolder folder = account.getLocalStore().getFolder(folderName);
        long folderServerId = folder.getFolderUid();
        long accountId = account.getId();
        if (accountId < 0) {
            return;
        }
        long folderId = conversionHelper.getFolderId(accountId, folderServerId);
        if (folderId < 0) {
            return;
        }
        UIController.getInstance(context).setFolderRefreshing(folderId, isRefreshing);
    }

    /**
     * Delegates to the uid overload, which repeats the REST check; the check here also keeps the
     * log line from running for REST accounts.
     */
    @Override
    public void listLocalMessagesRemoveMessage(Account account, String folderName, Message message) {
        if (account.isUsingRestStore()) {
            return;
        }
        Timber.d("Removing messages for account \"" + account + "\", folder \"" + folderName
                + "\" message \"" + message.getUid() + "\"");

        listLocalMessagesRemoveMessage(account, folderName, message.getUid());
    }

    /**
     * Deletes the provider row identified by account id, provider folder id and uid; a negative id
     * on either side makes the call a no-op.
     */
    @Override
    public void listLocalMessagesRemoveMessage(Account account, String folderName, String uid) {
        if (account.isUsingRestStore()) {
            return;
        }
        try {
            LocalFolder  folder = account.getLocalStore().getFolder(folderName);
            long accountId = account.getId();
            if (accountId < 0) {
                return;
            }
            long id = conversionHelper.getFolderId(accountId, folder.getFolderUid());
            if (id < 0) {
                return;
            }
            mailProviderClient.removeMail(accountId, id, uid);
        } catch (MessagingException e) {
            Timber.w(e, "listLocalMessagesRemoveMessage failed " + folderName);
        }
    }

    @Override
    public void listFoldersFinished(Account account) {
        if (account == null||account.isUsingRestStore()) {
            return;
        }
        Timber.d("Loading folders finished updating current status");
        try {
            LocalStore localStore = account.getLocalStore();
            if (localStore != null) {
                // resolves the outbox folder so that it exists locally
                localStore.getFolder(account.getOutboxFolderName());
            }
        } catch (MessagingException e) {
            Timber.w(e, "Cannot resolve/create Outbox folder");
        }
        // Runs even when resolving the outbox failed, because the catch only logs, and also when
        // the LocalStore is null.
        UIController.getInstance(context).listFolders(account.getUuid());
    }

    /**
     * Only logs; REST accounts skip even the log.
     */
    @Override
    public void deleteOrMoveMessagesStarted(Account account, String folder) {
       if (account.isUsingRestStore()){return;}
        Timber.d("deleteOrMoveMessagesStarted");
    }
    /**
     * After a delete or move, a persistent refresh of the folder is enqueued by account and
     * provider folder id, but only if the folder has no provider rows left and the device is
     * online. A null cursor counts as zero rows. Example: 0 rows while online enqueues a refresh;
     * 0 rows while offline, or 3 rows, do nothing.
     */
    @Override
    public void deleteOrMoveMessagesFinished(Account account, String folder) {
        if (account.isUsingRestStore()) {
            return;
        }
        Timber.d("deleteOrMoveMessagesFinished");
        Cursor allMails = null;
        try {
            long accountId = account.getId();
            if (accountId < 0) {
                return;
            }
            LocalStore localStore = account.getLocalStore();
            LocalFolder localFolder = localStore.getFolder(folder);
            long id = conversionHelper.getFolderId(accountId, localFolder.getFolderUid());
            if (id < 0) {
                return;
            }
            allMails = mailProviderClient.getAllMailsCursor(id, false, false, new String[]{"_id"});
            Timber.d("deleteOrMoveMessagesFinished allMails.getCount() %s", allMails == null ? 0 : allMails.getCount());
            if ((allMails == null || allMails.getCount() == 0) && connectivityManagerWrapper.isConnectedToInternet()) {
                Timber.d("deleteOrMoveMessagesFinished refreshFolderWhenNoMessagesLocally ");
                persistentCommandEnqueuer.refreshFolder(accountId, id);
            }
        } catch (MessagingException e) {
            Timber.w(e, "deleteOrMoveMessagesFinished");

        } finally {
            Io.closeQuietly(allMails);
        }
    }

    /**
     * Like folderStatusChanged, this runs only the folder diff and no body pass.
     */
    @Override
    public void synchronizeMailboxHeadersFinished(Account account, String folderName) {
        if (account.isUsingRestStore()) {
            return;
        }
        Timber.d("synchronize headers finished");
        if (!TextUtils.isEmpty(folderName)) {
            try {
                processFolderUpdate(account, folderName);
            } catch (Exception e) {
                Timber.e(e, "can not update the folder");
            }
        }
    }

    /**
     * The folderUid argument is passed to getFolder as the folder name. The mail row is looked up
     * by provider folder id and message uid, and the first row's _id goes to updateSingleMailBody
     * together with the loaded message. When no row matches, nothing happens.
     */
    @Override
    public void loadMessageForDisplayFinished(Account account, String folderUid, String messageUid, LocalMessage message) {
        if (account.isUsingRestStore()) {
            return;
        }
        Timber.d("loadMessageForViewFinished finished");
        Cursor mail = null;
        try {
            long accountId = account.getId();
            if (accountId < 0) {
                return;
            }
            LocalStore localStore = account.getLocalStore();
            LocalFolder localFolder = localStore.getFolder(folderUid);
            long folderId = conversionHelper.getFolderId(accountId, localFolder.getFolderUid());
            if (folderId < 0) {
                return;
            }
            mail = mailProviderClient.getMailCursor(folderId, messageUid, new String[]{"_id"});
            if (mail != null && mail.moveToFirst()) {
                long mailId = mail.getLong(mail.getColumnIndex("_id"));
                UIController.getInstance(context).updateSingleMailBody(mailId, message);
            }
        } catch (MessagingException e) {
            Timber.e(e, "can not update the body of an single mail");
        } finally {
            Io.closeQuietly(mail);
        }
    }

    /**
     * The tag must be an Attachment, or the cast throws; a null tag does nothing. Status value 3
     * is written for the attachment before the start event is posted. There is no REST-store check
     * on this path.
     */
    @Override
    public void loadAttachmentStarted(Account account, Message message, Part part, Object tag, boolean requiresDownload) {
        if (tag == null) {
            return;
        }
        Attachment att = (Attachment) tag;
        attachmentProviderClient.updateAttachment(att.getMailId(), att.getAttachmentId(), 3);
        EventBus.getDefault().post(new AttachmentDownloadStartedEvent(att.getId(), att.getMailId()));
    }

    /**
     * The part's body must be a LocalAttachmentBody for the content Uri cast to succeed. With a
     * tag, the ids come from the Attachment, and both events are posted even if the status 2
     * update failed and was logged. Without a tag, the ids are looked up step by step: the account
     * row by uuid, the folder by account id and name, the mail row by folder id and uid, and the
     * attachment id from the part cast to LocalAttachmentBodyPart. On that path only
     * AttachmentDownloadedEvent is posted, and only after a successful update.
     */
    @Override
    public void loadAttachmentFinished(Account account, Message message, Part part, Object tag) {
        if (tag != null) {
            Attachment attachment = (Attachment) tag;
            try {
                Uri uri = ((LocalAttachmentBody) part.getBody()).getContentUri();
                attachmentProviderClient.updateAttachment(attachment.getMailId(), attachment.getAttachmentId(), uri.toString(), 2);
            } catch (MessagingException e) {
                Timber.e(e, "updateAttachment failed");
            }

            EventBus.getDefault().post(new AttachmentActionEvent(attachment));
            EventBus.getDefault().post(new AttachmentDownloadedEvent(attachment.getAttachmentId(), attachment.getMailId()));
        } else {
            Cursor accountCursor = null;
            Cursor mail = null;
            try {
                accountCursor = accountProviderClient.getAccount(account.getUuid());
                if (accountCursor != null && accountCursor.moveToFirst()) {
                    long accountId = accountCursor.getLong(accountCursor.getColumnIndex("_id"));
                    MailFolder folder = folderProviderClient.getMailFolder(accountId, message.getFolder().getName());
                    if (folder != null) {
                        long folderId = folder.getId();
                        mail = mailProviderClient.getMailCursor(folderId, message.getUid(), new String[]{"_id"});
                        if (mail != null && mail.moveToFirst()) {
                            long mailId = mail.getLong(mail.getColumnIndex("_id"));
                            long attachmentId = ((LocalAttachmentBodyPart) part).getAttachmentId();
                            try {
                                Uri uri = ((LocalAttachmentBody) part.getBody()).getContentUri();
                                attachmentProviderClient.updateAttachment(mailId, attachmentId, uri.toString(), 2);
                                EventBus.getDefault().post(new AttachmentDownloadedEvent(attachmentId, mailId));
                            } catch (MessagingException e) {
                                Timber.e(e, "Error while trying to getbody from attachment");
                            }
                        }
                    }
                }
            } finally {
                Io.closeQuietly(accountCursor);
                Io.closeQuietly(mail);
            }
        }
    }

    /**
     * Only tagged loads are recorded, with status value 1; an untagged failure leaves the
     * attachment row untouched.
     */
    @Override
    public void loadAttachmentFailed(Account account, Message message, Part part, Object tag, String reason) {
        if (tag != null) {
            Attachment att = (Attachment) tag;
            attachmentProviderClient.updateAttachment(att.getMailId(), att.getAttachmentId(), 1);
            Timber.d("loadAttachmentFailed(): " + att.getAttachmentId());
        }
    }

    /**
     * Only checks whether the outbox has a provider folder: a negative mapping asks UIController
     * to list the account's folders, and a valid one does nothing. A negative account id returns
     * before the mapping is tried.
     */
    @Override
    public void sendPendingMessagesStarted(Account account) {
        if (account.isUsingRestStore()) {
            return;
        }
        try {
            LocalStore localStore = account.getLocalStore();
            LocalFolder localFolder = localStore.getFolder(account.getOutboxFolderName());
            long accountId = account.getId();
            if (accountId < 0) {
                return;
            }
            long id = conversionHelper.getFolderId(accountId, localFolder.getFolderUid());
            if (id < 0) {
                UIController.getInstance(context).listFolders(account.getUuid());
            }
        } catch (MessagingException e) {
            Timber.e(e, "failed to find folder OUTBOX");
        }
    }

    /**
     * Reuses the sync-finished path on the outbox with zero counts, which are only logged there,
     * so the outbox gets both the folder diff and the body pass.
     */
    @Override
    public void sendPendingMessagesCompleted(Account account) {
        if (account.isUsingRestStore()) {
            return;
        }
        synchronizeMailboxFinished(account, account.getOutboxFolderName(), 0, 0);
    }

    /**
     * Reuses the sync-failed path on the outbox so its refreshing flag is cleared; the reason goes
     * to the log as the error message.
     */
    @Override
    public void sendPendingMessagesFailed(Account account, String reason) {
        if (account.isUsingRestStore()) {
            return;
        }
        synchronizeMailboxFailed(account, account.getOutboxFolderName(), reason);
    }

    /**
     * Holds a single error message in a public final field.
     */
    public static class SyncFailedEvent {
        public final String errorMessage;

        public SyncFailedEvent(String errorMessage) {
            this.errorMessage = errorMessage;
        }
    }
}
