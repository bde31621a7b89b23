package com.meltarix.portal.mobilemessenger.library.service;

import com.meltarix.portal.mobilemessenger.crypto.KeyblockManagerSyncListener;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.PublicKey;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.history.HistorySyncListener;
import com.meltarix.portal.mobilemessenger.gateway.profile.ProfileSyncListener;
import com.meltarix.portal.mobilemessenger.library.events.AllSyncCompletedEvent;
import com.meltarix.portal.mobilemessenger.library.events.HistoryConversationsUpdatedEvent;
import com.meltarix.portal.mobilemessenger.library.events.HistoryMessagesStoredEvent;
import com.meltarix.portal.mobilemessenger.library.notification.ChatMessageNotificationHelper;
import com.meltarix.portal.mobilemessenger.library.utils.LogUtils;
import com.meltarix.portal.mobilemessenger.protocol.UserIdSource;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Tracks three independent syncs and, once all have finished, shows notifications for messages
 * collected during sync and posts AllSyncCompletedEvent.
 */
class BackgroundSynchronizer implements HistorySyncListener, KeyblockManagerSyncListener, ProfileSyncListener {
    private static final String LOG_TAG = "BackgroundSync";

    private final EventBus eventBus;
    private final ChatDataManager chatDataManager;
    private final ChatMessageNotificationHelper notificationHelper;
    private final UserIdSource userIdSource;

    /**
     * Concurrent set, because sync callbacks may add messages on other threads while
     * showUnreadMessages reads and clears them.
     */
    private final Set<ChatMessage> syncedMessages;

    /**
     * Volatile so a finished flag set by one sync's thread is seen by another sync's completion
     * check.
     */
    private volatile boolean isHistorySyncFinished;
    private volatile boolean isPublicKeySyncFinished;
    private volatile boolean isProfileSyncFinished;

    BackgroundSynchronizer(EventBus eventBus,
                           ChatDataManager chatDataManager,
                           ChatMessageNotificationHelper notificationHelper,
                           UserIdSource userIdSource) {
        this.eventBus = eventBus;
        this.chatDataManager = chatDataManager;
        this.notificationHelper = notificationHelper;
        this.userIdSource = userIdSource;

        syncedMessages = Collections.newSetFromMap(new ConcurrentHashMap<>());
    }

    public boolean isHistorySyncFinished() {
        return isHistorySyncFinished;
    }

    public boolean isPublicKeySyncFinished() {
        return isPublicKeySyncFinished;
    }

    public boolean isProfileSyncFinished() {
        return isProfileSyncFinished;
    }

    @Override
    public void historySyncStarted() {
        LogUtils.d(LOG_TAG, "History sync started");
        // Resetting on start keeps a new round from finishing early because of an earlier round's
        // flag.
        isHistorySyncFinished = false;
    }

    @Override
    public void historySyncFinished() {
        LogUtils.d(LOG_TAG, "History sync finished");
        isHistorySyncFinished = true;
        // Each finish callback checks all three flags, so whichever sync ends last triggers
        // completion.
        checkIsFullSyncCompleted();
    }

    @Override
    public void conversationsSyncDone(boolean hasUpdatedData) {
        LogUtils.d(LOG_TAG, "Conversations sync done, has updated data: " + hasUpdatedData);
        eventBus.post(new HistoryConversationsUpdatedEvent(hasUpdatedData));
    }

    @Override
    public void messagesFromHistoryStored(List<ChatMessage> historyMessages) {
        LogUtils.d(LOG_TAG, "New messages from sync stored, count: " + historyMessages.size());
        // Empty batches post no event and add nothing.
        if (historyMessages.size() > 0) {
            syncedMessages.addAll(historyMessages);
            eventBus.post(new HistoryMessagesStoredEvent(historyMessages));
            // The archive ids gathered here are not used afterwards.
            Set<String> chatIds = new HashSet<>(historyMessages.size());
            for (ChatMessage message : historyMessages) {
                chatIds.add(message.getArchiveId());
            }
        }
    }

    @Override
    public void onPublicKeysSyncStarted() {
        LogUtils.d(LOG_TAG, "On public key sync started");
        isPublicKeySyncFinished = false;
    }

    @Override
    public void onPublicKeysSyncFinished() {
        LogUtils.d(LOG_TAG, "On public key sync end");
        isPublicKeySyncFinished = true;
        checkIsFullSyncCompleted();
    }

    @Override
    public void onProfileSyncStarted() {
        LogUtils.d(LOG_TAG, "Profile sync started");
        isProfileSyncFinished = false;
    }

    @Override
    public void onProfileSyncFinished() {
        LogUtils.d(LOG_TAG, "Profile sync finished");
        isProfileSyncFinished = true;
        checkIsFullSyncCompleted();
    }

    @Override
    public void onReceivedPublicKey(PublicKey publicKey) {
        // ignore
    }

    /**
     * Several syncs finishing at about the same time can each see all three flags set, so this can
     * run more than once.
     */
    private void checkIsFullSyncCompleted() {
        if (isHistorySyncFinished && isPublicKeySyncFinished && isProfileSyncFinished) {
            showUnreadMessages();
            eventBus.post(new AllSyncCompletedEvent());
        }
    }

    private void showUnreadMessages() {
        // Notifies once per chat title, not once per message.
        LogUtils.d(LOG_TAG, syncedMessages.size() + " new messages arrive");

        String mJid = userIdSource.getUserId();
        Set<String> arrivedChatTitles = new HashSet<>();
        for (ChatMessage message : syncedMessages) {
            String userJid = null;
            // Messages are skipped when the user id is unknown or when the sender is the user.
            if (mJid != null && !message.getFrom().equals(mJid)) {
                userJid = message.getFrom();
            }
            if (userJid != null) {
                // A chat missing in local storage would make getName fail here.
                arrivedChatTitles.add(chatDataManager.loadChat(message.getChatId()).getName());
            }
        }

        for (String chatTitle : arrivedChatTitles) {
            notificationHelper.updateNotification(chatTitle);
        }
        // Clearing afterwards keeps messages from being notified again after a later full sync;
        // messages added during the loop may be cleared without a notification.
        syncedMessages.clear();
    }
}
