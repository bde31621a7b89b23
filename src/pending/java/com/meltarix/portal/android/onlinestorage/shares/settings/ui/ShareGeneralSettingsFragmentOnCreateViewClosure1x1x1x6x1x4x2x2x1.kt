/*
 * Forwards each password it receives to the access settings view model's rule check, casting the
 * held receiver to that view model first.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import com.meltarix.portal.android.onlinestorage.shares.settings.ShareAccessSettingsViewModel

/**
 * Passes a password to [ShareAccessSettingsViewModel.checkPasswordFollowsRule].
 */
internal class ShareGeneralSettingsFragmentOnCreateViewClosure1x1x1x6x1x4x2x2x1(
    private val receiver: Any?
) : (String) -> Unit {
    /**
     * Any result of the check is left unused here, since invoke returns nothing.
     */
    override fun invoke(password: String) {
        (receiver as ShareAccessSettingsViewModel).checkPasswordFollowsRule(password)
    }
}
