/*
 * Picks the account that receives news pushes. A stored non-negative id is returned as is;
 * otherwise the first account from the filter's brand-matching list is stored and returned.
 */
package com.meltarix.portal.news.preferences;

import com.meltarix.portal.account.Account;

import java.util.List;

public class NewsPushAccountManager {

    private final NewsAccountFilter newsAccountFilter;

    public NewsPushAccountManager(NewsAccountFilter newsAccountFilter) {
        this.newsAccountFilter = newsAccountFilter;
    }

    public long getNewsPushAccountId(NewsPreferenceManager newsPreferenceManager){
        long pushUserAccountId = newsPreferenceManager.getPushUserAccountId();
        // -1 is the stored default, so this branch runs on first use and after
        // resetPushUserAccountId.
        if(pushUserAccountId < 0){
            pushUserAccountId = enableNewsPushForFirstSupportedAccount(newsPreferenceManager, pushUserAccountId);
        }
        return pushUserAccountId;
    }

    private long enableNewsPushForFirstSupportedAccount(NewsPreferenceManager newsPreferenceManager, long pushUserAccountId) {
        List<Account> validAccounts = newsAccountFilter.getBrandMatchingAccounts();
        // When no account matches, nothing is stored and the negative input is returned, so the
        // next call tries again.
        if(validAccounts.size() > 0){
            Account account = validAccounts.get(0);
            pushUserAccountId = account.getId();
            newsPreferenceManager.setPushUserAccountId(pushUserAccountId);
        }
        return pushUserAccountId;
    }
}
