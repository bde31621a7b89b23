/*
 * Turns each error message from the view model into a long snackbar anchored to the activity's
 * snackbarAnchor, with an upgrade action that depends on the upsell kind. An AnaUri upsell passes
 * its URI to onUpsellClick, a legacy upsell calls onUpsellClicked, and None shows only the text.
 */
package com.meltarix.portal.ui.foldermanagement

import com.google.android.material.snackbar.Snackbar
import com.meltarix.portal.android.ui.ColoredSnackbar
import com.meltarix.portal.mail.R
import com.meltarix.portal.ui.foldermanagement.viewmodel.FolderManagementViewModel.ErrorMessage
import kotlinx.coroutines.flow.FlowCollector

internal class FolderManagementActivityErrorMessageCollector(private val activity: FolderManagementActivity) : FlowCollector<ErrorMessage> {
    override suspend fun emit(value: ErrorMessage) {
        ColoredSnackbar
            .make(activity.snackbarAnchor, activity.getString(value.messageResId), Snackbar.LENGTH_LONG)
            .apply {
                when (val upsellAction = value.upsellAction) {
                    is ErrorMessage.UpsellAction.AnaUri -> {
                        setAction(R.string.upgrade) {
                            activity.viewModel.onUpsellClick(upsellAction.anaUri)
                        }
                    }

                    ErrorMessage.UpsellAction.Legacy -> setAction(R.string.upgrade) {
                        activity.viewModel.onUpsellClicked()
                    }

                    ErrorMessage.UpsellAction.None -> {
                        // Do nothing
                    }
                }
            }.show()
        // Tracked after every message is shown, whatever its upsell kind.
        activity.viewModel.trackExposeFolderLimitReached()
    }
}
