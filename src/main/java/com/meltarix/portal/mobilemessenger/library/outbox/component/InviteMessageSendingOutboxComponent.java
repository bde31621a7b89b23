/*
 * Finds outgoing messages for the current user that are still sending and whose recipient is set
 * but is not a valid JID, and passes each one to an invitation processor. The same filtered load
 * backs both hasPending and processPending, so every check repeats the full query and the
 * recipient setup. A message whose processing throws is stored as FAILED and is not scheduled
 * again here.
 */
package com.meltarix.portal.mobilemessenger.library.outbox.component;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.gateway.outbox.component.OutboxComponent;
import com.meltarix.portal.mobilemessenger.gateway.outbox.processor.OutboxItemProcessor;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class InviteMessageSendingOutboxComponent implements OutboxComponent {

    private static final String LOG_TAG = "InviteMessageSendingOutboxComponent";

    private final MessageDataManager messageDataManager;
    private final MessengerSettings messengerSettings;
    private final OutboxItemProcessor<ChatMessage> outboxProcessor;

    public InviteMessageSendingOutboxComponent(MessageDataManager messageDataManager, MessengerSettings messengerSettings, OutboxItemProcessor<ChatMessage> outboxProcessor) {
        this.messageDataManager = messageDataManager;
        this.messengerSettings = messengerSettings;
        this.outboxProcessor = outboxProcessor;
    }

    private void sendPendingInvitations() {
        List<ChatMessage> invitations = loadPendingInvitations();
        LogUtils.d(LOG_TAG, "Sending out " + invitations.size() + " pending invitations");
        for (ChatMessage chatMessage : invitations) {
            LogUtils.d(LOG_TAG, "Sending: " + chatMessage);
            try {
                outboxProcessor.process(chatMessage);
            } catch (final Exception e) {
                // A failure here is final for this component: the state becomes FAILED and no
                // retry job is scheduled, unlike the file component, which stores RETRY.
                chatMessage.setState(ChatMessage.State.FAILED);
                messageDataManager.updateMessage(chatMessage);
                LogUtils.d(LOG_TAG, "Failed to send message: " + chatMessage);

            }
        }
    }

    @Override
    public void processPending() {
        sendPendingInvitations();
    }

    @Override
    public boolean hasPending() {
        return loadPendingInvitations().size() > 0;
    }

    private List<ChatMessage> loadPendingInvitations() {
        List<ChatMessage> invitations = new ArrayList<>();
        List<ChatMessage> messages = messageDataManager.loadSendingOutgoingMessages(messengerSettings.getUserId());
        LogUtils.d(LOG_TAG, "all pending messages: " + messages);
        for (ChatMessage chatMessage : messages) {
            // The recipient is filled in from the chat before getTo is read, so the filter below
            // sees the chat's recipient.
            messageDataManager.initRecipientFromChat(chatMessage);
            // Messages with no recipient are dropped, and messages whose recipient passes the JID
            // check are not treated as invitations. Only messages with a non-null recipient that
            // fails the check are kept.
            if (chatMessage.getTo() != null && !StringUtils.isValidJid(chatMessage.getTo())) {
                invitations.add(chatMessage);
            }
        }
        LogUtils.d(LOG_TAG, "invitations: " + invitations);
        return invitations;
    }
}
