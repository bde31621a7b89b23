/*
 * Decides whether the track-free upsell can be offered for an account, and builds the purchase URL
 * for its entry point. The check gives null without Play Services. Otherwise it gives true only
 * when both the upsell feature and the in-app purchase entry point allow it.
 */
package com.meltarix.portal.ui.permissionPlayOut

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.mail.premium.EntryPoint
import com.meltarix.portal.featuretoggle.features.AccountValue
import com.meltarix.portal.featuretoggle.features.UpsellFeature
import com.meltarix.portal.iap.IapWrapper
import com.meltarix.portal.push.PlayStoreAvailabilityHelper

class PermissionPlayoutTrackFreeHelper(
    private val iapWrapper: IapWrapper,
    private val playStoreAvailabilityHelper: PlayStoreAvailabilityHelper,
    private val upsellFeature: UpsellFeature
) {

    fun getMobilePurchaseUrl(): String = "https://intercept.invalid/" + EntryPoint.MAIL_TRACK_FREE

    /**
     * Null, not false, is returned when Play Services are missing, so callers can tell a missing
     * store apart from a declined upsell.
     */
    suspend fun isTrackFreeUpsellAvailable(account: Account): Boolean? {
        if (!playStoreAvailabilityHelper.isGooglePlayServiceAvailable())
            return null

        val availableForAccount = upsellFeature.isUpsellPossible(AccountValue.from(account.id))
        // This edition flag selects which account variant of the track-free entry point is
        // checked.
        val accountEdition = account.isGMXCom()
        val entryPointAvailable = iapWrapper.isEntryPointAvailableBlocking(
            EntryPoint.getEntryPointForAccount(
                accountEdition,
                EntryPoint.MAIL_TRACK_FREE
            )
        )
        return availableForAccount && entryPointAvailable
    }
}
