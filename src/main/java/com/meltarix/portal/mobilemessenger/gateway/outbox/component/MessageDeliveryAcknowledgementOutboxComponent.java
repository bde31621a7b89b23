/*
 * Sends delivery acknowledgements for messages that the data manager reports as delivered but not
 * yet acknowledged, then records which ones went out. processPending loads the list through
 * pending(), hands each message to the acknowledgement processor and collects the ones that did
 * not throw. At the end the data manager is told about exactly that collected list.
 */
package com.meltarix.portal.mobilemessenger.gateway.outbox.component;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.gateway.outbox.processor.MessageDeliveryAcknowledgementOutboxItemProcessor;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class MessageDeliveryAcknowledgementOutboxComponent implements TypedOutboxComponent<ChatMessage> {

    private static final String LOG_TAG = MessageDeliveryAcknowledgementOutboxComponent.class.getSimpleName();

    private final MessageDataManager messageDataManager;

    private final MessageDeliveryAcknowledgementOutboxItemProcessor outboxItemProcessor;

    public MessageDeliveryAcknowledgementOutboxComponent(
            MessageDataManager messageDataManager,
            MessageDeliveryAcknowledgementOutboxItemProcessor outboxItemProcessor) {
        this.messageDataManager = messageDataManager;
        this.outboxItemProcessor = outboxItemProcessor;
    }

    @Override
    public void processPending() {
        List<ChatMessage> messages = pending();
        LogUtils.d(LOG_TAG, "Messages to acknowledge: " + messages);
        // Only messages whose processor call returned normally are added, so a message whose
        // acknowledgement threw IOException is never passed to setMessagesDeliveryAcknowledged.
        List<ChatMessage> acknowledged = new LinkedList<>();
        try {
            for (ChatMessage chatMessage : messages) {
                try {
                    outboxItemProcessor.process(chatMessage);
                    acknowledged.add(chatMessage);
                    LogUtils.d(LOG_TAG, "Acknowledged" + chatMessage.getMessageId() + " successfully!");
                } catch (IOException exc) {
                    LogUtils.d(LOG_TAG, exc.getLocalizedMessage());
                }
            }
        } finally {
            LogUtils.d(LOG_TAG, "Acknowledged all messages!");
            // Runs in finally so that messages acknowledged before an unchecked exception ends the
            // loop are still recorded.
            messageDataManager.setMessagesDeliveryAcknowledged(acknowledged);
        }
    }

    @Override
    public boolean hasPending() {
        // Reloads the list from the data manager on every call.
        return pending().size() > 0;
    }

    @Override
    public List<ChatMessage> pending() {
        return messageDataManager.loadDeliveredUnacknowledgedMessages();
    }
}
