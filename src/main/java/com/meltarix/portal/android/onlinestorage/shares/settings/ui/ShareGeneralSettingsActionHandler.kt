/*
 * Passes each general-settings UI action, with the active-period flag, unchanged to the view
 * model's onAction, so UI code can hold it as a two-argument function.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import com.meltarix.portal.android.onlinestorage.shares.settings.ShareGeneralSettingsViewModel

class ShareGeneralSettingsActionHandler(
    private val viewModel: ShareGeneralSettingsViewModel,
) : (ShareGeneralSettingsContent.GeneralSettingsUiAction, Boolean) -> Unit {
    override fun invoke(uiAction: ShareGeneralSettingsContent.GeneralSettingsUiAction, activePeriod: Boolean) {
        viewModel.onAction(uiAction, activePeriod)
    }
}
