package com.meltarix.davsync.syncservice;

import android.accounts.Account;

/**
 * Interface for setting up and tearing down sync.
 */
public interface SyncSetup
{
    /**
     * Checks whether the sync is enabled for the given account ({@link Account}).
     *
     * @param androidAccount
     *         The Account in question.
     * @return <code>true</code> if sync is enabled, <code>false</code> otherwise.
     */
    boolean isSyncEnabled(Account androidAccount);

    /**
     * En/dis-ables sync for the given account.
     *
     * @param androidAccount
     *         The Account in question.
     * @param enable
     *         Enables (<code>true</code>) the Account or disables (<code>false</code>) the Account.
     */
    void updateSyncEnabled(Account androidAccount, boolean enable);

    /**
     * Wipe and reset everything that has to do with this account.
     */
    void wipe(Account androidAccount);

    /**
     * Get the Android contacts/calendar store.
     *
     * @return The authority
     */
    String authority();
}
