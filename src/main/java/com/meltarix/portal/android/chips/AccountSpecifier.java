package com.meltarix.portal.android.chips;

import android.accounts.Account;

/**
 * Callback interface that pages should implement to receive the account which is currently active
 * as far as the user's concerned.
 */
public interface AccountSpecifier {
    /**
     * Passes the account that is active for the user to the implementing page.
     */
    void setAccount(Account account);
}
