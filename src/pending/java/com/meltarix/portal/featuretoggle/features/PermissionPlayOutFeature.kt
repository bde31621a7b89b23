/*
 * Gates permission play-out through its own config block, offering it only to accounts whose isEue
 * flag is false; the override is fixed at false.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.PermissionPlayOutConfigBlock
import com.meltarix.portal.featuretoggle.Feature

class PermissionPlayOutFeature(
    private val permissionPlayOutConfigBlock: PermissionPlayOutConfigBlock
) : Feature {

    override fun isAvailableForAccount(account: Account): Boolean {
        // Any account with isEue set is reported unavailable.
        return !account.isEue
    }

    override fun isEnabledByConfig(): Boolean {
        return permissionPlayOutConfigBlock.isPermissionPlayOutEnabled()
    }

    override fun isEnabledByOverride(): Boolean {
        return false
    }
}
