/*
 * Removes mail accounts whose linked Android account of the app's account type has disappeared.
 * Each handled intent reads the current Android accounts of that type into a set, then checks
 * every available mail account against it. Mail accounts not flagged as having an Android account
 * are only logged and left in place.
 */
package com.meltarix.portal.k9ui.service;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.IntentService;
import android.content.Intent;

import com.melletix.k9.Preferences;
import com.melletix.k9.R;
import com.meltarix.portal.helper.AccountHelper;
import com.meltarix.portal.injection.ComponentProvider;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import timber.log.Timber;

/**
 * Check the Android accounts and trigger account removal if the android account has been removed.
 */
public final class AndroidAccountUpdateHandlerService extends IntentService {
    /**
     * Create account handler.
     */
    public AndroidAccountUpdateHandlerService() {
        super("AccountSync");
    }

    @Override
    public void onCreate() {
        // The mail application's after-create initialization runs before the base IntentService's
        // onCreate.
        ComponentProvider.getApplicationComponent().getMailApplication().initAfterOnCreate();
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final Preferences preferences = Preferences.getPreferences(this);
        final AccountManager am = AccountManager.get(this);
        // A HashSet gives constant-time contains checks, and Android accounts compare equal by
        // name and type.
        final Set<Account> accounts = new HashSet<>(
                Arrays.asList(am.getAccountsByType(getString(R.string.account_type))));

        final Collection<com.melletix.k9.Account> mailAccounts = preferences.getAvailableAccounts();
        for (com.melletix.k9.Account account : mailAccounts) {
            // The account built from the mail account is matched by name and type. So a flagged
            // mail account is removed only when no Android account of that type has the same name.
            if (account.hasAndroidAccount() && !accounts.contains(account.getShallowAndroidAccount(this))) {
                Timber.d("Account for %s is missing - removing mail account.", account.getLoginName());
                // Mail accounts that are not flagged fall to the else branch even if no Android
                // account exists for them.
                AccountHelper.removeAccount(this, account);
            } else {
                Timber.d("Account for %s never existed or still exists", account.getLoginName());
            }
        }
    }
}
