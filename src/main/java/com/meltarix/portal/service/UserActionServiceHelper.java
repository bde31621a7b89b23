package com.meltarix.portal.service;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.types.AccountTypes;
import com.meltarix.portal.core.controller.rest.PushManager;

import timber.log.Timber;

/**
 * Helper class for the user action service.
 */
public class UserActionServiceHelper {

    private final PushManager pushManager;

    private final Preferences preferences;

    /**
     * Constructor.
     * @param pushManager The push manager. Must not be {@code null}.
     * @param preferences The preferences manager. Must not be {@code null}.
     */
    public UserActionServiceHelper(
            final PushManager pushManager,
            final Preferences preferences) {
        this.pushManager = pushManager;
        this.preferences = preferences;
    }

    /**
     * @return The account for given identifier.
     */
    public Account getAccount(final String uuid) {
        return preferences.getAccount(uuid);
    }

    /**
     * @param accountId The id of the account.
     * @return The account object.
     */
    public Account getAccount(final long accountId) {
        return preferences.getAccount(accountId);
    }

    /**
     * Notifies the account for user interaction.
     * @param accountId The account id.
     */
    public void accountEntered(final long accountId) {
        // the default value means no account was given
        if (accountId != PersistentCommandEnqueuer.DEFAULT_VALUE) {
            // One timestamp is shared so that all accounts updated in the loop get the same value.
            long now = System.currentTimeMillis();
            // the unified account id: timestamp for all accounts shall be updated
            if (accountId == AccountTypes.UNIFIED_ACCOUNT_ID) {
                for (Account account : preferences.getAccounts()) {
                    account.setLastTimeUserEnteredAccount(now);
                    // Each account is saved on its own, so a failure partway through leaves
                    // earlier accounts already updated.
                    account.save(preferences);
                }
            }
            // update the timestamp of the selected account only
            else {
                Account account = getAccount(accountId);
                if (account != null) {
                    account.setLastTimeUserEnteredAccount(now);
                    account.save(preferences);
                }
            }
        }
    }

    /**
     * Sets up the push service for given account.
     * @param accountId The account id.
     */
    public void setupPushing(final long accountId) {
        Account account = preferences.getAccount(accountId);
        // Accounts that do not use push are logged the same way as missing ones, so the warning
        // does not tell the two cases apart.
        if (account != null && account.isUsingPush()) {

                // The flag passed as true is forwarded to the push manager unchanged.
                pushManager.setupPushing(account, true);

        } else {
            Timber.w("setupPushing called on invalid account");
        }
    }
}
