/*
 * Sends queued file chat messages through an item processor whenever the outbox asks it to process
 * pending work. The inherited binder-handling processPending hands control to a loop that reloads
 * the file messages to send from the message store. Each message is marked IN_PROGRESS and
 * persisted before it goes to the processor. A message whose send throws is stored as RETRY and a
 * retry job is scheduled, while the loop carries on with the next message.
 */
package com.meltarix.portal.mobilemessenger.library.outbox.component;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.gateway.outbox.processor.OutboxItemProcessor;
import com.meltarix.portal.mobilemessenger.library.service.OutboxProcessorJobManager;
import com.meltarix.portal.mobilemessenger.library.service.ServiceBinder;

import java.util.List;

public class FileMessageSendingOutboxComponent extends ServiceBinderOutboxComponent {

    private static final String LOG_TAG = "OCFileMessage";

    private final MessageDataManager messageDataManager;
    private final OutboxProcessorJobManager outboxProcessorJobManager;
    private final OutboxItemProcessor<ChatMessage> outboxProcessor;

    public FileMessageSendingOutboxComponent(MessageDataManager messageDataManager, OutboxProcessorJobManager outboxProcessorJobManager, OutboxItemProcessor<ChatMessage> outboxProcessor) {
        this.messageDataManager = messageDataManager;
        this.outboxProcessorJobManager = outboxProcessorJobManager;
        this.outboxProcessor = outboxProcessor;
    }

    @Override
    protected void processPending(final ServiceBinder serviceBinder) {
        // The binder opened by the superclass is not used by this method.
        sendPendingFileMessages();
    }

    private void sendPendingFileMessages() {
        List<ChatMessage> chatMessages = pending();
        LogUtils.d(LOG_TAG, "Sending out " + chatMessages.size() + " pending file messages");
        for (ChatMessage chatMessage : chatMessages) {
            LogUtils.d(LOG_TAG, "Sending: " + chatMessage);
            try {
                // Saving IN_PROGRESS before the send means the stored message already reflects the
                // attempt while the processor runs.
                chatMessage.setState(ChatMessage.State.IN_PROGRESS);
                messageDataManager.updateMessage(chatMessage);
                outboxProcessor.process(chatMessage);
            } catch (final Exception e) {
                // failed to send message, retry later
                chatMessage.setState(ChatMessage.State.RETRY);
                messageDataManager.updateMessage(chatMessage);
                // Scheduling here lets a failed message be picked up again in a later pass, and
                // one failure does not stop the remaining messages.
                outboxProcessorJobManager.checkAndSchedule();
                LogUtils.e(LOG_TAG, "Failed to send message: " + chatMessage, e);
            }
        }
    }

    @Override
    public boolean hasPending() {
        return pending().size() > 0;
    }

    @Override
    public List<ChatMessage> pending() {
        return messageDataManager.loadFileMessagesToSend();
    }
}
