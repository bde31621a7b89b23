/*
 * Decides from a message's timestamp whether it is too old to resend, and marks such messages
 * FAILED.
 */
package com.meltarix.portal.mobilemessenger.gateway.outbox.processor;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;

public class ChatMessageTimeoutManager implements TimeoutManager<ChatMessage> {

    private final MessageDataManager messageDataManager;

    private final long timeout;

    public ChatMessageTimeoutManager(MessageDataManager messageDataManager, long timeout) {
        this.messageDataManager = messageDataManager;
        this.timeout = timeout;
    }

    @Override
    public boolean isTimedOut(ChatMessage chatMessage) {
        long messageTime = chatMessage.getTime();
        long now = System.currentTimeMillis();
        // The test is strictly greater and compares milliseconds from currentTimeMillis: with a
        // timeout of 60000, a message at time 1000 is still live at now 61000 and timed out at
        // 61001.
        return now - messageTime > timeout;
    }

    @Override
    public void discard(ChatMessage item) {
        item.setState(ChatMessage.State.FAILED);
        messageDataManager.updateMessage(item);
    }
}
