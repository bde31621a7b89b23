/*
 * Gates the TNT smart view on two checks: the account must have its orders category active, and
 * the smart inbox remote config must switch the view on; no override can force it on.
 */
package com.meltarix.portal.featuretoggle.features;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.SmartInboxConfigBlock;
import com.meltarix.portal.featuretoggle.Feature;

class TntSmartViewFeature implements Feature {
    private final SmartInboxConfigBlock smartInboxConfigBlock;

    public TntSmartViewFeature(final SmartInboxConfigBlock smartInboxConfigBlock) {
        this.smartInboxConfigBlock = smartInboxConfigBlock;
    }

    @Override
    public boolean isAvailableForAccount(final Account account) {
        // A null account throws NullPointerException here.
        return account.isOrdersCategoryActive();
    }

    @Override
    public boolean isEnabledByConfig() {
        return smartInboxConfigBlock.isTntSmartViewEnabled();
    }

    @Override
    public boolean isEnabledByOverride() {
        return false;
    }
}
