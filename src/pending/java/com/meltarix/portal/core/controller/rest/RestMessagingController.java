/*
 * Implements MessagingController for REST accounts by routing each call to one of three
 * collaborators. Flag changes, moves, deletes, folder emptying and drafts go to
 * RestPersistedCommandsTrigger. Listing, refreshing, sending and push control go to
 * RestNonPersistedCommandsExecutor. Draining the pending queue goes to RestCommandsProcessor.
 * Folder refreshes drain the queue before refreshing. Listeners are kept in a copy-on-write set
 * that can be changed while another thread iterates it.
 */
package com.meltarix.portal.core.controller.rest;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.core.Flag;
import com.meltarix.portal.core.Folder;
import com.meltarix.portal.core.Pusher;
import com.meltarix.portal.core.controller.MessagingController;
import com.meltarix.portal.core.controller.MessagingListener;
import com.meltarix.portal.core.exception.MessagingException;
import com.meltarix.portal.android.database.orm.MailFolder;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.tracking.TrackerSection;
import com.meltarix.portal.ui.attachment.Attachment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * REST specific implementation of the MessagingController interface.
 * Delegates to the persisted commands trigger, the non persisted commands executor and the command processor.
 */
@Singleton
public class RestMessagingController implements MessagingController {

    /**
     * These names are stored with each queued command and matched in RestCommandsProcessor's
     * switch. A command stored under a value that no longer matches falls into the unknown-command
     * branch and is dropped as a permanent failure.
     */
    static final String PENDING_COMMAND_SET_FLAG_BULK = "com.melletix.k9.MessagingController.setFlagBulk";
    static final String PENDING_COMMAND_MOVE_BULK = "com.melletix.k9.MessagingController.moveOrCopyBulk";
    static final String PENDING_COMMAND_EMPTY_FOLDER = "com.melletix.k9.MessagingController.emptyTrash";
    static final String PENDING_COMMAND_DRAFTUPLOAD = "com.melletix.k9.MessagingController.append";
    static final String PENDING_COMMAND_REFRESH_FOLDER = "com.melletix.k9.MessagingController.refreshFolder";

    /**
     * Each add or remove copies the whole set, iteration sees a snapshot, and a listener that is
     * already present is not added again.
     */
    private final Set<MessagingListener> mListeners = new CopyOnWriteArraySet<>();

    private final RestPersistedCommandsTrigger restPersistedCommandsTrigger;

    private final RestNonPersistedCommandsExecutor restNonPersistedCommandsExecutor;

    private final RestCommandsProcessor commandProcessor;

    private final Tracker trackerHelper;

    @Inject
    RestMessagingController(RestPersistedCommandsTrigger restPersistedCommandsTrigger,
                            RestNonPersistedCommandsExecutor restNonPersistedCommandsExecutor,
                            RestCommandsProcessor commandProcessor,
                            Tracker trackerHelper) {
        this.restPersistedCommandsTrigger = restPersistedCommandsTrigger;
        this.restNonPersistedCommandsExecutor = restNonPersistedCommandsExecutor;
        this.commandProcessor = commandProcessor;
        this.trackerHelper = trackerHelper;
    }

    @Override
    public void listFolders(Account account, boolean refreshRemote) throws MessagingException {
        this.restNonPersistedCommandsExecutor.listFolders(account, refreshRemote);
    }

    @Override
    public void refreshRemote(Account account) throws MessagingException {
        this.restNonPersistedCommandsExecutor.refreshRemote(account);
    }

    @Override
    @Deprecated
    public void refreshFolder(Account account, String folderName, Folder folder) {
        // Blocks until any queue run on another thread finishes, because processPendingCommands
        // holds the processor's lock.
        commandProcessor.processPendingCommands(account);
        restNonPersistedCommandsExecutor.refreshFolder(account, folderName);
    }

    @Override
    public void refreshFolder(Account account, MailFolder mailFolder, Folder folder) {
        commandProcessor.processPendingCommands(account);
        restNonPersistedCommandsExecutor.refreshFolder(account, mailFolder);
    }


    @Override
    public void processPendingCommands(Account account) throws Exception {
        commandProcessor.processPendingCommands(account);
    }

    @Override
    public void setFlag(Account account, long[] messageIds, Flag flag, boolean newState) {
        restPersistedCommandsTrigger.setFlag(account, messageIds, flag, newState);
    }

    @Override
    public void downloadAttachment(Account account, Attachment attachment) throws MessagingException {
        throw new IllegalStateException("Not implemented");
    }

    @Override
    public void sendMessage(Account account, long messageId) {
        // The tracker is called before the send and regardless of its outcome. messageId is not
        // passed on, so the executor picks what to send from the account alone.
        trackerHelper.callTracker(TrackerSection.MAIL_SEND);
        restNonPersistedCommandsExecutor.sendMessage(account);
    }

    @Override
    public synchronized void sendPendingMessages(Account account) {
        restNonPersistedCommandsExecutor.sendPendingMessages(account);
    }

    @Override
    public void moveMessages(Account account, String sourceFolderId, String[] uids, String destinationFolderId) {
        restPersistedCommandsTrigger.moveMessages(account, sourceFolderId, uids, destinationFolderId);
    }

    @Override
    public void deleteMessages(Account account, String folderId, String[] uids, boolean deleteContentImmediately) {
        restPersistedCommandsTrigger.deleteMessages(account, folderId, uids, deleteContentImmediately);
    }

    @Override
    public void emptyFolder(Account account, long folderId, String folderName, int folderType) {
        restPersistedCommandsTrigger.emptyFolder(account, folderType);
    }

    @Override
    public void saveDraft(Account account, long draftId) {
        restPersistedCommandsTrigger.saveDraft(account, draftId);
    }

    @Override
    public void stopPushing(Account account) {
        restNonPersistedCommandsExecutor.stopPushing(account);
    }

    @Override
    public boolean setupPushing(Account account, boolean forceAllFoldersSync) {
        return restNonPersistedCommandsExecutor.setupPushing(account, forceAllFoldersSync);
    }

    @Override
    public void stopAllPushing() {
        restNonPersistedCommandsExecutor.stopAllPushing();
    }

    @Override
    public Collection<Pusher> getPushers() {
        // A RESTPusher is no Pusher, and the executor keeps none, so the list is always empty.
        return new ArrayList<>();
    }

    @Override
    public void removePusher(Account account) {
        restNonPersistedCommandsExecutor.removePusher(account);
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


}
