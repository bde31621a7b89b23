/*
 * Passes view model actions to the activity; a newer action cancels an unfinished handler.
 */
package com.meltarix.portal.android.mail.login.mainscreen

import kotlinx.coroutines.flow.collectLatest

internal suspend inline fun collectActions(activity: AuthenticationMainActivity) {
    activity.viewModel.action.collectLatest {
        handleWebLoginAction(activity, it)
    }
}
