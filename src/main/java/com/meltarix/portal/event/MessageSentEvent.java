/*
 * Immutable value pairing an account with a mail id; both are set once in the constructor and read
 * back through getters.
 */
package com.meltarix.portal.event;

import com.meltarix.portal.account.Account;

public class MessageSentEvent {

    private final Account account;
    private final long mailId;

    public MessageSentEvent(final Account account, final long mailId) {
        this.mailId = mailId;
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }

    public long getMailId() {
        return mailId;
    }
}
