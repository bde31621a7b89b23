package com.meltarix.portal.event;

import com.meltarix.portal.account.Account;

/**
 * Posted after a message is sent, with the id of the mail that was sent.
 */
public class MessageSentCompletedEvent extends MessageSentEvent {

    public MessageSentCompletedEvent(Account account, long mailId) {
        super(account, mailId);
    }
}
