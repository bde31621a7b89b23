/*
 * Decides whether stored mail accounts must move from an IMAP store to a REST-based store, and
 * supplies the steps the migration flow uses to do it. checkForMigration reads two kinds of flag
 * from the "restmigration" shared preferences: one fully-migrated flag per brand, and one
 * accounts-available flag. When neither flag settles the question, a background task builds
 * accountMap (email address to eligible accounts), stores whether a migration is needed, and marks
 * brands with no eligible accounts as done. doMigrationIfNeeded then launches
 * RestMigrationActivity and stops MailService. The remaining protected methods choose which
 * account to keep per address, find addresses holding both REST and IMAP accounts, copy the outbox
 * and settings, and remove IMAP accounts. accountMap is null until updateAccountMap (or
 * setAccountMap) runs, so isMigrationNeeded and setBrandsFullyMigratedNotInAccountMap depend on
 * that call coming first.
 */
package com.meltarix.portal.k9ui.restmigration;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.melletix.k9.Account;
import com.melletix.k9.Preferences;
import com.melletix.k9.activity.setup.AccountProviderDetector;
import com.melletix.k9.activity.setup.AccountSetupHelper;
import com.melletix.k9.activity.setup.Provider;
import com.melletix.k9.mail.CertificateValidationException;
import com.melletix.k9.mail.FetchProfile;
import com.melletix.k9.mail.Message;
import com.melletix.k9.mail.store.LocalStore;
import com.melletix.k9.service.MailService;
import com.meltarix.portal.android.lib.brand.Brand;
import com.meltarix.portal.android.lib.login.BadCredentialsException;
import com.meltarix.portal.android.lib.smartdrive.request.SmartDriveException;
import com.meltarix.portal.commands.CommandException;
import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.helper.AccountHelper;
import com.meltarix.portal.helper.LoginLogicHelper;
import com.meltarix.portal.helper.NetworkUtils;
import com.meltarix.portal.injection.ComponentProvider;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;

import timber.log.Timber;

public class RestMigrationHelper {

    /**
     * 900000 ms is 15 minutes; checkMigrationDelay blocks a new migration until this much time has
     * passed since the failure time stored under LAST_MIGRATION_ERROR.
     */
    private static final int MIN_TIME_AFTER_FAILED_MIGRATION = 900000;

    /**
     * Name of the private preferences file that holds the per-brand flags and the
     * accounts-available flag.
     */
    public static final String SHAREDPREFERENCES_RESTMIGRATION = "restmigration";
    public static final String PREFERENCE_ACCOUNTS_AVAILABLE_FOR_MIGRATION = "ACCOUNTS_AVAILABLE_FOR_MIGRATION";
    /**
     * Never used as a key alone: each brand's flag is stored under the brand name plus "." plus
     * this string.
     */
    public static final String PREFERENCE_BRAND_FULLY_MIGRATED = "BRAND_FULLY_MIGRATED";

    /**
     * Static, so it is shared by every helper instance. doMigrationIfNeeded sets it to false when
     * there is no network or when it launches the migration, and nothing in this class sets it
     * back to true.
     */
    public static boolean IS_MIGRATION_ALLOWED = true;
    /**
     * Read through isInMigration and written only through setIsInMigration; the helper itself
     * never calls the setter.
     */
    private static boolean IS_MIGRATION_RUNNED = false;

    private final Context context;
    /**
     * Email address mapped to the accounts eligible for migration; null until updateAccountMap
     * runs.
     */
    private Map<String, List<Account>> accountMap;


    /**
     * Filled by the inject call in the constructor; createRestAccount fetches its factory from
     * ComponentProvider instead.
     */
    @Inject
    CommandFactory commandFactory;


    public RestMigrationHelper(Context context) {
        // Injection runs before the context is stored and does not depend on it.
        ComponentProvider.getApplicationComponent().inject(this);
        this.context = context;
    }

    public static boolean isInMigration() {
        return IS_MIGRATION_RUNNED;
    }

    protected static void setIsInMigration(boolean isInMigration) {
        RestMigrationHelper.IS_MIGRATION_RUNNED = isInMigration;
    }

    /**
     * Checks the accounts if a migration is needed. It does an async check in the background. Start the migration
     * process if needed.
     *
     * @return true if a migration was started.
     */
    public boolean checkForMigration() {
        boolean result = false;
        if (allBrandsFullyMigrated()) {
            Timber.i("All Brands fully migrated no need to check the accounts");
        } else if (accountsAvailableforMigration() || allBrandsFullyMigrated()) {
            Timber.i("Migration will start because we have accounts to migrate ");
            result = doMigrationIfNeeded();
        } else {
            Timber.i("Background check will start and search for accounts to migrate");
            // The task only writes flags and never starts the migration, so this call returns
            // false; a later checkForMigration acts on the flag it stores.
            new CheckForMigrationTask().execute(this);
        }
        return result;
    }

    /**
     * Returns all managed accounts, which are valid for the migration process. Valid means the accounts access has to
     * be a REST connection and at least one IMAP account exists for the email address.
     *
     * @param context The context
     * @param accounts the accounts to check
     * @return a Map where the email address is mapped to a list of valid accounts.
     */
    protected Map<String, List<Account>> updateAccounts(Context context, Account[] accounts) {
        // Groups eligible accounts by email address. Accounts already flagged fully migrated are
        // skipped, so after setAccountIsFullyMigrated an account no longer shows up here.
        Map<String, List<Account>> accountsMap = new HashMap<>();
        try {
            for (Account account : accounts) {
                if (!account.isFullyMigratedREST()) {
                    boolean isValidForMigration = isValidForMigration(account, context);
                    if (isValidForMigration) {
                        String address = account.getEmail();
                        // Several accounts with the same address end up in one list, e.g. an IMAP
                        // and a REST account for the same mailbox.
                        if (accountsMap.containsKey(address)) {
                            accountsMap.get(address).add(account);
                        } else {
                            List<Account> acList = new ArrayList<>();
                            acList.add(account);
                            accountsMap.put(address, acList);
                        }
                    } else {
                        Timber.i("Restmigration is not needed for " + account.getName() + " was not valid for migration");
                    }
                }
            }
            // Drops addresses that have no IMAP account, because those have nothing to migrate.
            stripAccountMap(accountsMap);
        } catch (Resources.NotFoundException e) {
            Timber.e(e, "Can not find resources");
        }
        return accountsMap;
    }

    /**
     * Removes the email addresses without any imap account from the map
     *
     * @param accountMap email addresses mapped to their accounts
     */
    protected void stripAccountMap(Map<String, List<Account>> accountMap) {
        // Keys are gathered first and removed afterwards, because removing entries while iterating
        // values() would fail.
        List<String> accountsToRemove = new ArrayList<>();
        for (List<Account> accountList : accountMap.values()) {
            boolean removeAccount = true;
            for (Account acc : accountList) {
                if (isImapAccount(acc)) {
                    removeAccount = false;
                }
            }
            if (removeAccount) {
                // Each list holds at least one account, since updateAccounts creates a list only
                // when adding to it; the first account's email is also the map key.
                accountsToRemove.add(accountList.get(0).getEmail());
            }
        }

        for (String accountEmail : accountsToRemove) {
            accountMap.remove(accountEmail);
        }
    }

    /**
     * Checks if an account is valid for migration. Valid means the provider of the account uses a rest uri and the
     * brand of the account is within the list of the migrateable brands and not yet fully migrated
     *
     * @param account the account to check
     * @return true if the account is valid
     */
    protected boolean isValidForMigration(Account account, Context context) {
        boolean result = false;
        // Taken together, the two checks pass only for a brand that is in the migrated list and
        // whose stored flag is not set.
        if (isBrandMigrated(AccountHelper.getBrand(account)) && !isBrandOfAccountFullyMigrated(account)) {
            String email = account.getEmail();
            String domain = email.indexOf('@') > -1 ? email.substring(email.indexOf('@') + 1) : email;
            Provider provider = getProvider(domain, context);
            // An unknown domain (null provider) makes the account not eligible.
            if (provider != null) {
                URI incomingUri = provider.getIncomingUriTemplate();
                if (isRestURI(incomingUri)) {
                    result = true;
                }
            }
        }
        return result;
    }

    protected boolean isBrandMigrated(int brand) {
        // The int is boxed so that contains compares by value.
        return getListOfMigratedBrands().contains(Integer.valueOf(brand));
    }

    protected boolean isBrandOfAccountFullyMigrated(Account account) {
        List<Integer> brandsToMigrate = getListOfMigratedBrands();
        // Returns true for a brand outside the migrated list as well as for a listed brand whose
        // flag is stored.
        return !brandsToMigrate.contains(AccountHelper.getBrand(account)) || isBrandFullyMigrated(AccountHelper.getBrand(account));
    }

    protected List<Integer> getListOfMigratedBrands() {
        // A fresh list is built on every call, so callers such as
        // setBrandsFullyMigratedNotInAccountMap can remove entries without affecting later calls.
        List<Integer> brandsToSetFullyMigrated = new ArrayList<>();
        brandsToSetFullyMigrated.add(Integer.valueOf(6));
        brandsToSetFullyMigrated.add(Integer.valueOf(5));
        brandsToSetFullyMigrated.add(Integer.valueOf(2));
        brandsToSetFullyMigrated.add(Integer.valueOf(1));
        return brandsToSetFullyMigrated;
    }

    protected boolean allBrandsFullyMigrated() {
        boolean result = true;
        // Stops at the first brand without a stored flag; the result is true only when all four
        // listed brands are flagged.
        for (Integer brand : getListOfMigratedBrands()) {
            if (!isBrandFullyMigrated(brand.intValue())) {
                return false;
            }
        }
        return result;
    }

    protected boolean isBrandFullyMigrated(int brand) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHAREDPREFERENCES_RESTMIGRATION, Context.MODE_PRIVATE);
        // An absent key reads as false, so on a fresh install every brand counts as not migrated.
        return sharedPreferences.getBoolean(Brand.getName(brand) + "." + PREFERENCE_BRAND_FULLY_MIGRATED, false);
    }

    protected void setBrandFullyMigratedState(int brand, boolean fullyMigrated) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHAREDPREFERENCES_RESTMIGRATION, Context.MODE_PRIVATE);
        // commit writes synchronously; this method is also reached from the background task.
        sharedPreferences.edit().putBoolean(Brand.getName(brand) + "." + PREFERENCE_BRAND_FULLY_MIGRATED, fullyMigrated).commit();
        Timber.i("Brand: " + Brand.getName(brand) + " fully migrated " + fullyMigrated);
    }

    /**
     * Sets for migrateable brands, which are not in an accountMap, the PREFERENCE_BRAND_FULLY_MIGRATED to true (not
     * needed)
     */
    protected void setBrandsFullyMigratedNotInAccountMap() {
        // Brands that are represented in the map keep their current flag, and every other listed
        // brand is flagged true. Example: if the map's only address has a first account of brand
        // 5, then brands 6, 2 and 1 are flagged. A null or empty map flags all four.
        List<Integer> brandsToSetFullyMigrated = getListOfMigratedBrands();
        Map<String, List<Account>> accountsMap = getAccountMap();
        if (accountsMap != null && !accountsMap.isEmpty()) {
            for (List<Account> accountList : accountsMap.values()) {
                // Integer.valueOf makes this remove(Object) by value; a bare int would call
                // remove(int) and delete by index instead.
                brandsToSetFullyMigrated.remove(Integer.valueOf(AccountHelper.getBrand(accountList.get(0))));
            }
            Timber.i("Number of accounts which need an migration: " + accountsMap.size());
        }

        for (Integer brand : brandsToSetFullyMigrated) {
            setBrandFullyMigratedState(brand.intValue(), true);
        }
    }

    /**
     * After this, allBrandsFullyMigrated is false, so the next checkForMigration either starts
     * from the stored accounts-available flag or runs the background check again.
     */
    public void resetFullyMigratedBrands() {
        Timber.d("Resetting all brands to not fully migrated");
        for (Integer brand : getListOfMigratedBrands()) {
            setBrandFullyMigratedState(brand.intValue(), false);
        }
    }

    /**
     * Afterwards allBrandsFullyMigrated returns true, and checkForMigration stops at its first
     * branch.
     */
    protected void setApplicationFullyMigrated() {
        Timber.d("Setting all brands to fully migrated and set no accounts available for migration");
        for (Integer brand : getListOfMigratedBrands()) {
            setBrandFullyMigratedState(brand.intValue(), true);
        }
        setAccountsAvailableforMigrationState(false);
    }

    protected Provider getProvider(String domain, Context context) {
        // Kept as a separate method so the provider lookup can be overridden.
        return AccountProviderDetector.findProviderForDomainOnThread(domain, context);
    }

    protected Account[] getAccounts(Context context) {
        Preferences p = Preferences.getPreferences(context);
        Account[] accounts = p.getAccounts();
        return accounts;
    }

    /**
     * Checks if a URL scheme starts with rest
     *
     * @param incomingUriTemplate the uri to check
     * @return true if the uri starts with rest
     */
    protected boolean isRestURI(URI incomingUriTemplate) {
        // Only the prefix is checked, so any scheme beginning with "rest" counts as REST.
        return incomingUriTemplate != null && incomingUriTemplate.getScheme().startsWith("rest");
    }

    protected boolean isMigrationNeeded() {
        // A migration is needed when at least one address is eligible and no failure was recorded
        // in the last 15 minutes.
        return accountMap != null && !accountMap.isEmpty() && !checkMigrationDelay(context);
    }

    protected boolean checkMigrationDelay(Context context) {
        long lastFailedMigration = getLastFailedMigration(context);
        // Math.abs also treats a stored time up to 15 minutes in the future as recent. Example: a
        // failure 10 minutes ago gives 600000 < 900000, so the delay is active. The default of 0
        // gives a huge difference, so there is no delay.
        return Math.abs(System.currentTimeMillis() - lastFailedMigration) < MIN_TIME_AFTER_FAILED_MIGRATION;
    }

    protected long getLastFailedMigration(Context context) {
        // This value lives in the app-wide preferences, not in the "restmigration" file, and
        // setErrorOrBadConnection writes it.
        return Preferences.getPreferences(context).getPreferences().getLong("LAST_MIGRATION_ERROR", 0);
    }

    protected boolean accountsAvailableforMigration() {
        return context.getSharedPreferences(SHAREDPREFERENCES_RESTMIGRATION, Context.MODE_PRIVATE).getBoolean(PREFERENCE_ACCOUNTS_AVAILABLE_FOR_MIGRATION, false);
    }

    protected void setAccountsAvailableforMigrationState(boolean available) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHAREDPREFERENCES_RESTMIGRATION, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(PREFERENCE_ACCOUNTS_AVAILABLE_FOR_MIGRATION, available).commit();

        Timber.i("Accounts available for migration: " + available);
    }

    protected Account getDefaultAccount(Context context) {
        Account defaultAccount = Preferences.getPreferences(context).getDefaultAccount();
        return defaultAccount;
    }

    /**
     * An address with a single account is migrated only if that account is IMAP. An address with
     * several accounts goes through findAccountToMigrate and cleanAccounts, which may delete the
     * other accounts as a side effect.
     */
    protected List<Account> getAccountsToMigrate(Account defaultAccount, Map<String, List<Account>> accountMap, Context context) {
        List<Account> accountsToMigrate = new ArrayList<>();
        for (Map.Entry<String, List<Account>> entry : accountMap.entrySet()) {
            List<Account> accounts = entry.getValue();
            if (accounts.size() == 1) {
                if (isImapAccount(accounts.get(0))) {
                    accountsToMigrate.add(accounts.get(0));
                }
            } else {
                Account[] accountsArr = findAccountToMigrate(defaultAccount, accounts);
                Account restAccount = accountsArr[0];
                Account toMigrate = accountsArr[1];
                List<Account> tempAccountsToMigrate = cleanAccounts(restAccount, toMigrate, accounts, context);
                accountsToMigrate.addAll(tempAccountsToMigrate);
            }
        }
        return accountsToMigrate;
    }

    /**
     * When a REST account exists, every other account is passed to removeIMAPAccount and nothing
     * is returned for migration. Otherwise the chosen account is returned and the rest are
     * removed. When both are null, nothing happens.
     */
    protected List<Account> cleanAccounts(Account restAccount, Account toMigrate, List<Account> accounts, Context context) {
        List<Account> accountsToMigrate = new ArrayList<>();
        for (Account account : accounts) {
            if (restAccount != null) {
                if (!account.equals(restAccount)) {
                    // removeIMAPAccount deletes only accounts whose store URI starts with "imap",
                    // so other account types survive.
                    removeIMAPAccount(account, context);
                }
            } else {
                if (toMigrate != null) {
                    if (toMigrate.equals(account)) {
                        accountsToMigrate.add(account);
                    } else {
                        removeIMAPAccount(account, context);
                    }
                }
            }

        }
        return accountsToMigrate;
    }

    /**
     * The first REST account wins and ends the loop. Failing that, the default account is
     * preferred, and otherwise the first non-REST account is used. Example: with [imapA,
     * defaultImapB], imapA is picked first and then replaced by defaultImapB.
     */
    protected Account[] findAccountToMigrate(Account defaultAccount, List<Account> accounts) {
        Account restAccount = null;
        Account toMigrate = null;
        for (Account account : accounts) {
            if (account.isUsingRestStore()) {
                restAccount = account;
                break;
            } else if (account.equals(defaultAccount)) {
                toMigrate = account;
            } else if (toMigrate == null) {
                toMigrate = account;
            }
        }
        return new Account[]{restAccount, toMigrate};
    }

    /**
     * An address counts as broken when it has both a REST account not yet flagged migrated and an
     * IMAP account. The break adds each address at most once. A REST account already flagged
     * migrated sets neither flag here.
     */
    protected List<String> getAddressesInBrokenState(Map<String, List<Account>> map) {
        List<String> addressList = new ArrayList<String>();
        if (map != null) {
            for (Map.Entry<String, List<Account>> entry : map.entrySet()) {
                boolean hasRest = false;
                boolean hasImap = false;
                List<Account> accounts = entry.getValue();
                for (Account account : accounts) {
                    if (account.isUsingRestStore() && !account.isFullyMigratedREST()) {
                        hasRest = true;
                    } else if (isImapAccount(account)) {
                        hasImap = true;
                    }
                    if (hasImap && hasRest) {
                        addressList.add(entry.getKey());
                        break;
                    }
                }

            }
        }
        return addressList;
    }

    protected boolean isInBrokenState(Map<String, List<Account>> map) {
        return !getAddressesInBrokenState(map).isEmpty();
    }

    /**
     * For one address, keeps one REST and one IMAP account and lists the extras for deletion. The
     * first IMAP account is kept and any later ones are deleted. For REST, a kept account that is
     * already flagged migrated causes later REST accounts to be deleted; otherwise the earlier
     * kept account is deleted and replaced by the newer one.
     */
    protected List<Account> findAccountsToDelete(String emailAddress, Map<String, List<Account>> accountMap) {
        List<Account> accountsToDelete = new ArrayList<>();
        if (accountMap.containsKey(emailAddress)) {
            Account restAccount = null;
            Account imapAccount = null;

            List<Account> accountsForAddress = accountMap.get(emailAddress);
            if (accountsForAddress != null) {
                for (Account account : accountsForAddress) {
                    if (account.isUsingRestStore()) {
                        if (restAccount != null && restAccount.isFullyMigratedREST()) {
                            accountsToDelete.add(account);
                        } else {
                            if (restAccount != null) {
                                accountsToDelete.add(restAccount);
                            }
                            restAccount = account;
                        }
                    } else if (isImapAccount(account)) {
                        if (imapAccount == null) {
                            imapAccount = account;
                        } else {
                            accountsToDelete.add(account);
                        }
                    }
                }


                // After the loop, removeAdditionalAccount may add one of the two survivors to the
                // delete list.
                Account removeAdditionalAccount = removeAdditionalAccount(restAccount, imapAccount, !accountsToDelete.contains(imapAccount), !accountsToDelete.contains(restAccount));
                if (removeAdditionalAccount != null) {
                    accountsToDelete.add(removeAdditionalAccount);
                }
            }
        }
        return accountsToDelete;
    }

    /**
     * Acts only when both a REST and an IMAP account survive. If the REST account is flagged
     * migrated, the IMAP account is removed; otherwise the REST account is removed. Either one is
     * skipped if it is already on the delete list.
     */
    protected Account removeAdditionalAccount(Account restAccount, Account imapAccount, boolean isImapAccountNotRemoved, boolean isRestAccountNotRemoved) {
        Account accountToRemove = null;
        if (imapAccount != null && restAccount != null) {
            if (restAccount.isFullyMigratedREST()) {
                if (isImapAccountNotRemoved) {
                    accountToRemove = imapAccount;
                }
            } else {
                if (isRestAccountNotRemoved) {
                    accountToRemove = restAccount;
                }
            }
        }
        return accountToRemove;
    }

    /**
     * Applies the per-address rule to every broken address and combines the results into one list.
     */
    protected List<Account> findAccountsToDelete(Map<String, List<Account>> accountMap) {
        List<Account> accountsToDelete = new ArrayList<>();
        List<String> brokenAddresses = getAddressesInBrokenState(accountMap);
        for (String email : brokenAddresses) {
            accountsToDelete.addAll(findAccountsToDelete(email, accountMap));
        }
        return accountsToDelete;
    }

    /**
     * Credentials decoded from the IMAP store URI drive the automatic setup command. Success or
     * failure is reported through the two actions, and the return value is always true.
     */
    protected boolean createRestAccount(Account imapAccount, Action1 successfulAction, Action1<CommandException> errorAction)
            throws CertificateValidationException, SmartDriveException,
            InterruptedIOException, BadCredentialsException, CommandException {
        UsernameAndPassword usernameAndPassword = getUsernameAndPassword(imapAccount);
        Observable observable = ComponentProvider.getApplicationComponent().getCommandFactory().createAutomaticAccountSetupCommand(usernameAndPassword.username, usernameAndPassword.password);
        observable.subscribe(successfulAction, errorAction);
        return true;
    }

    /**
     * flag.result is true when the copy finishes, including when the outbox is empty, and false on
     * any exception. The same Flag object is returned.
     */
    protected Flag copyOutbox(Account imapAccount, Account restAccount, Flag flag) {
        try {
            LocalStore imapLocalStore = imapAccount.getLocalStore();
            LocalStore restLocalStore = restAccount.getLocalStore();
            LocalStore.LocalFolder imapOutbox = imapLocalStore.getFolder(imapAccount.getOutboxFolderName());
            LocalStore.LocalFolder restOutbox = restLocalStore.getFolder(restAccount.getOutboxFolderName());
            Message[] outgoingMessages = imapOutbox.getMessages(null);
            if (outgoingMessages.length > 0) {
                // Envelope and body are fetched into the messages before copyMessages is called.
                FetchProfile fp = new FetchProfile();
                fp.add(FetchProfile.Item.ENVELOPE);
                fp.add(FetchProfile.Item.BODY);
                imapOutbox.fetch(outgoingMessages, fp, null);
                imapOutbox.copyMessages(outgoingMessages, restOutbox);
            }
            flag.result = true;
        } catch (Exception e) {
            Timber.i(e, "Failed to move/copy message because storage is not available - trying again later.");
            flag.result = false;
        }
        return flag;
    }

    protected boolean isImapAccount(Account account) {
        boolean result = false;
        if (account != null) {
            String uri = account.getStoreUri();
            if (uri != null) {
                // Any store URI whose scheme starts with "imap" counts as IMAP.
                result = uri.startsWith("imap");
            }
        }
        return result;
    }

    protected boolean removeIMAPAccount(Account imapAccount, Context context) {
        // Passes no REST account, so contact-import setup is skipped.
        return removeIMAPAccount(imapAccount, null, context);
    }

    /**
     * A non-IMAP account is left in place but the result is still true; false is returned only
     * when an exception is thrown.
     */
    protected boolean removeIMAPAccount(Account imapAccount, Account restAccount, Context context) {
        boolean result = false;
        try {
            if (isImapAccount(imapAccount)) {
                AccountHelper.removeAccount(context, imapAccount);
            }
            if (restAccount != null) {
                updateAccountContactsImport(restAccount, context);
            }
            result = true;
        } catch (Exception e) {
            Timber.e(e, "removeIMAPAccount Exception");
        }
        return result;
    }

    /**
     * Takes the user info of the store URI and splits it on ':'. Two parts are read as user and
     * password. Otherwise parts 1 and 2 are used, e.g. "x:ann:secret" gives "ann" and "secret".
     * Percent-escapes are decoded, so "p%40ss" becomes "p@ss". Without user info, both values are
     * null.
     */
    protected UsernameAndPassword getUsernameAndPassword(Account account) {
        Uri uri = Uri.parse(account.getStoreUri());
        String mUsername = null;
        String mPassword = null;
        try {
            if (uri.getUserInfo() != null) {
                String[] userInfoParts = uri.getUserInfo().split(":");
                if (userInfoParts.length == 2) {
                    mUsername = URLDecoder.decode(userInfoParts[0], "UTF-8");
                    mPassword = URLDecoder.decode(userInfoParts[1], "UTF-8");
                } else {
                    mUsername = URLDecoder.decode(userInfoParts[1], "UTF-8");
                    mPassword = URLDecoder.decode(userInfoParts[2], "UTF-8");
                }
            }

        } catch (UnsupportedEncodingException e) {
            Timber.e(e, "GetRestAccount exception");
        }

        return new UsernameAndPassword(mUsername, mPassword);
    }

    protected boolean checkAccountPassword(Account account, Context context) {
        boolean tokenValid = false;
        UsernameAndPassword usernameAndPassword = getUsernameAndPassword(account);
        // Missing credentials give false without any network call.
        if (!TextUtils.isEmpty(usernameAndPassword.username) && !TextUtils.isEmpty(usernameAndPassword.password)) {
            try {
                // Index 1 of the split address is used as the domain for the provider lookup.
                String domain = AccountSetupHelper.splitEmail(account.getEmail())[1];
                Provider provider = AccountProviderDetector.findProviderForDomain(domain, context);
                String loginTocken = LoginLogicHelper.createToken(provider, usernameAndPassword.username, usernameAndPassword.password, context);
                // The password is valid when a non-empty token comes back; an IOException or
                // SmartDriveException is logged and yields false.
                tokenValid = !TextUtils.isEmpty(loginTocken);
            } catch (IOException e) {
                Timber.e(e, "AccountSetupHelper.createToken exception");
            } catch (SmartDriveException e) {
                Timber.e(e, "AccountSetupHelper.createToken exception");
            }
        }

        return tokenValid;

    }

    /**
     * Saving the flag makes updateAccounts skip this account on later checks.
     */
    protected boolean setAccountIsFullyMigrated(Account account, boolean isMigrated, Context context) {
        boolean result = false;
        try {
            account.setFullyMigratedREST(isMigrated);
            account.save(Preferences.getPreferences(context));
            result = true;
        } catch (Exception e) {
            Timber.e(e, "setAccountIsFullyMigrated exception");
        }
        return result;
    }

    protected boolean isServiceRunning(Context context, Class serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            // Integer.MAX_VALUE asks for all running services; a service matches by its fully
            // qualified class name.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    protected void setErrorOrBadConnection(Context context) {
        SharedPreferences.Editor editor = Preferences.getPreferences(context).getPreferences().edit();
        // getLastFailedMigration reads this timestamp, and isMigrationNeeded then refuses
        // migration for the next 15 minutes.
        editor.putLong("LAST_MIGRATION_ERROR", System.currentTimeMillis());
        editor.commit();
    }

    /**
     * Copies notification, vibrate, ringtone and ring settings, default-account status, push mode
     * and check interval to the new account, then saves it. A FIRST_CLASS folder push mode turns
     * on REST push. Any exception returns false, and the settings already changed stay unsaved by
     * this method.
     */
    protected boolean copySettings(Account oldAccount, Account newAccount, Context context) {
        boolean result = false;
        try {
            newAccount.setNotifyNewMail(oldAccount.isNotifyNewMail());
            newAccount.getNotificationSetting().setVibrate(oldAccount.getNotificationSetting().shouldVibrate());
            if (oldAccount.equals(Preferences.getPreferences(context).getDefaultAccount())) {
                Preferences.getPreferences(context).setDefaultAccount(newAccount);
            }
            newAccount.setUsingRestPush(oldAccount.getFolderPushMode() == Account.FolderMode.FIRST_CLASS);
            newAccount.getNotificationSetting().setRingtone(oldAccount.getNotificationSetting().getRingtone());
            newAccount.getNotificationSetting().setRing(oldAccount.getNotificationSetting().shouldRing());
            newAccount.setAutomaticCheckIntervalMinutes(oldAccount.getAutomaticCheckIntervalMinutes());
            newAccount.save(Preferences.getPreferences(context));
            result = true;
        } catch (Exception e) {
            Timber.e(e, "Settings migration exception");
        }
        return result;
    }

    public void updateAccountContactsImport(Account newAccount, Context context) {
        // The account's sync is initialized; removeIMAPAccount calls this when it is given a REST
        // account.
        newAccount.initializeSync(context,false);
    }

    protected boolean doMigrationIfNeeded() {
        boolean result = false;
        // Does nothing unless the stored accounts-available flag is true.
        if (accountsAvailableforMigration()) {
            if (!NetworkUtils.hasActiveNetworkConnection(context)) {
                // Without a network, the static flag is cleared, so a later call can start the
                // migration only if RestMigrationService is running.
                IS_MIGRATION_ALLOWED = false;
            } else if (IS_MIGRATION_ALLOWED || isServiceRunning(context, RestMigrationService.class)) {
                try {
                    // Cleared before launching, so that repeated calls do not open the activity
                    // again unless RestMigrationService is running.
                    IS_MIGRATION_ALLOWED = false;
                    Intent intent = new Intent(context, RestMigrationActivity.class);
                    context.startActivity(intent);

                    // MailService is stopped once the migration activity has been started.
                    Intent serviceToStop = new Intent(context, MailService.class);
                    context.stopService(serviceToStop);
                    result = true;
                } catch (Exception e) {
                    Timber.e(e, "doMigrationIfNeeded exception");
                }
            }
        }
        return result;
    }

    protected Map<String, List<Account>> getAccountMap() {
        return accountMap;
    }

    protected void setAccountMap(Map<String, List<Account>> accountMap) {
        this.accountMap = accountMap;
    }

    protected void updateAccountMap() {
        // Rebuilds the map from every stored account; when called from CheckForMigrationTask, this
        // runs on the background thread.
        setAccountMap(updateAccounts(context, getAccounts(context)));
    }

    /**
     * Holds the decoded store credentials; either value is null when the URI has no user info.
     */
    private static class UsernameAndPassword {
        public final String username;
        public final String password;

        public UsernameAndPassword(String username, String password) {
            this.username = username;
            this.password = password;
        }
    }

    /**
     * A non-static inner class: map work goes through the helper passed in, while flag writes use
     * the enclosing instance. checkForMigration passes itself, so both are the same object.
     */
    protected class CheckForMigrationTask extends AsyncTask<RestMigrationHelper, Void, Void> {

        /**
         * Updates the local variable and checks if the migration should be done.
         */
        @Override
        protected Void doInBackground(RestMigrationHelper... params) {
            // Any call without exactly one helper leaves all flags untouched.
            if (params.length == 1) {
                RestMigrationHelper restMigrationHelper = params[0];
                restMigrationHelper.updateAccountMap();
                if (restMigrationHelper.isMigrationNeeded()) {
                    // The next checkForMigration reads this flag to decide whether to start the
                    // migration directly.
                    setAccountsAvailableforMigrationState(true);
                } else {
                    setAccountsAvailableforMigrationState(false);
                }
                // Runs after the map is built, so brands without eligible accounts get flagged and
                // later checks can end at allBrandsFullyMigrated.
                restMigrationHelper.setBrandsFullyMigratedNotInAccountMap();
            }
            return null;
        }

    }
}
