/*
 * Marks an account being selected; GenericAccountEvent keeps the account, and this class adds no
 * fields.
 */
package com.meltarix.portal.android.onlinestorage.account.events;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount;

public class AccountSelectedEvent  extends GenericAccountEvent {

    public AccountSelectedEvent(OnlineStorageAccount account) {
        super(account);
    }

}
