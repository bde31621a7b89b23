/*
 * Marks the removal of an account; GenericAccountEvent keeps the account, and this class adds no
 * state.
 */
package com.meltarix.portal.android.onlinestorage.account.events;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount;

public class AccountRemovedEvent extends GenericAccountEvent {

    public AccountRemovedEvent(OnlineStorageAccount account) {
        super(account);
    }
}
