/*
 * Handles pushes that announce a new chat message by archive id and sender jid. processPush
 * validates the payload into an (archive id, jid) pair and looks the message up in local storage.
 * If the message is already stored, it refreshes that message's notification and ends with
 * MessageAlreadyStoredException. Otherwise it shows a generic notification unless the push is
 * silent. Then, when online, it queries the message from the server and replaces the notification
 * with the real message. The payload Bundle is shared along the chain: checkChatMessage writes the
 * silent flag into it, and later steps read it.
 */
package com.meltarix.portal.mobilemessenger.library.push;

import android.content.Context;
import android.os.Bundle;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.notification.ChatMessageNotificationHelper;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;

import javax.inject.Inject;

import kotlin.Pair;

import rx.Single;
import rx.functions.Func1;

public class NewMessagePushProcessor implements PushProcessor {

    static final String PAYLOAD_MESSAGE_ID = "messageId";
    static final String PAYLOAD_FROM_JID = "fromJID";

    /**
     * Payload flag passed to the notification helper as isSilent. This class also sets it itself
     * after showing the generic notification.
     */
    static final String KEY_NOTIFICATION_SILENT = "NOTIFICATION_SILENT";
    private static final String LOG_TAG = "NewMessagePushProcessor";

    final ChatMessageNotificationHelper notificationHelper;

    final Context context;

    final RxServerCommunicationServiceBinder rxBinder;

    final MessageDataManager messageDataManager;

    @Inject
    public NewMessagePushProcessor(Context context,
                                   ChatMessageNotificationHelper notificationHelper,
                                   MessageDataManager messageDataManager,
                                   RxServerCommunicationServiceBinder rxBinder
                                   ) {
        this.context = context;
        this.notificationHelper = notificationHelper;
        this.rxBinder = rxBinder;
        this.messageDataManager = messageDataManager;
    }

    @Override
    public boolean canHandlePush(Bundle payload) {
        return payload != null &&
                payload.containsKey(PAYLOAD_MESSAGE_ID) &&
                payload.containsKey(PAYLOAD_FROM_JID);
    }

    @Override
    public synchronized Single<Boolean> processPush(Bundle pushPayload) {
        return Single.just(pushPayload)
                .flatMap(this::checkPushPayload)
                .flatMap(chatMessageData ->
                        Single.fromCallable(
                                () -> messageDataManager.loadMessageByArchiveId(chatMessageData.getFirst()))
                                .flatMap(chatMessage -> checkChatMessage(chatMessage, chatMessageData, pushPayload)))
                .flatMap(syncAndShowNotification(pushPayload));
    }

    private Func1<Pair<String, String>, Single<Boolean>> syncAndShowNotification(Bundle pushPayload) {
        return conversationId -> {
            // Offline, the generic notification already shown stays in place and the result is
            // false.
            if (!Utils.isOnline(context)) {
                return Single.just(false);
            }

            return rxBinder.queryMessageByArchiveId(conversationId.getFirst(), conversationId.getSecond(), true)
                    .doOnError(e -> LogUtils.w(LOG_TAG, "Error on querying to message from history", e))
                    .onErrorReturn(e -> null)
                    .map(chatMessage -> {
                        // Read at this point, so it sees the flag checkChatMessage may have set. A
                        // non-silent push therefore gets its real message notification silently.
                        boolean isSilent = isSilent(pushPayload);
                        if (chatMessage == null) {
                            return false;
                        } else {
                            notificationHelper.createOrUpdateMessageNotification(chatMessage, conversationId.getSecond(), isSilent);
                            return true;
                        }
                    });
        };
    }

    private boolean isSilent(Bundle pushPayload) {
        return pushPayload.getBoolean(KEY_NOTIFICATION_SILENT, false);
    }

    Single<Pair<String, String>> checkChatMessage(ChatMessage chatMessage,
                                                  Pair<String, String> chatMessageData,
                                                  Bundle pushPayload
                                              ) {
        if (chatMessage != null) { // there is already a stored chat message
            notificationHelper.createOrUpdateMessageNotification(chatMessage, chatMessageData.getSecond(), isSilent(pushPayload));
            LogUtils.w(LOG_TAG, "Chat message with archiveId: " +
                    chatMessageData.getFirst() + " has been already received");
            // Signals a duplicate with an error rather than false; the notification for the stored
            // message was still refreshed just above.
            return Single.error(new MessageAlreadyStoredException());
        } else {
            if (!isSilent(pushPayload)) {
                notificationHelper.showGenericNotification(chatMessageData.getSecond(), chatMessageData.getFirst());
                // Writes into the caller's Bundle, so later notification updates for this push,
                // such as the server fetch below, are silent.
                pushPayload.putBoolean(KEY_NOTIFICATION_SILENT, true);
            }
            return Single.just(chatMessageData);
        }
    }

    Single<Pair<String, String>> checkPushPayload(Bundle pushPayload) {
        LogUtils.d(LOG_TAG, "Received new push payload: " + pushPayload.toString());

        String mostRecentMessageArchiveIdKey = pushPayload.getString(PAYLOAD_MESSAGE_ID);
        String fromJidKey = pushPayload.getString(PAYLOAD_FROM_JID);
        // Only null is rejected here; an empty archive id or jid passes through to the lookup.
        if (mostRecentMessageArchiveIdKey == null) {
            return Single.error(new NullPointerException("Payload incomplete, missing archive id"));
        }
        if (fromJidKey == null) {
            return Single.error(new NullPointerException("Payload incomplete, missing jid"));
        }
        return Single.just(new Pair<>(mostRecentMessageArchiveIdKey, fromJidKey));
    }

}
