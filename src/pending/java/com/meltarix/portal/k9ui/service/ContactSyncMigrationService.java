/*
 * Aligns mail accounts with Android accounts of the app's account type and sets up contact sync
 * for them. For each available mail account it builds the matching Android account and records it.
 * If no matching Android account exists, sync is initialized. An account already flagged as having
 * an Android account reuses the contacts auto-sync flag of the account named by its email.
 * Otherwise the flag comes from whether a stored etag exists. A final pass removes every Android
 * account of that type that was not recorded.
 */
package com.meltarix.portal.k9ui.service;

import android.accounts.AccountManager;
import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.melletix.k9.Account;
import com.melletix.k9.Preferences;
import com.melletix.k9.R;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * Migrate mail accounts. Generates matching Android accounts and sets up contact sync.
 */
public final class ContactSyncMigrationService extends IntentService {
    /**
     * Create account service.
     */
    public ContactSyncMigrationService() {
        super("ContactMigration");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Timber.i("Condition met, migrating accounts");

        final String accountType = getString(R.string.account_type);
        final Preferences preferences = Preferences.getPreferences(this);
        final AccountManager am = AccountManager.get(this);
        final Collection<Account> mailAccounts = preferences.getAvailableAccounts();
        // Holds the built account of every mail account, existing or not, so the cleanup loop
        // keeps all of them.
        final Set<android.accounts.Account> mailAndroidAccounts = new HashSet<>();

        // migrate mail accounts
        final List<android.accounts.Account> androidAccounts = Arrays.asList(am.getAccountsByType(accountType));
        for (Account account : mailAccounts) {
            final android.accounts.Account androidAccount = account.getShallowAndroidAccount(this);
            mailAndroidAccounts.add(androidAccount);

            // Flagged as having an Android account, but none with this name exists, so it is
            // treated as a rename from the email-named account.
            if (account.hasAndroidAccount() && !androidAccounts.contains(androidAccount)) {
                // Rename android account
                Timber.i("Android account %s needs to be renamed to %s",
                        account.getEmail(),
                        account.getLoginName());
                // The contacts auto-sync setting of the email-named account is carried over. That
                // old account is then removed by the final loop unless it matches some mail
                // account.
                account.initializeSync(this,
                        ContentResolver.getSyncAutomatically(new android.accounts.Account(
                                account.getEmail(), accountType), "com.android.contacts"));
            } else if (!androidAccounts.contains(androidAccount)) {
                // initial setup of android account
                final SharedPreferences prefs = getSharedPreferences("SyncAdapter", 0);
                // Etags are kept per account UUID in the "SyncAdapter" preferences.
                final String etagKey = "Etag_for_account_" + account.getUuid();
                // A missing key yields "", which the next step reads as no prior contact sync.
                final String etag = prefs.getString(etagKey, "");
                Timber.d("Starting migration of contacts sync for account %s", account.getLoginName());
                // Sync starts enabled only when a non-empty etag was stored. For example, "" gives
                // false.
                account.initializeSync(this,
                        !TextUtils.isEmpty(etag));
                account.save(preferences);
                Timber.d("Migration of contacts sync of account %s complete",
                        account.getLoginName());
            }
        }

        // Remove potentially orphaned android accounts.
        for (android.accounts.Account androidAccount : am.getAccountsByType(accountType)) {
            // Accounts are queried again here, so ones created during the loop are seen. Any
            // account not built for a mail account is deleted.
            if (!mailAndroidAccounts.contains(androidAccount)) {
                // With no callback and no handler, the removal is requested without waiting for
                // its result.
                am.removeAccount(androidAccount, null, null);
            }
        }
    }
}
