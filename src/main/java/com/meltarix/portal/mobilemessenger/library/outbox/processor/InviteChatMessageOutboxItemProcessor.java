/*
 * Sends an invitation for one chat message to the address in its recipient field and blocks until
 * the send finishes. The message is stored as IN_PROGRESS first. If any step throws a
 * RuntimeException, the message is stored as FAILED, the error is reported as a handled crash and
 * logged, and nothing is rethrown to the caller.
 */
package com.meltarix.portal.mobilemessenger.library.outbox.processor;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.gateway.outbox.processor.OutboxItemProcessor;
import com.meltarix.portal.mobilemessenger.library.manager.InvitationProcessManager;

import javax.inject.Inject;

public class InviteChatMessageOutboxItemProcessor implements OutboxItemProcessor<ChatMessage> {

    private static final String LOG_TAG = "InviteChatMessageOutboxItemProcessor";

    private final InvitationProcessManager processManager;
    private final MessageDataManager messageDataManager;

    @Inject
    public InviteChatMessageOutboxItemProcessor(InvitationProcessManager processManager, MessageDataManager messageDataManager) {
        this.processManager = processManager;
        this.messageDataManager = messageDataManager;
    }

    @Override
    public void process(ChatMessage chatMessage) {
        try {
            chatMessage.setState(ChatMessage.State.IN_PROGRESS);
            messageDataManager.updateMessage(chatMessage);
            // await blocks the calling thread, so in an outbox pass each invitation is sent one
            // after another.
            processManager.sendInvite(chatMessage.getTo(), chatMessage).await();
        } catch (RuntimeException exception) {
            chatMessage.setState(ChatMessage.State.FAILED);
            messageDataManager.updateMessage(chatMessage);
            LogUtils.submitHandledCrash(exception, "Failed to resend invitation");
            LogUtils.e(LOG_TAG, "Failed to resend invitation", exception);
        }

    }
}
