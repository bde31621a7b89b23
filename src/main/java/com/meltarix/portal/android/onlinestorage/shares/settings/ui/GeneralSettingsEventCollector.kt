/*
 * Turns each general-settings event into a fragment-side action: saving access settings through
 * the access view model, opening mail or other share options, copying the link, or showing a
 * snackbar.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import androidx.compose.material3.SnackbarHostState
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareGeneralSettingsContent.GeneralSettingsEvent
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareGeneralSettingsContent.GeneralSettingsEvent.UpdateShareDetailWithAccessSettings
import kotlinx.coroutines.flow.FlowCollector

internal class GeneralSettingsEventCollector(
    private val fragment: ShareGeneralSettingsFragment,
    private val snackbarHostState: SnackbarHostState,
) : FlowCollector<GeneralSettingsEvent> {
    /**
     * Branches run one at a time on the collecting coroutine, so a branch that suspends holds back
     * the next event.
     */
    override suspend fun emit(event: GeneralSettingsEvent) {
        when (event) {
            is UpdateShareDetailWithAccessSettings -> {
                fragment.accessViewModel.saveShareAccessSettings(event.shareDetail, event.shareLinkAction)
            }

            is GeneralSettingsEvent.ShareAsEmail -> {
                // The dialog is dismissed first, and the mail body is then resolved with the
                // fragment's context before the composer is launched.
                fragment.dismiss()
                fragment.launchMailComposeActivity(
                    event.shareLink,
                    event.mailBody.invoke(fragment.requireContext()),
                )
            }

            is GeneralSettingsEvent.CopyShareLink -> {
                fragment.copyToClipBoard(event.shareLink)
            }

            is GeneralSettingsEvent.ShareViaOtherOptions -> {
                fragment.dismiss()
                fragment.shareViaOtherOptions()
            }

            is GeneralSettingsEvent.ShowSnackbar -> {
                val message = event.message.value.resolve(fragment.resources)
                // showSnackbar suspends until the snackbar is dismissed or acted on, so no later
                // event is handled before then.
                snackbarHostState.showSnackbar(
                    message = message,
                )
            }
        }
    }
}
