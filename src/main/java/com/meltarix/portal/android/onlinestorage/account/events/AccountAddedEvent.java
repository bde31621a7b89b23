/*
 * Marks the addition of an account; GenericAccountEvent keeps the account, and this class adds no
 * state.
 */
package com.meltarix.portal.android.onlinestorage.account.events;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount;

public class AccountAddedEvent extends GenericAccountEvent {

    public AccountAddedEvent(OnlineStorageAccount account) {
        super(account);
    }
}
