/*
 * Defines a feature toggle whose config switch is SmartInboxConfigBlock's TntMyOrders view flag
 * and whose per-account availability follows the account's orders category state.
 */
package com.meltarix.portal.featuretoggle.features;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.featuretoggle.Feature;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.SmartInboxConfigBlock;

class TntMyOrdersFeature implements Feature{
    private final SmartInboxConfigBlock smartInboxConfigBlock;

    public TntMyOrdersFeature(SmartInboxConfigBlock smartInboxConfigBlock) {
        this.smartInboxConfigBlock = smartInboxConfigBlock;
    }

    @Override
    public boolean isEnabledByConfig() {
        return smartInboxConfigBlock.isTntMyOrdersViewEnabled();
    }

    @Override
    public boolean isAvailableForAccount(Account account) {
        // Calls a method on the account passed in, so a null account throws NullPointerException.
        return account.isOrdersCategoryActive();
    }

    @Override
    public boolean isEnabledByOverride() {
        // Always false, so this feature never reports itself as enabled by override.
        return false;
    }
}
