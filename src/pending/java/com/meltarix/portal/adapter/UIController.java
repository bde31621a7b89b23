/*
 * Copies changes from the local mail store into the UI content provider through the folder, mail
 * and attachment provider clients. For a folder sync it queues message deletes, flag updates,
 * inserts and a corrected message count in one batch. For bodies it sanitizes the HTML into a new
 * file and walks the MIME tree to register attachments. For a folder list it compares the store's
 * folders with existing rows by uid and path, deletes or updates them, and inserts the rest with
 * depth and sorting path. A second pass then links each row to its parent by path. One shared
 * instance comes from getInstance, and its injected clients are filled in the constructor before
 * any method uses them.
 */
package com.meltarix.portal.adapter;

import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.core.BodyFileHelper;
import com.meltarix.portal.core.FetchProfile;
import com.meltarix.portal.core.Flag;
import com.meltarix.portal.core.Folder;
import com.meltarix.portal.core.Message;
import com.meltarix.portal.core.exception.MessagingException;
import com.meltarix.portal.core.protocol.transfer.MimeUtility;
import com.meltarix.portal.core.protocol.transfer.Multipart;
import com.meltarix.portal.core.protocol.transfer.Part;
import com.meltarix.portal.core.store.LocalStore;
import com.meltarix.portal.database.MailProviderBatchOperation;
import com.meltarix.portal.database.orm.MailFolder;
import com.meltarix.portal.database.providers.clients.AttachmentProviderClient;
import com.meltarix.portal.database.providers.clients.FolderProviderClient;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.helper.Address;
import com.meltarix.portal.helper.ConversionHelper;
import com.meltarix.portal.helper.FolderHelper;
import com.meltarix.portal.html.HtmlSanitizer;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.model.MessageType;
import com.meltarix.portal.model.UiMessageModel;

import de.alritor.mobile.android.mail.R;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.io.IOUtils;

import timber.log.Timber;

/**
 * Takes care about updating the ui content provider, when the local store is
 * updated.
 */
public class UIController {
    /**
     * Parameter name looked up in a Content-Disposition header when a part has no name of its own.
     */
    private static final String HEADER_FILENAME = "filename";

    /**
     * Created on the first getInstance call and kept for the life of the process. A context passed
     * on later calls is ignored.
     */
    private static UIController instance = null;
    protected final ConversionHelper conversionHelper;
    @Inject
    FolderProviderClient folderProviderClient;
    @Inject
    MailProviderClient mailProviderClient;
    @Inject
    AttachmentProviderClient attachmentProviderClient;
    @Inject
    Preferences preferences;
    /**
     * Context from the first getInstance caller. It supplies the no-sender placeholder and display
     * names for folders.
     */
    private final Context context;

    /**
     * Lazy getter
     *
     * @param context a context
     * @return an instance of the gui controller
     */
    public static synchronized UIController getInstance(final Context context) {
        // The method is synchronized, so concurrent first calls cannot create two instances.
        if (instance == null) {
            instance = new UIController(context);
        }

        return instance;
    }

    UIController(final Context context) {
        // Injection runs first so the @Inject clients and preferences are set before this object
        // can be used.
        ComponentProvider.getApplicationComponent().inject(this);
        this.context = context;
        this.conversionHelper = ConversionHelper.getInstance();
    }

    /**
     * Mirrors one folder sync. Removed messages are deleted by id, changed ones get new flag and
     * sync-state values, and new ones are inserted with full header data. The folder's message
     * count is adjusted as well, and everything is committed once at the end.
     */
    void updateFolder(long accountId, long folderId, List<Long> deletedMessageUids, List<String> updatedMessageUids, List<String> newMessageUids, int messageCount, LocalStore.LocalFolder remoteFolder) {
        Timber.d("OnUpdateFolder for: " + folderId + " account: " + accountId + " remoteMessageCount: " + messageCount);

        // A single batch holds deletes, updates, inserts and the count, so the provider sees them
        // in one commit.
        MailProviderBatchOperation delOperation = new MailProviderBatchOperation();
        delOperation.reset();
        for (Long uid : deletedMessageUids) {
            delOperation.deleteMail(uid);
        }
        for (String uid : updatedMessageUids) {
            // A uid no longer found in the store is skipped. The unread flag stored is the inverse
            // of SEEN.
            UiMessageModel localMessage = remoteFolder.getMessageWithoutBody(uid);
            if (localMessage == null) {
                continue;
            }
            delOperation.updateMail(localMessage.getUid(), folderId, accountId, !localMessage.isSet(Flag.SEEN), localMessage.isSet(Flag.FORWARDED), localMessage.isSet(Flag.ANSWERED), localMessage.isSet
                    (Flag.FLAGGED), localMessage.getSyncState(), localMessage.getHasAttachments(), null, null);
        }

        for (String uid : newMessageUids) {
            UiMessageModel localMessage = remoteFolder.getMessageWithoutBody(uid);

            if (localMessage == null) {
                continue;
            }

            final String uid2 = localMessage.getUid();
            final Address fromAddress = localMessage.getFrom();
            String from = extractSenderString(fromAddress);
            // senderEmail uses the raw address text. Without a from address it shows the same
            // placeholder as the friendly name.
            String senderEmail = (fromAddress != null ? fromAddress.toString() : context.getString(R.string.general_no_sender));

            final Address[] replyToAddressList = localMessage.getReplyTo();
            String replyTo = "";
            // Only the first reply-to address is kept, and only if its text is non-empty.
            // Otherwise the stored value is an empty string.
            if (replyToAddressList != null && replyToAddressList.length > 0 && !TextUtils.isEmpty(replyToAddressList[0].toString())) {
                replyTo = replyToAddressList[0].toString();
            }

            // The sent date is stored raw and also as separate date and time strings in the
            // helper's formats. The has-preview value is true exactly when the preview text is
            // non-empty.
            delOperation.addMail(uid2, folderId, accountId, localMessage.getSubject(), from, senderEmail, replyTo,
                    localMessage.getTo(), localMessage.getCc(), localMessage.getBcc(), localMessage.getSentDate(), localMessage.getInternalDate(),
                    conversionHelper.getDateFormat().format(localMessage.getSentDate()), conversionHelper.getTimeFormat().format(localMessage.getSentDate()), null, null, localMessage.getPreview(), localMessage.getHasAttachments(),
                    !localMessage.isSet(Flag.SEEN), localMessage.isSet(Flag.FORWARDED), localMessage.isSet(Flag.ANSWERED), localMessage.isSet(Flag.FLAGGED), localMessage.getSyncState(), null, null, localMessage.isSet
                            (Flag.SENDER_TRUSTED), false, !TextUtils.isEmpty(localMessage.getPreview()), null, null, MessageType.EMAIL, true, true);

        }

        // Starts from the remote count passed in. Example: messageCount 10, 2 deleted and 3 new
        // uids gives 10 - 2 + 3 = 11. Updated uids do not change the count.
        delOperation.updateMessageCount(folderId, messageCount - deletedMessageUids.size() + newMessageUids.size());
        try {
            delOperation.commit();
        } catch (OperationApplicationException | RemoteException e) {
            Timber.e(e, "failed to update the folder %s", folderId);
        }
    }

    /**
     * Address.toFriendly takes an array, so the single address is wrapped. An empty result falls
     * back to the no-sender string.
     */
    private String extractSenderString(final Address fromAddress) {
        String from;
        final Address[] froms = {fromAddress};
        from = Address.toFriendly(froms, null).toString();

        if (TextUtils.isEmpty(from)) {
            from = context.getString(R.string.general_no_sender);
        }
        return from;
    }

    /**
     * Registers attachments only when the message has a non-empty uid and reports attachments. Any
     * exception here is logged and swallowed.
     */
    void updateAttachment(long mailId, LocalStore.LocalMessage localMessage) {
        Timber.d("updateAttachment " + localMessage.getUid() + " hasAttachments " + localMessage.hasAttachments());

        try {

            if (!TextUtils.isEmpty(localMessage.getUid()) && localMessage.hasAttachments()) {
                findAttachments(mailId, localMessage);
            }

        } catch (Exception e) {
            Timber.e(e, "updateAttachment failed ");
        }
    }

    /**
     * Decides from the stored has_attachments column of the mail row, not from the message object.
     * A null cursor or missing row does nothing, and the cursor is closed in every case.
     */
    private void updateSingleAttachment(long mailId, Message localMessage) {
        Cursor cursor = mailProviderClient.getMail(mailId, new String[]{"_id", "has_attachments"});
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.moveToFirst()) {
                final boolean hasAttachments = (cursor.getInt(cursor.getColumnIndex("has_attachments")) == 1);

                if (hasAttachments) {
                    findAttachments(mailId, localMessage);
                }
            }
        } catch (Exception e) {
            Timber.e(e, "updateAttachment failed ");
        } finally {
            Io.closeQuietly(cursor);
        }
    }

    /**
     * Depth-first walk of the MIME tree. The part itself is saved if it is an attachment part,
     * then each child of a multipart body is visited. Each recursive call has its own catch, so an
     * error in one child still lets its siblings be visited.
     */
    private void findAttachments(long mailId, Part part) {
        try {
            if (part instanceof LocalStore.LocalAttachmentBodyPart) {
                saveAttachments(mailId, (LocalStore.LocalAttachmentBodyPart) part);
            }
            // Recurse the part to look for hidden attachments
            if (part.getBody() instanceof Multipart) {
                Multipart multipart = (Multipart) part.getBody();
                for (int i = 0; i < multipart.getCount(); i++) {
                    findAttachments(mailId, multipart.getBodyPart(i));
                }
            }
        } catch (MessagingException e) {
            Timber.w(e, "Can't render attachments of message part.");
        }
    }

    /**
     * Parts marked as probable duplicated inline attachments are skipped. Parts with no name,
     * either directly or in the Content-Disposition filename parameter, are also never registered.
     */
    private void saveAttachments(long mailId, LocalStore.LocalAttachmentBodyPart localAttachmentBodyPart) throws MessagingException {
        if (!localAttachmentBodyPart.isProbablyDuplicatedInlineAttachment()) {

            String contentType = localAttachmentBodyPart.getMimeType();
            String contentDisposition = localAttachmentBodyPart.getContentDisposition();
            String fileName = localAttachmentBodyPart.getName();
            String contentId = localAttachmentBodyPart.getContentId();
            String attachmentUri = null;

            //if we don't know the content type, guess it from the file extension
            if ("application/octet-stream".equals(contentType)) {
                contentType = MimeUtility.getMimeTypeByExtension(fileName);
            }

            String[] storeDataArr = localAttachmentBodyPart.getHeader("X-Android-Attachment-StoreData");
            // First value of the store-data header, or an empty string when the header is absent.
            String storeData = (storeDataArr != null && storeDataArr.length > 0) ? storeDataArr[0] : "";

            int storedType;

            //check if the file name is null, if then take it from the content disposition
            if (fileName == null) {
                fileName = getFileNameFromContentDisposition(contentDisposition);
            }

            if (fileName != null) {

                long size = localAttachmentBodyPart.getSize();

                // storedType is 2 when the part carries a body and 1 when only store data
                // describes it.
                storedType = (localAttachmentBodyPart.getBody() != null) ? 2 : 1;

                // URI source priority: the body's content URI first, then the URI parsed from
                // store data, otherwise null.
                if (localAttachmentBodyPart.getBody() != null) {
                    attachmentUri = ((LocalStore.LocalAttachmentBody) localAttachmentBodyPart.getBody()).getContentUri().toString();
                } else if (!TextUtils.isEmpty(storeData)) {
                    attachmentUri = findAttachmentUri(storeData);
                }

                // The same URI is passed in two argument positions of addAttachment, and a null
                // URI is still inserted.
                Timber.d("saveAttachments : uri = %s", attachmentUri);

                //insert the attachment into the content provider, attachmentUri can be null
                attachmentProviderClient.addAttachment(attachmentUri, null, mailId, fileName, contentType, size, localAttachmentBodyPart.getAttachmentId(),
                        contentDisposition, storeData, storedType, false, attachmentUri, contentId);

            }
        }
    }

    /**
     * Splits store data on commas and takes the first piece containing attachmentURI. Trace for
     * the input attachmentURI:"/files/a.pdf": the text after the colon is "/files/a.pdf"; dropping
     * the first and last characters gives /files/a.pdf. Removing backslashes and ".." leaves it
     * unchanged, and stripping leading slashes gives files/a.pdf. Returns null if no piece
     * matches.
     */
    String findAttachmentUri(String storeData) {
        String[] storeDataArr2 = storeData.split(",");
        for (String storeData2 : storeDataArr2) {
            if (storeData2.contains("attachmentURI")) {
                final String[] uris = storeData2.split(":");
                if (uris.length > 1) {
                    String attachmentUri = uris[1].substring(1, uris[1].length() - 1).replace("\\", "").replace("..", "");
                    // Every leading slash is stripped, so the result is always relative.
                    while (attachmentUri.startsWith("/")) {
                        attachmentUri = attachmentUri.substring(1);
                    }
                    return attachmentUri;
                }
            }
        }

        return null;
    }

    /**
     * A null result here makes saveAttachments skip the attachment.
     */
    private String getFileNameFromContentDisposition(String contentDisposition) {
        return MimeUtility.getHeaderParameter(contentDisposition, HEADER_FILENAME);
    }

    /**
     * Updated multiple bodies of messages.
     *
     * @param accountId   The id of the account.
     * @param folderId    The id of the folder
     * @param idUidMap    The mapping between the id of the messages and the uids.
     * @param remoteFolder The folder object.
     */
    void updateBodies(long accountId, long folderId, Map<Long, String> idUidMap, LocalStore.LocalFolder remoteFolder) {
        Timber.d("updateBodies for: " + folderId + " account: " + accountId);

        final MailProviderBatchOperation batchOperation = new MailProviderBatchOperation();
        batchOperation.reset();

        FetchProfile fp = new FetchProfile();
        LocalStore.LocalMessage localMessage;
        fp.add(FetchProfile.Item.BODY);

        try {

            batchOperation.updateLastSync(folderId, remoteFolder.getLastChecked());
            batchOperation.setRefreshingState(folderId, false);

            for (Map.Entry<Long, String> entry : idUidMap.entrySet()) {
                long mailId = entry.getKey();
                String uid = entry.getValue();
                try {
                    // The cast expects the folder to return a LocalMessage for the uid.
                    localMessage = (LocalStore.LocalMessage) remoteFolder.getMessage(uid);
                    remoteFolder.fetch(new Message[]{localMessage}, fp, null);

                    updateMailBody(accountId, localMessage, mailId);
                    updateAttachment(mailId, localMessage);
                } catch (MessagingException e) {
                    Timber.e(e, "failed to update the body of mail %s", mailId);
                }
            }

            batchOperation.commit();
        } catch (MessagingException | OperationApplicationException | RemoteException e) {
            Timber.e(e, "failed to update the folder %s", folderId);
        }
    }

    /**
     * Writes a body only when it is non-empty or the message is flagged fully downloaded. A null
     * body becomes an empty string, so a fully downloaded empty message still gets a file and
     * state 0.
     */
    private void updateMailBody(long accountId, LocalStore.LocalMessage localMessage, long messageId) {
        String body = localMessage.getBodyAsHtmlForDisplaying();
        boolean isBodyDownloadedFull = localMessage.isSet(Flag.X_DOWNLOADED_FULL);

        if (!TextUtils.isEmpty(body) || isBodyDownloadedFull) {
            if (body == null) {
                body = "";
            }
            // Each call creates a new file under the account, so repeated updates of the same
            // message produce separate files.
            File file = BodyFileHelper.getNewFile(ComponentProvider.getApplicationComponent().getApplicationContext(), accountId);
            //sanitize html body
            boolean saveResult = HtmlSanitizer
                    .sanitizeStreamAndSaveHTMLToFile(IOUtils.toInputStream(body), file, localMessage.getContentTypeOfBodyForDisplaying());
            final Uri uri = Uri.fromFile(file);
            // hasExtraContent is true exactly when the body text is non-empty.
            boolean hasExtraContent = !TextUtils.isEmpty(body);

            mailProviderClient.updateMailBody(messageId, uri.toString(), body, localMessage.getPreview(), getMailBodyState(body, isBodyDownloadedFull), saveResult, hasExtraContent);
        }
    }

    // 0: fully downloaded but empty, 1: fully downloaded, 2: not fully downloaded
    private int getMailBodyState(String body, boolean isBodyDownloadedFull) {
        if (isBodyDownloadedFull) {
            if (StringUtils.isEmpty(body)) {
                return 0;
            } else {
                return 1;
            }
        }

        return 2;
    }

    /**
     * Updates only the body of one message.
     *
     * @param messageId    the id of the message
     * @param localMessage the local message object.
     */
    void updateSingleMailBody(long messageId, LocalStore.LocalMessage localMessage) {
        Cursor cursor = null;

        try {
            cursor = mailProviderClient.getMail(messageId, new String[]{"account_id"});

            if (cursor != null && cursor.moveToFirst()) {
                long accountId = cursor.getLong(cursor.getColumnIndex("account_id"));

                updateMailBody(accountId, localMessage, messageId);
                updateSingleAttachment(messageId, localMessage);
            }
        } finally {
            Io.closeQuietly(cursor);
        }
    }

    /**
     * Delete a message
     *
     * @param id the id
     */
    void deleteMessage(long id) {
        Timber.d("deleteMessage");
        mailProviderClient.removeMail(id);
    }

    /**
     * Updates the unread count of a folder
     *
     * @param id          The id of the folder
     * @param unreadCount The unread count of a folder
     */
    void updateMessageCountsOfFolder(long id, int unreadCount, int messageCount) {
        // Passes both counts unchanged to the folder row.
        Timber.d("UpdateUnreadCountOfFolder");
        folderProviderClient.updateFolderUnreadNumber(id, unreadCount, messageCount);
    }

    /**
     * Sets the isRefreshing state of a folder
     *
     * @param id           the id of the folder
     * @param isRefreshing the new state
     */
    void setFolderRefreshing(long id, final boolean isRefreshing) {
        this.folderProviderClient.updateFolderCurrentlyRefreshing(id, isRefreshing);
    }

    /**
     * Insert the folders into the content provider.
     *
     * @param accountName The name of the account.
     */
    public void listFolders(final String accountName) {
        Account account = preferences.getAccount(accountName);
        if (account == null) {
            //unknown account, nothing to update
            return;
        }

        try {
            List<Folder> remoteFolders = account.getLocalStore().getPersonalNamespaces(true);
            listFolders(account, remoteFolders);
        } catch (MessagingException | RemoteException | OperationApplicationException e) {
            Timber.e(e, "failed to update folders for %s", account.toString());
        }
    }

    /**
     * Returns early for a negative account id. Otherwise it runs these steps in order: compare the
     * listed folders with existing rows, queue deletes, queue updates for matched rows, queue
     * inserts with tree data for the rest, commit, then link parents in a second batch.
     */
    private void listFolders(Account account, List<Folder> remoteFolders) throws MessagingException, RemoteException, OperationApplicationException {
        final long accountId = account.getId();
        if (accountId < 0) {
            /* We must return here if the id is invalid. */
            return;
        }

        // This call also removes matched folders from remoteFolders, so the insert loop below only
        // sees folders without a matching row.
        final FoldersInfo folderInfo = extractFoldersInfo(accountId, remoteFolders);

        final MailProviderBatchOperation batchOperation = new MailProviderBatchOperation();
        batchOperation.reset();
        batchOperation.deleteFolders(folderInfo.getFoldersToDelete());

        for (Folder remoteFolder : folderInfo.getFoldersToUpdate()) {
            String displayName = FolderHelper.getDisplayableFolderName(remoteFolder.getName(), account, context);
            int folderType = FolderHelper.getFolderType(remoteFolder.getName(), account);
            final int folderUnreadCount = FolderHelper.removeUnreadCountForSpecialFolders(remoteFolder.getUnreadMessageCount(), folderType);

            batchOperation.updateFolder(accountId,
                    ((LocalStore.LocalFolder) remoteFolder).getFolderUid(),
                    displayName,
                    remoteFolder.getName(),
                    folderUnreadCount,
                    remoteFolder.getFlaggedMessageCount(),
                    remoteFolder.getRemoteMessageCount(),
                    folderType,
                    0);
        }

        long parentId;
        int treeDepth;
        String parentSortingPath;
        String prevSortingPath = "";
        int defaultSortingPath = 0;
        int prevTreeDepth = 0;
        // True only when the account had no folder rows at all, since every existing row is marked
        // either for update or for delete.
        boolean useDefaultSortingPath = !folderInfo.areThereFoldersToUpdate() && !folderInfo.areThereFoldersToDelete();

        for (Folder remoteFolder : remoteFolders) {
            String displayName = FolderHelper.getDisplayableFolderName(remoteFolder.getName(), account, context);
            int folderType = FolderHelper.getFolderType(remoteFolder.getName(), account);

            String path = ((LocalStore.LocalFolder) remoteFolder).getName();

            // Depth is the number of slashes. Example: "Inbox/Work/Done" splits into three
            // segments, giving depth 2.
            treeDepth = path.split("/").length - 1;

            if (treeDepth > 0) {
                // Parent path is everything before the last slash. For the example above that is
                // "Inbox/Work".
                final String parentPath = path.substring(0, path.lastIndexOf("/"));
                // If the parent is not among the listed folders, the folder is placed at top level
                // with depth 0. If the parent is listed but has no row yet, for example when it is
                // inserted in this same batch, parentId stays -1 until the second pass.
                if (folderInfo.containsFolderName(parentPath)) {
                    MailFolder mailFolder = folderProviderClient.getMailFolder(accountId, parentPath);
                    if (mailFolder != null) {
                        parentId = mailFolder.getId();
                        parentSortingPath = mailFolder.getSortingPath();
                    } else {
                        parentId = -1;
                        parentSortingPath = null;
                    }
                } else {
                    parentId = -1;
                    parentSortingPath = null;
                    treeDepth = 0;
                }
            } else {
                parentId = -1;
                parentSortingPath = null;
            }

            final int folderUnreadCount = FolderHelper.removeUnreadCountForSpecialFolders(remoteFolder.getUnreadMessageCount(), folderType);
            // Included in the check loop for folder types 0 and 6, or when its push class is
            // FIRST_CLASS.
            boolean isFolderInCheckLoop = folderType == 0
                    || folderType == 6
                    || (Folder.FolderClass.FIRST_CLASS.name()).equals(((LocalStore.LocalFolder) remoteFolder).getPushClass().name());

            String sortingPath;
            if (useDefaultSortingPath) {
                // The default path depends on the previous folder's path and depth, so the order
                // of remoteFolders affects the result. The counter advances after each top-level
                // folder of type 7.
                sortingPath = FolderHelper.getDefaultSortingPath(folderType, treeDepth, prevTreeDepth, prevSortingPath, defaultSortingPath);
                if (treeDepth == 0 && folderType == 7) {
                    defaultSortingPath++;
                }
                prevSortingPath = sortingPath;
                prevTreeDepth = treeDepth;
            } else {
                // For accounts that already had rows, the path is derived from the parent's stored
                // sorting path, or from none when there is no parent.
                sortingPath = FolderHelper.getSortingPath(parentId, parentSortingPath);
            }

            Timber.d(FolderHelper.printSortingPath(sortingPath) + " : " + path);

            batchOperation.addFolder(accountId,
                    ((LocalStore.LocalFolder) remoteFolder).getFolderUid(),
                    displayName,
                    path,
                    folderUnreadCount,
                    remoteFolder.getFlaggedMessageCount(),
                    remoteFolder.getRemoteMessageCount(),
                    folderType,
                    isFolderInCheckLoop,
                    parentId,
                    0,
                    treeDepth,
                    sortingPath,
                    0);
        }

        try {
            // A failed commit is logged, but the parent-linking pass below still runs.
            batchOperation.commit();
        } catch (OperationApplicationException | RemoteException e) {
            Timber.e(e, "Failed to update folders for account %s", account.toString());
        }

        // Runs after the commit so that rows inserted above can be found by path. Exceptions from
        // this commit are not caught here and reach the public listFolders.
        createParentFolderUpdateBatchOperation(accountId).commit();
    }

    /**
     * Indexes the listed folders by uid and collects their names, then classifies each existing
     * row. An unknown uid is deleted. A known uid with the same path is kept for update. A known
     * uid with a different path is deleted, so that folder is inserted again as a new row.
     */
    private FoldersInfo extractFoldersInfo(final long accountId, final List<Folder> remoteFolders) {
        FoldersInfo info = new FoldersInfo();
        for (Folder folder : remoteFolders) {
            info.putNewFolder(((LocalStore.LocalFolder) folder).getFolderUid(), folder);
            info.addFolderNames(folder.getName());
        }
        Cursor cursor = null;

        try {
            cursor = folderProviderClient.getAllFolders(accountId);
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex("uid"));
                long folderId = cursor.getLong(cursor.getColumnIndex("_id"));
                String path = cursor.getString(cursor.getColumnIndex("path"));

                Folder remoteFolder = info.getNewFolder(id);
                if (remoteFolder == null) {
                    info.addFolderToDelete(folderId);
                } else if (remoteFolder.getName().equals(path)) {
                    // This changes the caller's list, which is what keeps updated folders out of
                    // the insert loop.
                    remoteFolders.remove(remoteFolder);
                    info.addFolderToUpdate(remoteFolder);
                    info.removeNewFolder(id);
                } else {
                    info.addFolderToDelete(folderId);
                }
            }
        } finally {
            Io.closeQuietly(cursor);
        }

        return info;
    }

    /**
     * Builds, but does not commit, a batch that sets each slash-containing row's parent to the row
     * whose path is the part before the last slash. Rows whose parent row is not found are left as
     * they are.
     */
    private MailProviderBatchOperation createParentFolderUpdateBatchOperation(final long accountId) {
        MailProviderBatchOperation operation = new MailProviderBatchOperation();
        operation.reset();
        Cursor cursor = null;
        try {
            cursor = folderProviderClient.getAllFolders(accountId);
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex("path"));
                long folderId = cursor.getLong(cursor.getColumnIndex("_id"));

                if (path.contains("/")) {
                    final String parentPath = path.substring(0, path.lastIndexOf("/"));
                    MailFolder mailFolder = folderProviderClient.getMailFolder(accountId, parentPath);
                    if (mailFolder != null) {
                        operation.updateFolderParent(folderId, mailFolder.getId());
                    }
                }
            }
        } finally {
            Io.closeQuietly(cursor);
        }
        return operation;
    }

}
