package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import com.meltarix.portal.android.onlinestorage.shares.settings.ShareAccessSettingsViewModel

/**
 * A function that reacts on a [ShareAccessSettingsScreen.AccessSettingsUiAction] by passing it
 * to [ShareAccessSettingsViewModel.onAction].
 */
internal class ShareGeneralSettingsFragmentOnCreateViewClosure1x1x1x6x1x4x2x1x1(
    private val receiver: Any?
) : (ShareAccessSettingsScreen.AccessSettingsUiAction) -> Unit {
    /**
     * Cast on each call; a receiver of another type, including null, throws ClassCastException.
     */
    override fun invoke(action: ShareAccessSettingsScreen.AccessSettingsUiAction) {
        (receiver as ShareAccessSettingsViewModel).onAction(action)
    }
}
