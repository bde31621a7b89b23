/*
 * Resends the current user's outgoing text messages and tracks each attempt through the message's
 * stored state. pending() loads the user's sending messages, fills in each recipient and keeps
 * only text messages with a valid JID. processPending then marks each one IN_PROGRESS, saves it
 * and hands it to a timing-out processor, falling back to RETRY if that call throws.
 */
package com.meltarix.portal.mobilemessenger.gateway.outbox.component;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.gateway.outbox.processor.TimingOutOutboxItemProcessor;
import com.meltarix.portal.mobilemessenger.protocol.UserIdSource;
import com.meltarix.portal.mobilemessenger.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageSendingOutboxComponent implements TypedOutboxComponent<ChatMessage> {

    private static final String LOG_TAG = MessageSendingOutboxComponent.class.getSimpleName();

    private final MessageDataManager messageDataManager;

    private final UserIdSource userIdSource;

    private final TimingOutOutboxItemProcessor<ChatMessage> outboxItemProcessor;

    public MessageSendingOutboxComponent(MessageDataManager messageDataManager, UserIdSource userIdSource,
                                         TimingOutOutboxItemProcessor<ChatMessage> outboxItemProcessor) {
        this.messageDataManager = messageDataManager;
        this.userIdSource = userIdSource;
        this.outboxItemProcessor = outboxItemProcessor;
    }

    @Override
    public void processPending() {
        List<ChatMessage> messages = pending();
        LogUtils.d(LOG_TAG, "Have " + messages.size() + " to send out");
        for (ChatMessage chatMessage : messages) {
            LogUtils.d(LOG_TAG, "Resending message: " + chatMessage);
            try {
                // The state is saved before the send, so the message is stored as IN_PROGRESS
                // while the processor call is under way.
                chatMessage.setState(ChatMessage.State.IN_PROGRESS);
                messageDataManager.updateMessage(chatMessage);
                outboxItemProcessor.process(chatMessage);
            } catch (Exception exc) {
                // Catches Exception because process declares it; any failure that escapes,
                // including one from the timeout check or from discard, leaves the message in
                // RETRY.
                chatMessage.setState(ChatMessage.State.RETRY);
                messageDataManager.updateMessage(chatMessage);
                LogUtils.d(LOG_TAG, "Failed to send message: " + chatMessage);
                LogUtils.d(LOG_TAG, exc.getLocalizedMessage());
            }
        }
    }

    @Override
    public boolean hasPending() {
        return pending().size() > 0;
    }

    @Override
    public List<ChatMessage> pending() {
        return loadTextMessagesOnly();
    }

    private List<ChatMessage> loadTextMessagesOnly() {
        List<ChatMessage> chatMessages = new ArrayList<>();
        for (ChatMessage chatMessage : messageDataManager.loadSendingOutgoingMessages(userIdSource.getUserId())) {
            // Called on every loaded message before the filter reads getTo, including messages the
            // filter then drops.
            messageDataManager.initRecipientFromChat(chatMessage);
            // Non-text messages and ones whose recipient fails isValidJid are skipped, and their
            // state is not touched here.
            if(ChatMessage.Type.TEXT == chatMessage.getType() && StringUtils.isValidJid(chatMessage.getTo())) {
                chatMessages.add(chatMessage);
            }
        }
        return chatMessages;
    }
}
