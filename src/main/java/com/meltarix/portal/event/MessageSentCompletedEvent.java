package com.meltarix.portal.event;

import com.meltarix.portal.account.Account;

/**
 * Posted after a message is sent, with the jobs still queued for the account.
 */
public class MessageSentCompletedEvent extends MessageSentEvent {

    public MessageSentCompletedEvent(Account account, long numberOfRemainingJobs) {
        super(account, numberOfRemainingJobs);
    }
}
