/*
 * Unpacks a permission and expiration pair into an UpdateAccessInfo action for the general view
 * model.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import com.meltarix.portal.android.onlinestorage.shares.settings.ShareGeneralSettingsViewModel
import com.meltarix.portal.android.onlinestorage.shares.settings.data.ExpirationPeriod
import com.meltarix.portal.android.onlinestorage.shares.settings.data.Permission
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareGeneralSettingsContent.GeneralSettingsUiAction.UpdateAccessInfo
import kotlin.Pair

/**
 * Called by observeAccessSettings for each distinct selection; first holds the permission and
 * second the expiration period.
 */
internal fun ShareGeneralSettingsFragment.updateAccessInfo(
    pair: Pair<Permission, ExpirationPeriod>,
) {
    generalViewModel.onAction(
        UpdateAccessInfo(pair.first, pair.second),
    )
}
