/*
 * Base for account events: it keeps the account given at construction and returns it from
 * getAccount, storing it as given with no null check.
 */
package com.meltarix.portal.android.onlinestorage.account.events;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount;

public class GenericAccountEvent {
    private final OnlineStorageAccount account;

    public GenericAccountEvent(OnlineStorageAccount account) {
        this.account = account;
    }

    public OnlineStorageAccount getAccount() {
        return account;
    }
}
