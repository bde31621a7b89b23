/*
 * Controls the inbox ad from the advertisement config block; it is offered to every account and
 * carries no override.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.advertising.data.preferences.AdvertisementConfigBlock
import com.meltarix.portal.featuretoggle.Feature

class GoogleInboxAdFeature(
    private val advertisementConfigBlock: AdvertisementConfigBlock,
    @Suppress("UNUSED_PARAMETER") private val preferences: Preferences
) : Feature {

    override fun isAvailableForAccount(account: Account): Boolean {
        return true
    }

    /**
     * Config is the sole switch here, because availability is always true and the override always
     * false.
     */
    override fun isEnabledByConfig(): Boolean =
        advertisementConfigBlock.isGoogleInboxAdEnabled()

    override fun isEnabledByOverride(): Boolean {
        return false
    }
}
