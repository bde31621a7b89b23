package com.meltarix.portal.magazine.preferences;

import android.app.Application;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.brand.Brand;
import com.meltarix.portal.android.lib.brand.BrandHelper;
import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.manager.PayMailManager;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Filter for account matching.
 * If there are multiple matching accounts the first pay user is taken.
 */
@Reusable
public class MagazineAccountFilter {
    private final Application application;
    private final Preferences preferences;
    private final PayMailManager payMailManager;

    /**
     * Constructor defines mandatory dependencies.
     *
     * @param application    {@link Application}
     * @param preferences    {@link Preferences}
     * @param payMailManager {@link PayMailManager}
     */
    public MagazineAccountFilter(final Application application, final Preferences preferences,
                                 final PayMailManager payMailManager) {
        this.application = application;
        this.preferences = preferences;
        this.payMailManager = payMailManager;
    }

    /**
     * Find right account to be used for authentication. Only accounts of the magazine app brand are considered:
     * <ul>
     * <li>1. The first pay user account among them</li>
     * <li>2. Otherwise the first of them in accounts order</li>
     * </ul>
     *
     * @return found {@link Account} or null if no account matches the app brand
     */
    public Account getBestMatchingAccountForAuthentication() {
        // Brand matching runs first, so a pay user of another brand is never chosen over a
        // non-paying account of this brand.
        final List<Account> magazineBrandAccounts = getBrandMatchingAccounts();

        // An empty list, because no accounts exist or none match the brand, yields null; callers
        // must handle that.
        if (magazineBrandAccounts.size() > 0) {
            final Account payAccount = getPayUser(magazineBrandAccounts);

            // The first match is the fallback when no account reports pay status 1, so list order
            // decides the result.
            return payAccount != null ? payAccount : magazineBrandAccounts.get(0);
        }

        return null;
    }

    /**
     * Returns accounts of magazine app brand.
     *
     * @return filtered {@link List} of {@link Account}
     */
    List<Account> getBrandMatchingAccounts() {
        // The result keeps the iteration order of getAvailableAccounts, which the first-match
        // choices in this class depend on.
        final Collection<Account> allAccounts = preferences.getAvailableAccounts();
        final List<Account> magazineBrandAccounts = new ArrayList<>(allAccounts.size());

        // The app brand is resolved once, outside the loop, and each account brand goes through
        // the same getAppBrandName mapping so both sides compare on the same form.
        final String appBrandName = Brand.getAppBrandName(BrandHelper.detectBrand(application));

        for (final Account account : allAccounts) {
            final String accountBrandName = Brand.getAppBrandName(account.getBrand());
            // areEqual does the comparison rather than calling equals on accountBrandName, which
            // may be null here.
            if (StringUtils.areEqual(accountBrandName, appBrandName)) {
                magazineBrandAccounts.add(account);
            }
        }

        return magazineBrandAccounts;
    }

    /**
     * return first pay user.
     *
     * @param magazineBrandAccounts {@link List} of all matching accounts
     * @return found {@link Account} or null
     */
    Account getPayUser(final List<Account> magazineBrandAccounts) {
        Account payUserAccount = null;

        // Only the first account with status 1 is returned; any later pay accounts are ignored.
        for (final Account account : magazineBrandAccounts) {
            // pay mail status 1 marks a pay user
            if (payMailManager.getPayMailStatus(account.getUuid()) == 1) {
                payUserAccount = account;
                break;
            }
        }

        return payUserAccount;
    }
}
