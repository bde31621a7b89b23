package com.meltarix.portal.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.brand.BrandHelper;
import com.meltarix.portal.android.mail.account.data.AccountId;
import com.meltarix.portal.android.mail.maildrop.config.PayMailAdapter;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

/**
 * Statuses are cached in concurrent maps keyed by the same prefixed strings used in the shared
 * preferences file, so cache and disk share one key scheme.
 */
public class PayMailManager implements PayMailAdapter {

    private static final String PAY_MAIL_PREFS = "AndroidMail.Paymail";

    private final Map<String, Integer> cachedAdvertisementStatus = new ConcurrentHashMap<>();
    private final Map<String, Integer> cachedPayMailStatus = new ConcurrentHashMap<>();
    private final Context context;
    private final Preferences preferences;

    public PayMailManager(Context context, Preferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    /**
     * <p>Saves an advertisement "status" for a given account.</p>
     *
     * @param adFree the {@link AdvertisementStatus} to save
     * @param accountUuid account to set the status on
     */
    public void setAdvertisementStatus(final @AdvertisementStatus int adFree, final String accountUuid) {
        final String key = getAdFreeKeyFor(accountUuid);
        // The cache is updated before the asynchronous apply, so reads in this process see the new
        // value at once.
        cachedAdvertisementStatus.put(key, adFree);
        final SharedPreferences.Editor editor = context.getSharedPreferences(PAY_MAIL_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(key, adFree);
        editor.apply();
    }

    /**
     * Check all accounts for an ad free customer.
     *
     * @return true if one account has {@link AdvertisementStatus#HIDE_ADS} or {@link AdvertisementStatus#UNKNOWN}
     */
    public boolean isAdFreeCustomer() {
        final String[] accountUuids = getAllAccountUUIDs();

        for (String accountUuid : accountUuids) {
            final int status = getAdvertisementStatus(accountUuid);
            // UNKNOWN counts as ad free, and an account never written reads back as HIDE_ADS, so
            // any account without a stored status makes this true. With no accounts it returns
            // false.
            if (status == AdvertisementStatus.HIDE_ADS || status == AdvertisementStatus.UNKNOWN) {
                return true;
            }
        }

        return false;
    }

    @Deprecated
    public void setPayMailStatus(final @PayMailStatus int isPayMailAcct, final Account account) {
        setPayMailStatus(isPayMailAcct, account.getUuid());
    }

    /**
     * <p>Save a pay mail status for an account</p>
     *
     * @param payMail {@link PayMailStatus#PAY_USER} or {@link PayMailStatus#FREE_USER}
     * @param accountUuid account to set status
     */
    public void setPayMailStatus(final @PayMailStatus int payMail, final String accountUuid) {
        // Logs the account UUID and status at debug level.
        Timber.d("setPayMailStatus(" + accountUuid + ", " + payMail + ")");
        final String key = getPayMailKeyFor(accountUuid);
        cachedPayMailStatus.put(key, payMail);
        final SharedPreferences prefs = context.getSharedPreferences(PAY_MAIL_PREFS, Context.MODE_PRIVATE);
        if (prefs != null) {
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(key, payMail);
            editor.apply();
        }
    }

    /**
     * Check if at least one account is valid for PayMail.
     *
     * @return true if at least one account is valid for PayMail
     */
    public boolean isPayMailCustomer() {
        // With no accounts this returns false.
        for (String accountUUID : getAllAccountUUIDs()) {
            if (isPayMailCustomer(accountUUID)) {
                return true;
            }
        }

        return false;
    }

    private boolean isPayMailCustomer(final String accountUUid) {
        // A null UUID is treated as not paying instead of building a "paymail_null" key.
        return accountUUid != null && getPayMailStatus(accountUUid) == PayMailStatus.PAY_USER;
    }

    @Deprecated
    public boolean isPayMailAccount(final long accountId) {
        final Account acc = preferences.getAccount(accountId);

        if (acc == null) {
            return false;
        }

        // An account that is not found counts as not paying.
        return getPayMailStatus(acc.getUuid()) == PayMailStatus.PAY_USER;
    }

    /**
     * Delegates to the UUID check, so a null id returns false.
     */
    @Override
    public boolean isPayMailAccount(String accountId) {
        return isPayMailCustomer(accountId);
    }

    public boolean isPayMailAccount(AccountId accountId) {
        // Looks the account up by UUID first, so a UUID with a cached status but no account still
        // returns false.
        final Account acc = preferences.getAccount(accountId.getUuid());

        if (acc == null) {
            return false;
        }

        return getPayMailStatus(acc.getUuid()) == PayMailStatus.PAY_USER;
    }

    /**
     * Resets the internal storage. Should be called for example if the account list changes so that
     * the next access to any advertisement status is reloaded from disk.
     */
    public void invalidateAccountList() {
        // Only the advertisement cache is cleared; cached pay mail statuses stay until the process
        // restarts.
        cachedAdvertisementStatus.clear();
    }

    /**
     * Checks, if paymail can be upsold to the given account.
     * Check Covers:
     * - AppBrand (must allow upselling)
     * - Account (brand must be upsellable and match the app brand, no paymail customer)
     *
     * @param account the account to check.
     * @return true if upselling is possible, false otherwise or if the account is null
     */
    public boolean isUpsellingPossible(final Account account) {
        // The app brand comes from the package name, so it is recomputed on every call.
        final int appBrand = BrandHelper.detectBrand(context.getPackageName());
        if (account != null && isUpsellingAppBrandPossible(appBrand)) {
            final boolean upsellableAccount = isUpsellableAccount(account);
            // Both the account brand and the app brand must pass, and they must match each other.
            final boolean appBrandMatchAccountBrand = BrandHelper.isAppBrandMatchingBrand(account.getBrand(), appBrand);
            return upsellableAccount && appBrandMatchAccountBrand;
        }

        return false;
    }

    private boolean isUpsellableAccount(final Account account) {
        return isUpsellableBrand(account)
            && !isPayMailCustomer(account.getUuid());
    }

    /**
     * Checks, if storage can be upsold to the given account.
     * Check Covers:
     * - AppBrand (must allow upselling)
     * - Account (brand must be upsellable and match the app brand, no Mail.com, no paymail customer)
     *
     * @param account the account to check.
     * @return true if upselling is possible, false otherwise or if the account is null
     */
    public boolean isStorageUpsellingPossible(final Account account) {
        final int appBrand = BrandHelper.detectBrand(context.getPackageName());

        if (account != null && isUpsellingAppBrandPossible(appBrand)) {
            // Same as the pay mail check plus excluding Mail.com accounts.
            final boolean isStorageUpsellableAccount = isStorageUpsellableAccount((account));
            final boolean appBrandAccountBrandMatch = BrandHelper.isAppBrandMatchingBrand(account.getBrand(), appBrand);
            return isStorageUpsellableAccount && appBrandAccountBrandMatch;
        }

        return false;
    }

    private boolean isStorageUpsellableAccount(final Account account) {
        return isUpsellableBrand(account)
            && !account.isMailcom()
            && !isPayMailCustomer(account.getUuid());
    }

    private boolean isUpsellableBrand(final Account account) {
        // Only brand codes 2, 5 and 1 are upsellable; brand 0 is allowed for the app but not for
        // an account.
        return account.getBrand() == 2
            || account.getBrand() == 5
            || account.getBrand() == 1;
    }

    private String getAdFreeKeyFor(final String uuid) {
        // Locale.US keeps the key stable whatever the device locale; for example uuid "abc" gives
        // "ad_free_abc".
        return String.format(Locale.US, "ad_free_%s", uuid);
    }

    private String getPayMailKeyFor(final String uuid) {
        // For example uuid "abc" gives "paymail_abc"; the prefix keeps it apart from the ad key
        // for the same account.
        return String.format(Locale.US, "paymail_%s", uuid);
    }

    /**
     * Result has one entry per account in the order the preferences return them; no accounts gives
     * an empty array.
     */
    public String[] getAllAccountUUIDs() {
        final Account[] accounts = preferences.getAccounts();
        final String[] uuids = new String[accounts.length];
        for (int i = 0; i < accounts.length; i++) {
            uuids[i] = accounts[i].getUuid();
        }
        return uuids;
    }

    /**
     * This method loads the status for the given account UUID.
     * To avoid asking every time for the ad-status, a cache is used to store
     * the value and the disk is only accessed, if the value is not in the cache.
     *
     * @param uuid     uuid of the account to load the status for.
     * @return The ad-free status for the account with the given UUID.
     */
    public @AdvertisementStatus int getAdvertisementStatus(final String uuid) {
        // get ad-free status from cache or disk if not already in the cache
        return cachedAdvertisementStatus.computeIfAbsent(getAdFreeKeyFor(uuid),
            s ->
                context.getSharedPreferences(PAY_MAIL_PREFS, Context.MODE_PRIVATE)
                    .getInt(s, AdvertisementStatus.HIDE_ADS));
    }

    /**
     * Loads from cache, or from disk on first access. A missing entry reads as FREE_USER and is
     * cached, so only an explicit PAY_USER counts as paying.
     */
    public @PayMailStatus int getPayMailStatus(final String uuid) {
        // get pay mail status from cache or disk if not already in the cache
        return cachedPayMailStatus.computeIfAbsent(getPayMailKeyFor(uuid),
            s ->
                context.getSharedPreferences(PAY_MAIL_PREFS, Context.MODE_PRIVATE)
                    .getInt(s, PayMailStatus.FREE_USER));
    }

    /**
     * The app brand codes that allow upselling: 1, 0, 5 and 2.
     */
    private boolean isUpsellingAppBrandPossible(final int appBrand) {
        return appBrand == 1
            || appBrand == 0
            || appBrand == 5
            || appBrand == 2;
    }

}
