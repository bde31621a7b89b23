/*
 * Resends one chat message to its recipient and waits a bounded time for the result, downgrading
 * the message to RETRY on failure.
 */
package com.meltarix.portal.mobilemessenger.gateway.outbox.processor;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.gateway.messaging.MessageSender;

import java.util.concurrent.TimeUnit;

public class ChatMessageOutboxItemProcessor implements OutboxItemProcessor<ChatMessage> {

    private static final String LOG_TAG = ChatMessageOutboxItemProcessor.class.getSimpleName();

    /**
     * Milliseconds that process waits for a resend before giving up.
     */
    private static final long XMPP_TIMEOUT_MS = 5300L;

    private final MessageSender messageSender;
    private final MessageDataManager messageDataManager;

    public ChatMessageOutboxItemProcessor(MessageSender messageSender, MessageDataManager messageDataManager) {
        this.messageSender = messageSender;
        this.messageDataManager = messageDataManager;
    }

    @Override
    public void process(ChatMessage chatMessage){
        LogUtils.d(LOG_TAG, "Sending " + chatMessage.toString());
        try {
           // Blocks the calling thread until the resend completes or the timeout elapses.
           messageSender.resendMessage(chatMessage.getTo(), chatMessage).timeout(XMPP_TIMEOUT_MS, TimeUnit.MILLISECONDS).await();
        } catch (RuntimeException exc){
            // Any RuntimeException is absorbed here after RETRY is saved, so process returns
            // normally and callers such as MessageSendingOutboxComponent never reach their own
            // failure branch for it.
            chatMessage.setState(ChatMessage.State.RETRY);
            messageDataManager.updateMessage(chatMessage);
            LogUtils.d(LOG_TAG, "Outbox Timeout sending message" + chatMessage.toString());
        }
    }
}
