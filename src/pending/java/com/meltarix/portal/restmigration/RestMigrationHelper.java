/*
 * Decides which stored accounts move to REST and deletes the duplicates around them. Accounts are
 * grouped by email address. A group is kept only if one of its IMAP accounts has a provider, found
 * by the address's domain, whose incoming URI scheme starts with rest. getAccountsToMigrate then
 * picks at most one account per group and deletes the other members through AccountHelper, while
 * cleanAccountsInBrokenState prunes surplus REST and IMAP accounts. updateAccountMap must run
 * first, because the other methods read the map it builds.
 */
package com.meltarix.portal.restmigration;

import android.content.Context;
import android.net.ConnectivityManager;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.helper.AccountHelper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.setup.AccountProviderDetector;
import com.meltarix.portal.ui.login.legacy.setup.Provider;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

public class RestMigrationHelper {
    /**
     * Maps each email to the accounts that share it. It starts empty, so isMigrationNeeded returns
     * false until updateAccountMap has run.
     */
    private Map<String, List<Account>> accountMap = new HashMap<>();
    @Inject
    Preferences preferences;
    @Inject
    Context context;

    public RestMigrationHelper() {
        ComponentProvider.getApplicationComponent().inject(this);
    }

    public void updateAccountMap() throws IOException {
        Account[] accounts = preferences.getAccounts();
        updateAccounts(accounts);
    }

    Map<String, List<Account>> getAccountMap() {
        return accountMap;
    }

    /**
     * The map is built and stripped in a local copy and swapped in only at the end, so an
     * IOException from a provider lookup leaves the previous map in place.
     */
    void updateAccounts(Account[] accounts) throws IOException {
        HashMap<String, List<Account>> accountMap = new HashMap<>();
        for (Account account : accounts) {
            String email = account.getEmail();
            List<Account> accountsForEmail = accountMap.get(email);
            if (accountsForEmail == null) {
                accountsForEmail = new ArrayList<>();
                accountMap.put(email, accountsForEmail);
            }
            accountsForEmail.add(account);
        }
        stripAccountMap(accountMap);
        this.accountMap = accountMap;
    }

    void stripAccountMap(Map<String, List<Account>> accountMap) throws IOException {
        List<String> removeKeys = new ArrayList<>();
        Set<Map.Entry<String, List<Account>>> entries = accountMap.entrySet();
        // Keys are collected first and removed in a second loop, because removing from a HashMap
        // while iterating its entry set throws ConcurrentModificationException.
        for (Map.Entry<String, List<Account>> emailKey : entries) {
            List<Account> accounts = emailKey.getValue();
            if (!isMigrationableEmailAccount(accounts)) {
                removeKeys.add(emailKey.getKey());
            }
        }
        for (String removeKey : removeKeys) {
            accountMap.remove(removeKey);
        }
    }

    private boolean isMigrationableEmailAccount(List<Account> accounts) throws IOException {
        for (Account account : accounts) {
            if (isImapAccount(account) && this.hasRestCapabilities(account)) {
                return true;
            }
        }
        return false;
    }

    boolean hasRestCapabilities(Account account) throws IOException {
        String email = account.getEmail();
        String domain = email;
        if (domain.indexOf('@') > -1) {
            domain = domain.substring(domain.indexOf('@') + 1);
        }
        Provider provider = getProvider(domain);
        return provider != null && isRestURI(provider.getIncomingUriTemplate());
    }

    Provider getProvider(String domain) throws IOException {
        AccountProviderDetector providerDetector = new AccountProviderDetector(context.getResources(),
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        return providerDetector.findProviderForDomain(domain);
    }

    boolean isRestURI(URI incomingUriTemplate) {
        // This is a prefix match, so any scheme that begins with rest counts.
        return incomingUriTemplate != null && incomingUriTemplate.getScheme().startsWith("rest");
    }

    public boolean isMigrationNeeded() {
        if (!accountMap.isEmpty()) {
            List<Account> accountsToMigrate = getAccountsToMigrate();
            return !(accountsToMigrate.size() < 1);
        }
        return false;
    }

    public List<Account> getAccountsToMigrate() {
        List<Account> accountsToMigrate = new ArrayList<>();
        Set<Map.Entry<String, List<Account>>> entries = accountMap.entrySet();
        for (Map.Entry<String, List<Account>> emailKey : entries) {
            List<Account> accounts = emailKey.getValue();
            // A lone account is migrated only if it is IMAP.
            if (accounts.size() == 1) {
                Account account = accounts.get(0);
                if (isImapAccount(account)) {
                    accountsToMigrate.add(account);
                }
            } else {
                // For groups of two or more, this call also deletes the other accounts as a side
                // effect of building the result.
                Account accountToMigrate = getAccountToMigrateAndRemoveUnnecessary(accounts);
                if (accountToMigrate != null) {
                    accountsToMigrate.add(accountToMigrate);
                }
            }
        }
        return accountsToMigrate;
    }

    /**
     * Example: for [imapA, restB fully migrated, imapC], restB is kept, imapA and imapC are
     * removed, and null is returned. Without a fully migrated REST account, the first account in
     * list order is returned and all others are removed, whatever their store type. The list
     * passed in is modified.
     */
    Account getAccountToMigrateAndRemoveUnnecessary(List<Account> accountsForEmail) {
        if (accountsForEmail.isEmpty()) return null;
        Account accountToMigrate = null;
        // remove all unnecessary
        Account restAccount = getRestAccount(accountsForEmail);
        if (restAccount != null) {
            accountsForEmail.remove(restAccount);
            removeAllAccounts(accountsForEmail);
        } else {
            accountToMigrate = accountsForEmail.get(0);
            if (accountToMigrate != null) {
                accountsForEmail.remove(accountToMigrate);
                removeAllAccounts(accountsForEmail);
            }
        }
        return accountToMigrate;
    }

    private void removeAllAccounts(List<Account> accountsForEmail) {
        for (Account account : accountsForEmail) {
            removeAccount(account);
        }
    }

    /**
     * Returns the first account that uses the REST store and is marked fully migrated, or null if
     * there is none.
     */
    private Account getRestAccount(List<Account> accountsForEmail) {
        for (Account account : accountsForEmail) {
            if (account.isUsingRestStore()) {
                if (account.isFullyMigratedREST()) {
                    return account;
                }
            }
        }
        return null;
    }

    /**
     * In each group, keeps the first fully migrated REST account and the first IMAP account. Later
     * ones, and REST accounts that are not fully migrated, are queued for deletion. The kept IMAP
     * account is also deleted when a REST account was kept. Accounts that are neither REST nor
     * IMAP are left alone, and deletion runs only after the whole scan.
     */
    public void cleanAccountsInBrokenState() {
        List<Account> accountsToDelete = new ArrayList<>();
        Set<Map.Entry<String, List<Account>>> entries = accountMap.entrySet();
        for (Map.Entry<String, List<Account>> emailKey : entries) {
            List<Account> accounts = emailKey.getValue();
            Account restOfAccounts = null;
            Account account_with_restCap = null;
            for (Account account : accounts) {
                if (account.isUsingRestStore()) {
                    if (account.isFullyMigratedREST() && account_with_restCap == null) {
                        account_with_restCap = account;
                    } else {
                        accountsToDelete.add(account);
                    }
                } else {
                    if (isImapAccount(account)) {
                        if (restOfAccounts == null) {
                            restOfAccounts = account;
                        } else {
                            accountsToDelete.add(account);
                        }
                    }
                }
            }
            if (account_with_restCap != null) {
                if (restOfAccounts != null) {
                    accountsToDelete.add(restOfAccounts);
                }
            }
        }

        for (Account account : accountsToDelete) {
            removeAccount(account);
        }
    }

    /**
     * Failures are logged and swallowed, so loops over several accounts carry on with the next
     * one.
     */
    public void removeAccount(Account accountToRemove) {
        try {
            AccountHelper.removeAccount(context, accountToRemove);
        } catch (Exception e) {
            Timber.w(e, "error while removing account");
        }
    }

    /**
     * The store type comes from the store URI's prefix; a null account or null URI counts as not
     * IMAP.
     */
    boolean isImapAccount(Account account) {
        if (account == null) return false;
        String uriForDirection = account.getStoreUri();
        return uriForDirection != null && uriForDirection.startsWith("imap");
    }

    /**
     * Logs and returns false instead of throwing when setting the flag or saving fails.
     */
    public boolean setAccountIsFullyMigrated(Account restAccount, boolean isFullyMigrated) {
        try {
            restAccount.setFullyMigratedREST(isFullyMigrated);
            restAccount.save(preferences, true);
            return true;
        } catch (Exception e) {
            Timber.e(e, "setAccountIsFullyMigrated exception");
            return false;
        }
    }
}
