package com.meltarix.portal.event;

import com.meltarix.portal.account.Account;

/**
 * Event object carrying a single Account, set in the constructor and read through getAccount.
 */
public class DraftsAreOverLimitEvent {
    private final Account account;

    public DraftsAreOverLimitEvent(Account account) {
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }
}
