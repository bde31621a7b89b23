package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import com.meltarix.portal.android.onlinestorage.shares.settings.ShareGeneralSettingsViewModel

/**
 * A function that reacts on a [ShareGeneralSettingsContent.GeneralSettingsUiAction] by passing it
 * to [ShareGeneralSettingsViewModel.onAction].
 */
internal class ShareGeneralSettingsFragmentOnCreateViewClosure1x1x1x6x1x1x1(
    private val receiver: Any?
) : (ShareGeneralSettingsContent.GeneralSettingsUiAction) -> Unit {
    /**
     * The receiver is held as Any? and cast on each call; anything but a
     * ShareGeneralSettingsViewModel throws ClassCastException here.
     */
    override fun invoke(action: ShareGeneralSettingsContent.GeneralSettingsUiAction) {
        (receiver as ShareGeneralSettingsViewModel).onAction(action)
    }
}
