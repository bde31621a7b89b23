package com.meltarix.davsync.syncservice;

import android.accounts.Account;
import android.content.Context;

/**
 * Wipe all user data for a specific Account.
 */
public interface Wiper
{
    /**
     * Wipe all user data for the given account (e.g. contacts).
     */
    void wipe(Context context, Account account);
}
