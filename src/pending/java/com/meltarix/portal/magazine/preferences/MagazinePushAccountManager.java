package com.meltarix.portal.magazine.preferences;

import com.meltarix.portal.account.Account;

import dagger.Reusable;

import java.util.List;

/**
 * Maps the stored push account id to an account, falling back to the first account of the app
 * brand.
 */
@Reusable
public class MagazinePushAccountManager {

    private MagazineAccountFilter magazineAccountFilter;

    public MagazinePushAccountManager(final MagazineAccountFilter magazineAccountFilter) {
        this.magazineAccountFilter = magazineAccountFilter;
    }


    /**
     * returns the stored push account ID, or else stores and returns the ID of the first account
     * matching the app brand.
     *
     * @param magazinePreferenceManager {@link MagazinePreferenceManager}
     * @return account ID, 0 or less if none is stored or found
     */
    public long getMagazinePushAccountId(final MagazinePreferenceManager magazinePreferenceManager) {
        long magazinePushAccountId = magazinePreferenceManager.getPushUserAccountId();

        // 0 or below counts as unset; this matches the 0 written by resetPushUserAccountId.
        if (magazinePushAccountId <= 0) {
            List<Account> magazineAccounts = magazineAccountFilter.getBrandMatchingAccounts();

            if (magazineAccounts.size() > 0) {
                // Here the first brand match is taken, not the pay user that
                // getBestMatchingAccountForAuthentication prefers.
                magazinePushAccountId = magazineAccounts.get(0).getId();
                magazinePreferenceManager.setPushUserAccountId(magazinePushAccountId);
            }
        }

        return magazinePushAccountId;
    }

}
