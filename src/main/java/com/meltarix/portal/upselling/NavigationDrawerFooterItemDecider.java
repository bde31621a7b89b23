/*
 * Decides whether the navigation drawer footer shows upselling: the disable flag must be off, an
 * account and a non-empty mail address must be present, and the app brand, account type and brand
 * names must all pass.
 */
package com.meltarix.portal.upselling;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.lib.brand.Brand;
import com.meltarix.portal.android.lib.string.StringUtils;

public class NavigationDrawerFooterItemDecider {

    public boolean shouldShowUpselling(
            String mailAddress,
            Account currentAccount,
            int appBrand,
            boolean upsellingDisabled) {

        if (upsellingDisabled) {
            return false;
        }

        boolean showUpselling = false;
        // A null account or empty address returns false before any brand check, so a null account
        // is never dereferenced.
        if (currentAccount != null && !StringUtils.isEmpty(mailAddress)) {

            int accountBrand = currentAccount.getBrand();
            if (brandSupportsUpselling(appBrand)
                    && accountSupportsUpselling(currentAccount)
                    && brandMatchesAccountBrand(accountBrand, appBrand)) {
                showUpselling = true;
            }
        }
        return showUpselling;
    }

    private boolean accountSupportsUpselling(Account currentAccount) {
        return currentAccount.isGMXNet()
                || currentAccount.isWEBDE()
                || currentAccount.isMailcom();
    }

    /**
     * Compares brand names rather than raw ints, so two different brand codes with the same app
     * brand name still match.
     */
    private boolean brandMatchesAccountBrand(int accountBrand, int appBrand) {
        return StringUtils.areEqual(Brand.getAppBrandName(accountBrand),
                Brand.getAppBrandName(appBrand));
    }

    // brands 3 and 4 never show upselling
    private boolean brandSupportsUpselling(int appBrand) {
        return 3 != appBrand &&
                4 != appBrand;
    }

}
