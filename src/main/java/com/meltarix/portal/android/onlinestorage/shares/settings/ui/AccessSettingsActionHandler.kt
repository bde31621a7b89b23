/*
 * Lets UI code treat the access-settings view model as a plain function: each action passed in
 * goes straight to its onAction.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import com.meltarix.portal.android.onlinestorage.shares.settings.ShareAccessSettingsViewModel

class AccessSettingsActionHandler(private val viewModel: ShareAccessSettingsViewModel) :
    (ShareAccessSettingsScreen.AccessSettingsUiAction) -> Unit {
    override fun invoke(uiAction: ShareAccessSettingsScreen.AccessSettingsUiAction) =
        viewModel.onAction(uiAction)
}
