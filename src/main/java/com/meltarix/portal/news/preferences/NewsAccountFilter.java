/*
 * Chooses which stored account the news feature uses. getBrandMatchingAccounts keeps the available
 * accounts whose app brand name equals that of the running app; getPayUser returns the first
 * account in a list whose pay mail status is 1; getBestMatchingAccount chains the two, preferring
 * a paying user and falling back to the first brand match. When several accounts qualify, the
 * order of the available accounts decides which one wins, and null means no account matches the
 * brand.
 */
package com.meltarix.portal.news.preferences;

import android.app.Application;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.brand.Brand;
import com.meltarix.portal.android.lib.brand.BrandHelper;
import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.manager.PayMailManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NewsAccountFilter {

    private final Application application;
    private final Preferences preferences;

    private final PayMailManager payMailManager;

    public NewsAccountFilter(Application application, Preferences preferences, PayMailManager payMailManager) {
        this.application = application;
        this.preferences = preferences;
        this.payMailManager = payMailManager;
    }

    /**
     * Gets the account that best matches the requirements for news.
     * @return account or null if none available
     */
    public Account getBestMatchingAccount() {
        List<Account> brandMatchingAccounts = getBrandMatchingAccounts();
        Account bestMatchingAccount = null;
        // Example: if A has status 0 and B has status 1, and both match the brand, B is returned;
        // if neither has status 1, A is returned as the first in the list.
        if (brandMatchingAccounts.size() > 0) {
            bestMatchingAccount = getPayUser(brandMatchingAccounts);
            if (bestMatchingAccount == null) {
                bestMatchingAccount = brandMatchingAccounts.get(0);
            }
        }
        return bestMatchingAccount;
    }

    public List<Account> getBrandMatchingAccounts() {
        Collection<Account> availableAccounts = preferences.getAvailableAccounts();
        // The capacity equals the number of available accounts, which is the largest the result
        // can be.
        List<Account> brandMatchingAccounts = new ArrayList<>(availableAccounts.size());

        // The brand is detected once per call. Both sides are compared as app brand names rather
        // than as raw brand values, so any brand values that map to the same name count as a
        // match.
        final String todaysBrand = Brand.getAppBrandName(BrandHelper.detectBrand(application));
        for (Account availableAccount : availableAccounts) {
            final String accountBrand = Brand.getAppBrandName(availableAccount.getBrand());
            if (StringUtils.areEqual(accountBrand, todaysBrand)) {
                brandMatchingAccounts.add(availableAccount);
            }
        }
        return brandMatchingAccounts;
    }

    public Account getPayUser(final List<Account> brandMatchingAccounts) {
        // Stays null when the list is empty or no account has status 1.
        Account account = null;
        for (Account possiblePayUser : brandMatchingAccounts) {
            // One status lookup is made per account until the first hit, so the cost grows with
            // the list length.
            int payMailStatus = payMailManager.getPayMailStatus(possiblePayUser.getUuid());
            // status 1 marks a paying mail user
            if (payMailStatus == 1) {
                account = possiblePayUser;
                break;
            }
        }
        return account;
    }
}
