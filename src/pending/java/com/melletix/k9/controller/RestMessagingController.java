/*
 * Runs mail actions for accounts backed by a REST store through one shared controller instance.
 * User actions such as flag changes, moves, deletes, draft uploads, folder emptying and folder
 * refreshes become PendingCommand records in the account's LocalStore. Each record holds a command
 * name and a string argument array. processPendingCommands later replays these records in order
 * through the switch in processCommand and removes each one once it is handled. refreshFolder
 * joins the steps into one sync: it gates on draft migration, replays queued commands, downloads
 * headers with the stored ETag, merges them through RestUiController, fetches previews and stores
 * the new ETag. Sending walks the outbox cursor, and push setup is handed to the store's Pusher.
 */
package com.melletix.k9.controller;

import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;

import com.melletix.k9.Account;
import com.melletix.k9.AccountUnavailableException;
import com.melletix.k9.Preferences;
import com.melletix.k9.R;
import com.melletix.k9.mail.Flag;
import com.melletix.k9.mail.Folder;
import com.melletix.k9.mail.MessagingException;
import com.melletix.k9.mail.Pusher;
import com.melletix.k9.mail.Store;
import com.melletix.k9.mail.store.LocalStore;
import com.melletix.k9.mail.store.LocalStore.PendingCommand;
import com.melletix.k9.mail.store.UnavailableAccountException;
import com.melletix.k9.mail.store.UnavailableStorageException;
import com.meltarix.portal.adapter.RestUiController;
import com.meltarix.portal.ads.AdController;
import com.meltarix.portal.ads.nma.NativeMessageAdResponse;
import com.meltarix.portal.ads.nma.NativeMessageAdsDatabase;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.commands.CommandException;
import com.meltarix.portal.commands.QueueException;
import com.meltarix.portal.commands.ads.UpdateNmaCommand;
import com.meltarix.portal.commands.mail.rest.DeleteAllMailsInFolderRestCommand;
import com.meltarix.portal.commands.mail.rest.DeleteMessagesCommand;
import com.meltarix.portal.commands.mail.rest.DownloadMessagesHeadersSyncCommand;
import com.meltarix.portal.commands.mail.rest.DownloadPreviewBodyRestCommand;
import com.meltarix.portal.commands.mail.rest.MoveMessagesRestCommand;
import com.meltarix.portal.commands.mail.rest.SendMailRestCommand;
import com.meltarix.portal.commands.mail.rest.SetFlagRestCommand;
import com.meltarix.portal.commands.mail.rest.UploadDraftCommand;
import com.meltarix.portal.event.AttachmentDownloadedEvent;
import com.meltarix.portal.event.DraftsAreOverLimitEvent;
import com.meltarix.portal.event.MessageSentCompletedEvent;
import com.meltarix.portal.event.MessageSentFailedEvent;
import com.meltarix.portal.event.RequestSyncConfirmEvent;
import com.meltarix.portal.helper.ConversionHelper;
import com.meltarix.portal.helper.DraftSyncHelper;
import com.meltarix.portal.helper.MailUtils;
import com.meltarix.portal.helper.NetworkUtils;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.k9ui.restmail.MailAccountQuota;
import com.meltarix.portal.k9ui.restmail.RESTAttachmentHelper;
import com.meltarix.portal.k9ui.restmail.RESTFolder;
import com.meltarix.portal.k9ui.restmail.RESTStore;
import com.meltarix.portal.k9ui.utils.ConfigHandler;
import com.meltarix.portal.network.responses.RestMessageHeaderResponse;
import com.meltarix.portal.network.responses.RestMessagesHeadersListResponse;
import com.meltarix.portal.notifications.NotificationHelper;
import com.meltarix.portal.service.ServiceCommandFactory;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.tracking.TrackerSection;
import com.meltarix.portal.ui.attachment.AttachmentActionEvent;
import com.meltarix.portal.ui.attachment.AttachmentToView;
import com.meltarix.portal.ui.database.MailFolder;
import com.meltarix.portal.ui.database.MailProvider;
import com.meltarix.portal.ui.database.MailProviderClient;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class RestMessagingController extends AbstractMessagingController {

    /**
     * Created lazily by getInstance and kept for the life of the process, so the listener set and
     * the sendCount map are shared by every caller.
     */
    private static RestMessagingController inst = null;
    /**
     * These strings are saved with each queued command and matched again in processCommand. If a
     * value changes, records already on disk reach the default branch, throw
     * IllegalArgumentException and are dropped as runtime failures.
     */
    public static final String PENDING_COMMAND_DRAFTUPLOAD = "com.melletix.k9.MessagingController.append";
    public static final String PENDING_COMMAND_SET_FLAG_BULK = "com.melletix.k9.MessagingController.setFlagBulk";
    public static final String PENDING_COMMAND_MOVE_BULK = "com.melletix.k9.MessagingController.moveOrCopyBulk";
    public static final String PENDING_COMMAND_EMPTY_FOLDER = "com.melletix.k9.MessagingController.emptyTrash";
    public static final String PENDING_COMMAND_REFRESH_FOLDER = "com.melletix.k9.MessagingController.refreshFolder";
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes. When the unsynced drafts of a folder reach this size,
     * draftSync asks the user to confirm unless the draft sync state is 0.
     */
    public static final int SILENT_DRAFT_SYNC_LIMIT = 10 * 1024 * 1024;

    /**
     * The injected fields are filled by the component in the constructor, so they are set before
     * any method of the instance can run.
     */
    @Inject
    Context applicationContext;
    @Inject
    MailProviderClient mailProviderClient;
    @Inject
    Tracker trackerHelper;

    /**
     * A copy-on-write set lets listeners be added or removed while other threads iterate it, and
     * adding the same listener twice keeps one entry.
     */
    private final Set<MessagingListener> mListeners = new CopyOnWriteArraySet<>();

    /**
     * The same map instance is handed to every SendMailRestCommand built in sendMail, so whatever
     * those commands record in it outlives a single send.
     */
    private final Map<Long, AtomicInteger> sendCount = new HashMap<>();

    protected RestMessagingController() {
        ComponentProvider.getApplicationComponent().inject(this);
    }

    /**
     * Gets or creates the singleton instance of MessagingController.
     */
    public synchronized static RestMessagingController getInstance() {
        // The method is synchronized on the class, so two threads making the first call at the
        // same time still get one shared instance.
        if (inst == null) {
            Timber.d("MessagingController getInstance() NEW START");
            inst = new RestMessagingController();
            Timber.d("MessagingController getInstance() NEW FINISH");
        }
        return inst;
    }

    @Override
    public void addListener(MessagingListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void removeListener(MessagingListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public Set<MessagingListener> getListeners() {
        return mListeners;
    }

    /**
     * Lists the folders of the account, refreshing them from the server when requested
     * or when no local folders exist.
     *
     * @param account
     * @param refreshRemote
     * @throws MessagingException
     */
    @Override
    public void listFolders(Account account, boolean refreshRemote) throws MessagingException {

        // A null or unavailable account returns before any provider query, so neither local nor
        // remote folders are touched.
        if (account == null || !account.isAvailable()) {
            Timber.i("not listing folders of unavailable account");
            return;
        }

        Cursor allFoldersForAccount = null;

        try {
            allFoldersForAccount = this.mailProviderClient.getAllFolders(account.getId());

            // Refreshes when the caller asks, when the folder query gives no cursor, or when no
            // local folders exist yet. An account with local folders and refreshRemote false is
            // not refreshed here.
            if (refreshRemote || allFoldersForAccount == null || allFoldersForAccount.getCount() == 0) {
                refreshRemote(account);
            }
        } finally {
            // The cursor is only used for its row count, and it is closed here even when
            // refreshRemote throws.
            Io.closeQuietly(allFoldersForAccount);
        }

    }

    /**
     * Forces a refresh of the remote folder list.
     *
     * @param account
     * @throws MessagingException
     */
    @Override
    public void refreshRemote(Account account) throws MessagingException {
        // The cast assumes the account's remote store is a RESTStore; any other store type fails
        // here with a ClassCastException.
        RESTStore restStore = (RESTStore)account.getRemoteStore();

        List<RESTFolder> folders = restStore.getFolders();

        // A null folder list from the server leaves the local folder rows as they are.
        if (folders != null) {
            RestUiController restUiController = createUiController();

            restUiController.listFolders(account, folders);
        }
    }

    @Override
    public void loadMoreMessages(Account account, String folder) {
        long accountId = account.getId();
        MailFolder mailFolder = this.mailProviderClient.getMailFolder(accountId, folder);

        if (mailFolder != null) {
            long folderId = mailFolder.getId();
            // A null or non-positive limit is treated as 25 before adding, so the new limit
            // becomes 50. A stored limit of 40 becomes 65.
            Long limit = mailFolder.getVisibleLimit();

            final int LOAD_AMOUNT = 25;

            if (limit == null || limit <= 0) {
                limit = (long) LOAD_AMOUNT;
            }

            // The new limit is written before the refresh, because refreshFolder reads it back as
            // the number of headers to request.
            mailProviderClient.setFolderVisibleLimit(folderId, limit + LOAD_AMOUNT);

            // The refresh runs synchronously on the calling thread, and an unknown folder name
            // skips both the limit change and the refresh.
            refreshFolder(account, folder, null);
        }
    }

    /**
     * Stores a refresh request without triggering processing; it runs the next time the queue is
     * processed for this account.
     */
    public void queueFolderRefresh(Account account, String folder) {
        String[] args = new String[]{folder};
        PendingCommand pendingCommand = new PendingCommand(PENDING_COMMAND_REFRESH_FOLDER, args);
        queuePendingCommand(account, pendingCommand);
    }

    void processPendingRefreshFolder(PendingCommand command, Account account) throws MessagingException {
        LocalStore localStore = account.getLocalStore();
        // The record is removed before refreshing because refreshFolder calls
        // processPendingCommands again. If it stayed stored, that nested pass would load this same
        // refresh command and recurse. processCommand then tries to remove it a second time after
        // this returns.
        localStore.removePendingCommand(command);
        String folder = command.getArguments()[0];
        refreshFolder(account, folder, null);
    }

    /**
     * Attempt to load the entire current folder from online store.
     * @param account
     * @param folderName
     * @param providedRemoteFolder
     */
    @Override
    public void refreshFolder(Account account, String folderName, Folder providedRemoteFolder) {

        // The value -300 marks the folder as not resolved. If an exception occurs before the id
        // lookup, the finally block sees folderId <= 0 and skips the refreshing and last-sync
        // updates.
        long folderId = -300;
        boolean error = false;
        List<NativeMessageAdResponse> nmaHeaders = null;

        try {
            // Download the NMA if within inbox folder
            if (account.getInboxFolderName().equals(folderName) && ConfigHandler.isNMAEnabled()) {
                nmaHeaders = loadNMA(account);
            }
            ConversionHelper conversionHelper = ConversionHelper.getInstance();
            long accountId = account.getId();
            folderId = conversionHelper.getFolderId(accountId, folderName);

            RESTStore restStore = (RESTStore) account.getRemoteStore();
            RESTFolder remoteFolder = restStore.getRestFolder(folderName);

            // We do not support retrieving mails from Outbox folders.
            if (account.getOutboxFolderName().equals(folderName)) {
                // For the outbox, a refresh means sending its queued mails. The finally block
                // still clears the refreshing flag and records a successful sync time.
                sendPendingMessages(account);
                return;
            } else if (!draftSync(accountId, account, folderId, folderName)) {
                return;
            }

            Exception commandException = null;
            try {
                // Queued local changes are pushed before the header download, so the server
                // listing already reflects them. A failure here is kept and logged at the end
                // instead of stopping the sync.
                processPendingCommands(account);
            } catch (Exception e) {
                Timber.e(e, "Failure processing command, but allow message sync attempt");
                commandException = e;
            }

            // The folder's visible limit caps the number of headers requested, and the stored ETag
            // is sent along with the header request.
            long folderlimit = mailProviderClient.getFolderVisibleLimit(folderId);

            Map<String, RestMessageHeaderResponse> remoteUids = null;

            String lastEtag = mailProviderClient.getFolderEtag(folderId);
            DownloadMessagesHeadersSyncCommand cmd = new DownloadMessagesHeadersSyncCommand(account.getUuid(),
                    remoteFolder.getMailsUri(), folderlimit, lastEtag);
            RestMessagesHeadersListResponse messageHeaders = cmd.run();

            // A null response leaves remoteUids null, so the method returns below without changing
            // any local mail.
            if (messageHeaders != null) {
                remoteUids = new HashMap<>();

                remoteFolder.setRemoteMessageCount(messageHeaders.getTotalCount());

                for (RestMessageHeaderResponse message : messageHeaders.getMails()) {

                    // Headers are keyed by mail URI. If two headers share a URI, the later one
                    // replaces the earlier.
                    remoteUids.put(message.getMailURI(), message);

                }
            }

            if (remoteUids == null) {
                return;
            }

            // An empty non-null listing means the server folder holds no mails in range, so every
            // local mail of the folder is removed.
            if (remoteUids.size() == 0) {
                mailProviderClient.removeAllMailsForFolder(folderId, false);
                return;
            }

            // decideOnMessages fills these three lists from the remote map and the local rows.
            // updateFolder then applies them, so the two calls must stay in this order.
            List<Long> nonUidLocals = new ArrayList<Long>();
            List<RestMessageHeaderResponse> nuevodelete = new ArrayList<>();
            List<RestMessageHeaderResponse> toDownload = new ArrayList<RestMessageHeaderResponse>();

            RestUiController restUiController = createUiController();

            restUiController.decideOnMessages(remoteUids, accountId, folderId, nonUidLocals, nuevodelete, toDownload);

            restUiController.updateFolder(account, folderId, nonUidLocals, nuevodelete, toDownload, nmaHeaders);

            // Update folder info
            restUiController.updateFolderInfo(folderId, remoteFolder.getUnreadMessageCount(), remoteFolder.getFlaggedMessageCount(), remoteFolder.getRemoteMessageCount());

            // Previews are fetched after updateFolder has stored the headers, so the command sees
            // the folder's current mails.
            downloadMessagesTextBody(account.getUuid(), accountId, folderId);

            NotificationHelper notificationHelper = new NotificationHelper();
            if (notificationHelper.isNotificationUpdateNecessary(account)) {
                notificationHelper.showNotificationAboutNewMails(applicationContext, account);
            }

            // The earlier command failure is reported only after the sync finished, using the
            // innermost cause's message.
            if (commandException != null) {
                Timber.e("Root cause failure in " + account.getDescription() + ":" + folderName + " was '" + getRootCauseMessage(commandException) + "'");
            }

            // The ETag is stored last. Any exception above skips this line, keeping the previous
            // ETag so the next refresh sends the same one again.
            updateETag(folderId, remoteFolder);

        } catch (Exception e) {
            error = true;
            try {
                Timber.wtf(e, "synchronizeMailbox");
                // The message and cause are joined as strings, so a null message or cause adds the
                // text "null"; the result feeds the storage-full text check.
                String errorMessage = e.getMessage() + e.getCause();

                if (isDeviceFullException(e, errorMessage)) {
                    MailUtils.handleOutOfStorageException();
                }
            } catch (Exception e2) {
                Timber.e(e2, "Could not set last checked on folder " + account.getDescription() + ":" + folderName);
            }
        } finally {
            // folderId > 0 filters out the -300 marker and any non-positive id from the lookup.
            if (folderId > 0) {
                mailProviderClient.updateFolderCurrentlyRefreshing(folderId, false);

                if (!error) {
                    // A successful run includes the early returns for the outbox, a blocked draft
                    // sync, a null response and an empty listing.
                    mailProviderClient.updateFolderLastSync(folderId, System.currentTimeMillis());
                }
            }
        }
    }

    protected void updateETag(long folderId, RESTFolder remoteFolder) {
        // Copies the folder's temporary ETag into the provider for the next header request.
        final String eTag = remoteFolder.getTempETag();
        mailProviderClient.setFolderEtag(folderId, eTag);
    }

    /**
     * Returns false to stop the current refresh. States 4 and 2 are settled right away: 4 returns
     * false and 2 returns true. A missing or non-draft folder returns true, and only a draft
     * folder with another state goes through the migration below.
     */
    protected boolean draftSync(long accountId, Account account, long id, String folder) {
        int state = DraftSyncHelper.getDraftSyncState(account);
        if (state == 4) {
            return false;
        }
        if (state == 2) {
            return true;
        }

        Cursor allMailsForFolder = null;
        try {

            MailFolder mailFolder = this.mailProviderClient.getMailFolder(id);

            if (mailFolder == null) {
                return true;
            }

            // Only folders whose type is 1 are migrated; for any other folder the method falls
            // through to true.
            boolean isDraftFolder = mailFolder.getType() == 1L;
            if (isDraftFolder) {
                Preferences preferences = Preferences.getPreferences(applicationContext);

                // For states 0, -1 and 1 the quota is refreshed from the server first. If that
                // fails, the error is logged and the quota already stored on the account is used.
                if (state == 0 ||
                        state == -1 ||
                        state == 1) {
                    try {
                        RESTStore remoteStore = (RESTStore) account.getRemoteStore();
                        JSONObject jsonObject = remoteStore.getRESTManagerAndLoginIfNecessary().requestMailaccountQuotas();
                        if (jsonObject != null) {
                            account.setMailQuota(preferences, new MailAccountQuota(jsonObject));
                        }
                    } catch (JSONException | IOException | MessagingException e) {
                        Timber.e(e, "Failed to update quotas");
                    }
                }
                Timber.v("Migrating local drafts of REST account to draft sync!");
                allMailsForFolder = mailProviderClient.getAllMails(id, true, false, null);
                if (allMailsForFolder != null) {
                    long spaceRequired = 0;
                    while (allMailsForFolder.moveToNext()) {
                        // In state -1 every row is marked UNSYNCED in the provider and treated as
                        // unsynced here. The open cursor still holds the values read before this
                        // update.
                        if (state == -1) {
                            long mailRowId = allMailsForFolder.getLong(allMailsForFolder.getColumnIndex("_id"));
                            mailProviderClient.updateMailSyncState(mailRowId, LocalStore.SyncState.UNSYNCED.ordinal());
                        }
                        LocalStore.SyncState syncState = state == -1 ? LocalStore.SyncState.UNSYNCED : LocalStore.SyncState
                                .values()[allMailsForFolder.getInt(allMailsForFolder.getColumnIndex("sync_status"))];
                        // Sizes of all non-synced drafts are summed. For example, three unsynced
                        // drafts of 4 MB each give about 12 MB, which reaches the 10 MB limit.
                        if (syncState != LocalStore.SyncState.SYNCED) {
                            long messageSize = mailProviderClient.getMailSize(allMailsForFolder);
                            spaceRequired += messageSize;
                        }
                    }

                    MailAccountQuota quota = account.getMailaccountQuota(preferences);
                    long freeSpace = quota.getFreeSpace();

                    // The comparison is strict, so free space exactly equal to the required space
                    // takes the over-quota branch.
                    if (freeSpace > spaceRequired) {
                        // Returning false here skips setting state 2, so the same check and prompt
                        // run again on the next refresh of this folder.
                        if (spaceRequired >= SILENT_DRAFT_SYNC_LIMIT && state != 0) {
                            // ask user for permission if drafts are to big
                            trackerHelper.callTracker(TrackerSection.DRAFT_SYNC_DRAFT_SYNC_SHOW_MBCONFIRMATION_DIALOG);
                            EventBus.getDefault().post(new RequestSyncConfirmEvent(spaceRequired, account, folder));
                            return false;
                        }
                        // reset the cursor to before the first row
                        allMailsForFolder.moveToFirst();
                        allMailsForFolder.moveToPrevious();
                        while (allMailsForFolder.moveToNext()) {
                            LocalStore.SyncState syncState = state == -1 ? LocalStore.SyncState.UNSYNCED : LocalStore.SyncState
                                    .values()[allMailsForFolder.getInt(allMailsForFolder.getColumnIndex("sync_status"))];
                            if (syncState != LocalStore.SyncState.SYNCED) {
                                long messageSize = mailProviderClient.getMailSize(allMailsForFolder);
                                // A draft is queued only if it is strictly smaller than the
                                // quota's maximum mail size; larger drafts are marked
                                // MESSAGE_TOO_BIG and skipped in this pass.
                                if (messageSize < quota.getMaxMailSizeBytes()) {
                                    Timber.d("The message is small enough to upload queue draft upload");
                                    // Each queueDraftUploadCommand call also asks the service to
                                    // process the queue, so uploads can start before this loop
                                    // ends.
                                    queueDraftUploadCommand(account, allMailsForFolder.getLong(allMailsForFolder.getColumnIndex("_id")));
                                } else {
                                    trackerHelper.callTracker(TrackerSection.DRAFT_SYNC_ATTACHMENT_TOO_BIG);
                                    long mailRowId = allMailsForFolder.getLong(allMailsForFolder.getColumnIndex("_id"));
                                    mailProviderClient.updateMailSyncState(mailRowId, LocalStore.SyncState.MESSAGE_TOO_BIG.ordinal());
                                }
                            }
                        }
                    } else {
                        // When over quota, nothing is queued. The state is still set to 2 below,
                        // so later refreshes pass the early check without migrating again.
                        trackerHelper.callTracker(TrackerSection.DRAFT_SYNC_ABORTED_OVER_QUOTA);
                        EventBus.getDefault().post(new DraftsAreOverLimitEvent(account));
                    }
                    if (state != 4) {
                        // Whether drafts were queued or the over-quota event was posted, the state
                        // becomes 2 and later calls return true at the top.
                        DraftSyncHelper.setDraftSyncState(account, 2);
                    }
                }
            }
            return true;

        } finally {
            Io.closeQuietly(allMailsForFolder);
        }
    }

    /**
     * Returns null when the user has no ads or when the command fails; only the non-ad-free path
     * downloads ads.
     */
    protected List<NativeMessageAdResponse> loadNMA(Account account) {
        List<NativeMessageAdResponse> nmas = null;
        try {
            if (!AdController.isAdfree(this.applicationContext)) {
                UpdateNmaCommand command = new UpdateNmaCommand(account, applicationContext.getString(R.string.ad_flavor));
                Timber.d("NMA was downloaded");

                // The raw cast accepts whatever list the command returns, without checking its
                // element type.
                nmas = (List) command.run();
            } else {
                // remove NMA from everywhere if the user upgraded to "no ads"
                this.mailProviderClient.removeAllNMAMail();
                // Ad messages are cleared both from the mail provider and from the separate ad
                // database.
                NativeMessageAdsDatabase adDatabase = NativeMessageAdsDatabase.getInstance(applicationContext);
                adDatabase.deleteAllMessages();
                Timber.d("No NMA allowed, All NMA was removed");
            }
        } catch (Exception exception1) {
            Timber.wtf(exception1, "Exception while executing command");
        }

        return nmas;
    }

    /**
     * Because && binds tighter than ||, this is true in two cases. The first is a
     * SQLiteFullException whose cause plus message passes MailUtils' check. The second is any
     * SQLiteException whose errorMessage contains the given commit text.
     */
    protected boolean isDeviceFullException(Exception e, String errorMessage) {
        return (e instanceof SQLiteFullException && MailUtils.isOutOfStorageException(e.getCause() + e.getMessage()))
                || e instanceof SQLiteException
                && errorMessage.contains("cannot commit - no transaction is active (code 1)");
    }

    private void closeFolder(Folder folder) {
        // A null folder is ignored, so callers may pass a folder that was never opened.
        if (folder != null)
            folder.close();
    }

    /**
     * Downloads the body previews of all messages in the folder
     */
    private void downloadMessagesTextBody(String accountUuid, long accountId, long folderId) {
        // A thrown exception and a false result are both only logged, so missing previews never
        // fail the refresh.
        DownloadPreviewBodyRestCommand downloadPreviewBodyRestCommand = new DownloadPreviewBodyRestCommand(accountUuid, accountId, folderId);
        boolean ok = false;
        try {
            ok = downloadPreviewBodyRestCommand.run();
        } catch (Exception e) {
            Timber.e(e, "Error while downloading body previews");
        }

        if (!ok) {
            Timber.e("did not manage to load all message preview");
        }
    }

    /**
     * @param e The exception to analyze
     * @return Returns the message of the inner most cause of an exception
     */
    private String getRootCauseMessage(Throwable e) {
        // Walks down to the innermost cause. For example, a RuntimeException wrapping an
        // IOException wrapping a MessagingException with message "x" yields "x".
        Throwable t = e;
        Throwable cause;

        do {
            cause = t.getCause();

            if (cause != null) {
                t = cause;
            }

        } while (cause != null);

        if (t instanceof MessagingException) {
            return t.getMessage();
        }

        // A non-MessagingException root is shown with toString, so its class name appears before
        // its message.
        return t.toString();
    }

    /**
     * A failure to persist is logged and rethrown, so callers learn that nothing was queued.
     */
    protected void queuePendingCommand(Account account, PendingCommand command) {
        Timber.d("queuePendingCommand " + command.getCommand());
        try {
            LocalStore localStore = account.getLocalStore();
            // Callers such as queueMove, queueSetFlag and emptyFolder get this RuntimeException
            // before they reach their processPendingCommands call.
            localStore.addPendingCommand(command);
        } catch (Exception e) {
            Timber.e(e, "Critical error detected in queuePendingCommand");
            throw new RuntimeException("Unable to enqueue pending command", e);
        }
    }

    @Override
    public void processPendingCommands(Account account) throws Exception {
        Timber.d(" processPendingCommands " + account.getUuid());
        LocalStore localStore = account.getLocalStore();
        // The stuck-queue check runs on the oldest stored record before any command is processed.
        trackPossibleQueueStuck(account, localStore);
        List<PendingCommand> commands = localStore.getPendingCommands();

        Timber.d(" processPendingCommands commands " + commands.size());
        if (commands.size() == 0) {
            return;
        }

        // Commands run in the order the store returns them. Any exception that processCommand
        // propagates stops the loop and leaves the later commands stored for the next run.
        for (PendingCommand command : commands) {
            processCommand(account, localStore, command);
        }
    }

    protected void processCommand(Account account, LocalStore localStore, PendingCommand command) throws Exception {
        Timber.d("Processing pending command '" + command + "'");
        // The whole remaining queue is logged before each command, so this reads the store once
        // per command.
        Timber.d("Pending commands open: " + localStore.getPendingCommands());

        try {

            // An unknown name throws IllegalArgumentException, a RuntimeException, so the catch
            // below removes the record instead of blocking the queue.
            switch (command.getCommand()) {
                case PENDING_COMMAND_DRAFTUPLOAD:
                    processPendingDraftUpload(command, account);
                    break;
                case PENDING_COMMAND_SET_FLAG_BULK:
                    processPendingSetFlag(command, account);
                    break;
                case PENDING_COMMAND_MOVE_BULK:
                    processPendingMove(command, account);
                    break;
                case PENDING_COMMAND_EMPTY_FOLDER:
                    processPendingEmptyFolder(command);
                    break;
                case PENDING_COMMAND_REFRESH_FOLDER:
                    processPendingRefreshFolder(command, account);
                    break;
                default:
                    throw new IllegalArgumentException("Unexpected command!");
            }

            // The record is removed only after its handler returns normally. Exceptions skip this
            // line and are sorted by the catch blocks.
            localStore.removePendingCommand(command);
            Timber.d("Done processing pending command '" + command + "'");

        } catch (QueueException e) {
            if (!e.isPermanentFailure()) {
                Timber.e("Failure of command '" + command + "' was not permanent, keeping in queue, aborting process…");
                // Re-throw exception, abort process and keep command in offline storage
                throw e;
            } else {
                removePermamentFailedCommand(localStore, command, e);
            }
        } catch (RuntimeException e) {
            /*
             * RuntimeException is everything especially NullPointerException!
             * In this case we remove the command that causes the issue so it
             * does not block the queue.
             */
            removePermamentFailedCommand(localStore, command, e);
            // Runs after the removal, so a failure while tracking cannot keep the bad command
            // stored.
            trackQueueStuckRemoveCommandOnRuntimeException(e);
        }
    }

    /**
     * The method name keeps its spelling as declared, and subclasses overriding it must match it
     * exactly.
     */
    protected void removePermamentFailedCommand(LocalStore localStore, PendingCommand command, Exception e)
            throws UnavailableStorageException {
        Timber.e(e, "Failure of command '" + command + "' was permanent, removing command from queue");
        localStore.removePendingCommand(command);
    }

    /**
     * The label is the URL-encoded toString of the cause, for example
     * "LABEL_EXCEPTION_TYPE=java.io.IOException%3A+x", or "unknown" when there is no cause.
     */
    protected void trackQueueStuckRemoveCommandOnRuntimeException(RuntimeException e) throws UnsupportedEncodingException {
        try {
            trackerHelper.callTracker(TrackerSection.QUEUE_STUCK_RUNTIME_EXCEPTION,
                    "LABEL_EXCEPTION_TYPE=" + (e.getCause() != null ?
                            URLEncoder.encode(e.getCause().toString(), "utf-8") : "unknown"));
        } catch (UnsupportedEncodingException ueex) {
            Timber.e(ueex, "Unsupported encoding, dropping pixels.");
        }
    }

    protected void trackPossibleQueueStuck(Account account, LocalStore localStore) {
        // The check runs only with an active network, so a queue held back while offline is not
        // reported as stuck.
        if (NetworkUtils.hasActiveNetworkConnection(applicationContext)) {
            if (localStore != null) {

                long oldestCommandAge = localStore.getOldestCommandAge();
                // The threshold is 24 * 60 * 60 * 1000 = 86,400,000, one day if the age is in
                // milliseconds.
                if (oldestCommandAge > 24L * 60L * 60L * 1000L) {
                    trackerHelper.callTracker(TrackerSection.QUEUE_STUCK);
                }
            }
        }
    }

    protected void processPendingDraftUpload(PendingCommand command, Account account) {
        // Argument 0 is the mail row id written by queueDraftUploadCommand. A non-numeric value
        // throws NumberFormatException, which processCommand treats as a runtime failure.
        long id = Long.parseLong(command.getArguments()[0]);

        UploadDraftCommand draftCommand = new UploadDraftCommand(account, id);

        try {
            draftCommand.run();
        } catch (CommandException e) {
            // A CommandException is only logged, so processCommand sees a normal return and
            // removes the command.
            Timber.e(e, "Exception is not handled during draft upload. This shouldn't happen ");
        }
    }

    /**
     * Queue up a move of the passed-in messages.
     *
     * @param account       an account object.
     * @param srcFolder     the source folder of the messages to be moved.
     * @param destFolder    dest folder to put them in.
     * @param uids          the UIDs of the messages to be moved.
     */
    private void queueMove(Account account, String srcFolder, String destFolder, String[] uids) {
        // The argument layout is [source, destination, uid...]; uids {a, b} become {src, dest, a,
        // b}, which processPendingMove reads back from index 2.
        String[] newUidArray = new String[uids.length + 2];
        newUidArray[0] = srcFolder;
        newUidArray[1] = destFolder;
        System.arraycopy(uids, 0, newUidArray, 2, uids.length);

        PendingCommand command = new PendingCommand(PENDING_COMMAND_MOVE_BULK, newUidArray);
        queuePendingCommand(account, command);
    }

    /**
     * Process a pending move command
     *
     * @param command The move command to be processed
     * @param account The account on which this REST API proxy operates
     */
    private void processPendingMove(PendingCommand command, Account account) throws Exception {

        List<String> uidList = new ArrayList<>();
        try {
            String srcFolderName = command.getArguments()[0];
            String newFolderName = command.getArguments()[1];

            RESTStore remoteStore = (RESTStore) account.getRemoteStore();
            RESTFolder srcFolder = remoteStore.getRestFolder(srcFolderName);

            for (int i = 2, len = command.getArguments().length; i < len; i++) {
                String uid = command.getArguments()[i];

                // Ids with this prefix belong to mails that exist only on the device, so they are
                // not sent to the server.
                if (uid.startsWith("K9LOCAL:")) {
                    continue;
                }

                // Only process if UID is valid
                uidList.add(uid);
            }

            // A move into trash becomes a server delete. moveToTrash is false when the source is
            // already trash or spam, and true otherwise.
            if (newFolderName.equals(account.getTrashFolderName())) {
                deleteMessages(account, uidList, !srcFolder.isTrash() && !srcFolder.isSpam());
            } else {
                long folderId = ConversionHelper.getInstance().getFolderId(account.getId(), newFolderName);
                moveMessages(account.getUuid(), folderId, uidList);
            }

            // After the server change, the service is asked to reload the folder list and refresh
            // the source folder.
            ServiceCommandFactory.listFolders(account.getUuid(), true, false);
            ServiceCommandFactory.refresh(account.getUuid(), srcFolder.getName());

        } catch (MessagingException me) {
            Timber.e(me, "QUEUE Error: " + command.toString());
            // The exception is rethrown unchanged after logging, so processCommand decides whether
            // the record stays or goes.
            throw me;
        }

    }

    void deleteMessages(Account account, List<String> uidList, boolean moveToTrash) throws Exception {
        DeleteMessagesCommand deleteMessagesCommand = new DeleteMessagesCommand(account.getUuid(), uidList, moveToTrash);
        deleteMessagesCommand.run();
    }

    void moveMessages(String accountUuid, long folderId, List<String> uidList) throws Exception {
        MoveMessagesRestCommand moveMessagesRestCommand = new MoveMessagesRestCommand(accountUuid, folderId, uidList);
        moveMessagesRestCommand.run();
    }

    /**
     * Queue up the setting of a flag in a bunch of messages.
     *
     * @param newState True if the flag is set. False if the flag is cleared
     * @param flag     flag to apply
     * @param uids     List of uids to apply to pending flag to
     */
    private void queueSetFlag(final Account account, final String newState, final String flag, final String[] uids) {
        // The argument layout is [newState, flag, uid...], read back from index 2 by
        // processPendingSetFlag.
        String[] newUidArray = new String[uids.length + 2];
        newUidArray[0] = newState;
        newUidArray[1] = flag;
        System.arraycopy(uids, 0, newUidArray, 2, uids.length);

        PendingCommand command = new PendingCommand(PENDING_COMMAND_SET_FLAG_BULK, newUidArray);
        queuePendingCommand(account, command);
    }

    /**
     * Processes a pending bulk flag command. Flags are set on the server.
     *
     * @param command Flag command
     */
    private void processPendingSetFlag(PendingCommand command, Account account) throws MessagingException {

        // parseBoolean returns true only for "true" in any case, so any other stored text clears
        // the flag.
        boolean newState = Boolean.parseBoolean(command.getArguments()[0]);
        // This runs outside the try, so a name matching no Flag constant throws
        // IllegalArgumentException straight to processCommand, which drops the record.
        Flag flag = Flag.valueOf(command.getArguments()[1]);

        // Calculate an array of the uids of the mails we want to set flags on contained in command.arguments
        // We exclude the first two values of the array as they're the new state and the flag name, the rest
        // are the message uids we want to update
        String[] uids = new String[command.getArguments().length - 2];

        try {
            System.arraycopy(command.getArguments(), 2, uids, 0, command.getArguments().length - 2);

            if (uids.length != 0 || uids[0] != null) {
                SetFlagRestCommand setFlagRestCommand = new SetFlagRestCommand(account.getUuid(), uids, flag, newState);
                setFlagRestCommand.run();
            }

        } catch (Exception e) {

            Timber.e(e, "QUEUE Error: " + command.toString());
            // Any failure inside the try, including one from the REST command, reaches
            // processCommand as a MessagingException.
            throw (new MessagingException("Could not set flag", e));
        }
    }

    /**
     * Kept as a package-visible factory so a subclass can supply its own RestUiController.
     */
    RestUiController createUiController() {
        return new RestUiController();
    }

    /**
     * Set or remove a flag for a selection of messages on the server.
     * Note that the interface supports set or remove for selections, but this implementation
     * only supports either set all or remove all.
     *
     * @param messageIds list of message ids to apply flags to
     * @param flag       flag to apply
     * @param newState   true to set, false to clear
     */

    @Override
    public void setFlag(Account account, long[] messageIds, Flag flag, boolean newState) {
        // Ids of device-only mails are dropped. If none remain, nothing is queued and processing
        // is not triggered.
        String[] uids = getMessageUrisByIds(messageIds);

        if (uids.length > 0) {
            queueSetFlag(account, Boolean.toString(newState), flag.toString(), uids);
            // Processing is requested through the service rather than run inline, so this method
            // returns before the server is updated.
            ServiceCommandFactory.processPendingCommands(account.getUuid());
        }
    }

    /**
     * Opens the attachment if it is already downloaded, otherwise downloads it from the server.
     *
     * @param account
     * @param message
     * @throws MessagingException
     */
    @Override
    public void downloadAttachment(Account account, AttachmentToView message)
            throws MessagingException {

        // Status 2 with the file still on disk opens it through events without a download. Any
        // other status, or a missing file, downloads it again.
        if (message.status == 2) {
            if (isFileAvailable(message)) {
                EventBus.getDefault().post(new AttachmentActionEvent(message));
                EventBus.getDefault().post(new AttachmentDownloadedEvent(message.id, message.mailId));
                return;
            }
        }

        RESTStore restStore = (RESTStore) account.getRemoteStore();

        RESTAttachmentHelper raHelper = new RESTAttachmentHelper(restStore.getRESTManagerAndLoginIfNecessary());
        raHelper.downloadAttachment(message);
    }

    protected boolean isFileAvailable(AttachmentToView message) {
        // A null URI or a path with no file on disk counts as unavailable.
        return message.attachmentLocalPathUri != null && new File(message.attachmentLocalPathUri.getPath()).exists();
    }

    @Override
    public void sendMessage(Account account, long msgID) {
        // Triggers sending of the whole outbox through the service; the given message id is not
        // passed on.
        ServiceCommandFactory.sendPendingMessages(account.getUuid());
    }

    /**
     * Cancels the notification with the given id
     * @param orderNumber
     *          the notification id
     *
     */
    private void cancelNotification(int orderNumber) {
        // Canceling an id with no notification shown has no effect.
        NotificationManager notifMgr = (NotificationManager) applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
        notifMgr.cancel(orderNumber);
    }

    /**
     * Attempt to send any messages that are sitting in the Outbox.
     *
     * @param account              The account to scan for messages
     */
    @Override
    public synchronized void sendPendingMessages(Account account) {
        // Synchronized on the controller, so sends for all accounts run one at a time.
        Cursor cursor = null;
        Cursor outboxContentsCursor = null;

        try {
            cursor = mailProviderClient.getAccount(account.getUuid());

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    long accountId = cursor.getLong(cursor.getColumnIndex("_id"));

                    // The folder is fetched with 4. Without that folder, or without the account
                    // row, the code falls through to the success event without sending.
                    MailFolder outboxMailFolder = this.mailProviderClient.getMailFolder(accountId, 4);

                    if (outboxMailFolder != null) {
                        long outbox = outboxMailFolder.getId();

                        // Get a cursor for the contents of the Outbox.
                        outboxContentsCursor = mailProviderClient.getAllMails(outbox, true, true, null);

                        // If the outbox is empty, return.
                        if (outboxContentsCursor != null) {
                            // An empty outbox returns before the completed event and the
                            // notification cancel; the finally block still closes both cursors.
                            if (outboxContentsCursor.getCount() != 0) {
                                // Loop through the outbox.
                                while (outboxContentsCursor.moveToNext()) {
                                    // An exception from one send stops the loop, leaves the later
                                    // mails unsent and posts a failure event from the catch below.
                                    sendMail(account, outboxContentsCursor);
                                }
                            } else {
                                return;
                            }
                        }
                    }
                }
            }

            // Sticky, so a subscriber that registers later still receives the latest result.
            EventBus.getDefault().postSticky(new MessageSentCompletedEvent(account));

            // do not show a success notification
            cancelNotification(-1500 - account.getAccountNumber());
        } catch (AccountUnavailableException aue) {
            Timber.i(aue, "Failed to send pending messages because storage is not available - trying again later.");
            // An unavailable account is rethrown wrapped instead of posting a failure event, so
            // the caller can retry later.
            throw new UnavailableAccountException(aue);
        } catch (Exception e) {
            Timber.e(e, "Sending failed");
            EventBus.getDefault().postSticky(new MessageSentFailedEvent(account, e.getMessage()));
        } finally {
            Io.closeQuietly(cursor);
            Io.closeQuietly(outboxContentsCursor);
        }
    }

    /**
     * Try to perform a send for the selected e-Mail.
     *
     * @param account           message was sent from this account
     * @param messageFromOutbox the full message from the Outbox
     * @throws CommandException
     */
    void sendMail(Account account, Cursor messageFromOutbox) throws CommandException {

        // The shared sendCount map is passed into every send command.
        SendMailRestCommand sendMailRestCommand = new SendMailRestCommand(account, messageFromOutbox, sendCount);
        sendMailRestCommand.run();
    }

    /**
     * Move a bunch of messages from one folder to another.
     *
     * @param account    the account to move the messages in
     * @param srcFolder  the name of the source folder
     * @param uids       A list of uids
     * @param destFolder the name of the destination folder
     */
    @Override
    public void moveMessages(Account account,
                             String srcFolder, String[] uids,
                             String destFolder) {

        // An empty uid array does nothing, neither queueing nor a local move.
        if (uids.length > 0) {
            Timber.i("moveMessages: source folder = " + srcFolder + ", "
                    + uids.length + " messages, , destination folder = "
                    + destFolder);

            queueMove(account, srcFolder, destFolder, uids);
            // The server move is queued and processed in the background, and the local rows are
            // moved right after without waiting for its result.
            ServiceCommandFactory.processPendingCommands(account.getUuid());

            ConversionHelper conversionHelper = ConversionHelper.getInstance();
            long accountId = account.getId();

            long folderId = conversionHelper.getFolderId(accountId, destFolder);

            this.mailProviderClient.moveMessages(accountId, uids, folderId);
        }
    }

    /**
     * Delete a draft message from SERVER
     *
     * @param account       the account the message belongs to.
     * @param uid           The uid of the message to delete.
     */
    @Override
    public void deleteDraft(Account account, String uid) {
        // Goes through deleteMessages with the drafts folder, so the account's delete policy also
        // governs draft deletion.
        String[] uidList = new String[1];
        uidList[0] = uid;
        deleteMessages(account, account.getDraftsFolderName(), uidList);
    }

    /**
     * Delete a bunch of messages
     *
     * @param account        the account to delete the message in
     * @param folderPath     the folder to delete the message from
     * @param messageUids    the uid's of the messages to delete
     */
    @Override
    public void deleteMessages(Account account,
                               String folderPath,
                               String[] messageUids) {

        ConversionHelper conversionHelper = ConversionHelper.getInstance();
        long accountId = account.getId();

        // We check if the folder is the Outbox.
        if (account.getOutboxFolderName().equals(folderPath)) {
            // Outbox mails are removed only from the local provider; no server command is queued
            // for them.
            long outbox = conversionHelper.getFolderId(accountId, folderPath);
            for (String messageUid : messageUids) {
                // For each message we remove the local mail from the Outbox.
                long local_mail_id = ConversionHelper.getInstance()
                        .getMailId(messageUid, accountId, outbox);

                this.mailProviderClient.removeMail(local_mail_id);
            }

        } else {

            // Only DELETE_POLICY_ON_DELETE acts. With any other policy the messages stay both on
            // the device and on the server.
            if (account.getDeletePolicy() == Account.DELETE_POLICY_ON_DELETE) {
                // Queue move to TRASH instead of real deletion
                queueMove(account, folderPath, account.getTrashFolderName(), messageUids);
                // processPendingMove turns this move into a server delete because the destination
                // is the trash folder.
                ServiceCommandFactory.processPendingCommands(account.getUuid());

                // We only have to explicitly move the messages locally if the message is not deleted or spammed already
                if (!folderPath.equals(account.getTrashFolderName()) && !folderPath.equals(account.getSpamFolderName())) {

                    // The local move targets the folder id looked up for the trash name on this
                    // account.
                    long folder = conversionHelper.getFolderId(accountId, account.getTrashFolderName());

                    this.mailProviderClient.moveMessages(accountId, messageUids, folder);
                }
            } else {
                Timber.d("Delete policy " + account.getDeletePolicy() + " prevents delete from server");
            }
        }

    }

    /**
     * Process a pending trash message command.
     *
     * @param command     pending trash command
     * @throws MessagingException
     */
    protected void processPendingEmptyFolder(PendingCommand command) throws MessagingException {

        // The argument layout is [accountId, folderId], written by emptyFolder. A non-numeric
        // value throws NumberFormatException, and processCommand drops the record.
        long accountId = Long.valueOf(command.getArguments()[0]);
        long folderId = Long.valueOf(command.getArguments()[1]);

        DeleteAllMailsInFolderRestCommand deleteAllMailsInFolderRestCommand = getDeleteAllMailsInFolderRestCommand(accountId, folderId);
        boolean result = false;

        try {
            result = deleteAllMailsInFolderRestCommand.run();
        } catch (Exception e) {
            Timber.e(e, "Error");
            throw new MessagingException("Error during DeleteAllMailsCommand", e);
        }

        // A false result is a failure too, so the command reaches processCommand as a
        // MessagingException.
        if (!result) {
            throw new MessagingException("Could not deleteAllMails");
        }

    }

    /**
     * A separate factory lets a subclass return its own command for this step.
     */
    protected DeleteAllMailsInFolderRestCommand getDeleteAllMailsInFolderRestCommand(long accountId, long folderId) {
        return new DeleteAllMailsInFolderRestCommand(accountId, folderId);
    }

    @Override
    public void setFolderSyncState(long accountId, long folderId, boolean syncEnabled) {
        // Not needed by REST mails
    }

    /**
     * Queues the deletion of all messages in the folder on the server.
     *
     * @param account       the account to be used
     */
    @Override
    public void emptyFolder(Account account, long accountId, String folderName, long folderId) {
        // The queued arguments are the numeric ids; the folder name is not stored.
        String[] args = new String[2];
        args[0] = String.valueOf(accountId);
        args[1] = String.valueOf(folderId);
        PendingCommand command = new PendingCommand(PENDING_COMMAND_EMPTY_FOLDER, args);
        queuePendingCommand(account, command);
        ServiceCommandFactory.processPendingCommands(account.getUuid());
    }

    public void compressDatabase() {
        ContentResolver resolver = applicationContext.getContentResolver();
        // acquireContentProviderClient returns null when no provider matches the authority, and
        // then nothing happens.
        ContentProviderClient providerClient = resolver.acquireContentProviderClient(MailProvider.getAuthority(applicationContext));
        if (providerClient != null) {
            try {
                ContentProvider localContentProvider = providerClient.getLocalContentProvider();
                // getLocalContentProvider returns null when the provider runs in another process,
                // so VACUUM runs only on an in-process MailProvider.
                if (localContentProvider instanceof MailProvider) {
                    ((MailProvider) localContentProvider).vacuum();
                }
            } finally {
                // The client is released in finally so it is freed even if vacuum throws.
                providerClient.release();
            }
        }
    }

    @Override
    public void saveDraft(Account account, long messageId) {
        // Saving only queues the upload; the row id is stored as the command's single argument.
        queueDraftUploadCommand(account, messageId);
    }

    public void queueDraftUploadCommand(Account account, long mailId) {
        String[] args = new String[1];
        // processPendingDraftUpload parses this text back with Long.parseLong.
        args[0] = String.valueOf(mailId);
        PendingCommand command = new PendingCommand(RestMessagingController.PENDING_COMMAND_DRAFTUPLOAD, args);
        queuePendingCommand(account, command);
        ServiceCommandFactory.processPendingCommands(account.getUuid());
    }

    @Override
    public Collection<Pusher> getPushers() {
        // A new empty list on each call; this controller keeps no pushers of its own.
        return new ArrayList<>();
    }

    @Override
    public void removePusher(Account account) {
        stopPushing(account);
    }

    /**
     * Stop the pusher for the given account.
     */
    @Override
    public void stopPushing(Account account) {
        try {
            Store store = account.getRemoteStore();
            if (!store.isPushCapable()) {
                Timber.i("Account " + account.getDescription() + " is not push capable, skipping");
            }
            // Any exception while getting or stopping the pusher is logged and not propagated.
            Pusher pusher = store.getPusher(null);

            if (pusher != null) {
                pusher.stop();
            }
        } catch (Exception e) {
            Timber.e(e, "Got exception while disabling pushing");
        }
    }

    /**
     * Set up and start pushers for the given account.
     */
    @Override
    public boolean setupPushing(Account account, boolean registerPush) {
        Cursor folders = null;
        try {
            List<String> names = new ArrayList<>();
            // Folder names come from the "path" column of the sync-enabled folders.
            folders = mailProviderClient.getSyncEnabledFolders(account.getId());
            while (folders != null && folders.moveToNext()) {
                String folderName = folders.getString(folders.getColumnIndex("path"));
                names.add(folderName);
                Timber.i("Starting pusher for " + account.getDescription() + ":" + folderName);
            }

            // With no sync-enabled folders the method returns false without touching the remote
            // store.
            if (names.size() <= 0) {
                Timber.i("No folders are configured for pushing in account " + account.getDescription());
                return false;
            }
            try {
                Store store = account.getRemoteStore();
                if (!store.isPushCapable()) {
                    Timber.i("Account " + account.getDescription() + " is not push capable, skipping");
                    return false;
                }
                // A null pusher still returns true once the store reports push capability.
                Pusher controller = store.getPusher(null);
                if (controller != null) {
                    controller.start(names, registerPush);
                }
                return true;
            } catch (Exception e) {
                Timber.e(e, "Could not get remote store");
            }
        } catch (Exception e) {
            Timber.e(e, "Got exception while setting up pushing");
        } finally {
            Io.closeQuietly(folders);
        }
        // Reached only after an exception in one of the two try blocks.
        return false;
    }

    @Override
    public void stopAllPushing() {
        Timber.i("Stopping all pushers");
        Preferences prefs = Preferences.getPreferences(applicationContext);
        // Only the accounts Preferences reports as available are stopped.
        Collection<Account> allAccounts = prefs.getAvailableAccounts();
        for (Account account : allAccounts) {
            stopPushing(account);
        }
    }

    private String[] getMessageUrisByIds(long[] messages) {

        Cursor mailGroupCursor = null;

        List<String> uidList = new ArrayList<>();
        try {
            // Only the uid column is requested; a null cursor leaves the list empty.
            mailGroupCursor = mailProviderClient.getMailsExtended(messages,
                    new String[]{"uid"});

            while (mailGroupCursor != null && mailGroupCursor.moveToNext()) {
                String uid = mailGroupCursor.getString(mailGroupCursor.getColumnIndex(
                        "uid"));

                // When marking not sent yet mail as read/unread don't add this mail
                if (!uid.startsWith("K9LOCAL:")) {
                    uidList.add(uid);
                }
            }
        } finally {
            Io.closeQuietly(mailGroupCursor);
        }

        // The array follows cursor order, which may differ from the order of the given ids.
        return uidList.toArray(new String[uidList.size()]);
    }
}
