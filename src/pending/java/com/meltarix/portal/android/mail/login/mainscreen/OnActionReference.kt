/*
 * Returns a bound reference to the view model's onAction, so callers can send screen actions.
 */
package com.meltarix.portal.android.mail.login.mainscreen

import com.meltarix.portal.android.mail.login.mainscreen.models.MainScreenAction

internal fun onActionReference(
    viewModel: AuthenticationMainActivityViewModel
): (MainScreenAction) -> Unit =
    viewModel::onAction
