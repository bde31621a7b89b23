package com.meltarix.portal.android.onlinestorage.transfer.events;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount;

/**
 * <p>
 * Event triggered if a transfer contains a resource which can not be saved because the account quota limit has been reached .
 * </p>
 */
public class QuotaLimitReachedEvent {

    /**
     * The account whose quota stopped the transfer.
     */
    private final OnlineStorageAccount account;

    /**
     * <p>
     * Creates an instance of {@link QuotaLimitReachedEvent}.
     * </p>
     */
    public QuotaLimitReachedEvent(final OnlineStorageAccount account) {
        this.account = account;
    }

    public OnlineStorageAccount getAccount() {
        return account;
    }
}
