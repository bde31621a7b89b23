/*
 * Forwards each password to the view model's rule check. Invoke returns Unit, so any result shows
 * up through the view model.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import com.meltarix.portal.android.onlinestorage.shares.settings.ShareAccessSettingsViewModel

/**
 * Class to check password validation
 */
class PasswordRuleChecker(private val viewModel: ShareAccessSettingsViewModel) : (String) -> Unit {
    override fun invoke(password: String) = viewModel.checkPasswordFollowsRule(password)
}
