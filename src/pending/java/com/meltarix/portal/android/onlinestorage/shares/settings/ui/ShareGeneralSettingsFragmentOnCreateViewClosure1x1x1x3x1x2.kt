/*
 * Acts as a suspending callback that wraps a permission and expiration period pair in an
 * UpdateAccessInfo action and hands it to the general view model's onAction.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import com.meltarix.portal.android.onlinestorage.shares.settings.data.ExpirationPeriod
import com.meltarix.portal.android.onlinestorage.shares.settings.data.Permission

/**
 * Forwards a changed permission and expiration period to the general view model.
 */
internal class ShareGeneralSettingsFragmentOnCreateViewClosure1x1x1x3x1x2(
    private val fragment: ShareGeneralSettingsFragment,
) : suspend (Pair<Permission, ExpirationPeriod>) -> Unit {

    override suspend fun invoke(accessInfo: Pair<Permission, ExpirationPeriod>) {
        // The pair's first element becomes the permission and the second the expiration period, so
        // whoever builds the pair must keep that order.
        fragment.generalViewModel.onAction(
            ShareGeneralSettingsContent.GeneralSettingsUiAction.UpdateAccessInfo(
                permission = accessInfo.first,
                expirationPeriod = accessInfo.second,
            ),
        )
    }
}
