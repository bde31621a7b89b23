package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import androidx.compose.material3.SnackbarHostState
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.onlinestorage.module.R
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the events of the general settings view model and reacts accordingly.
 * @param owner the [ShareGeneralSettingsFragment] that is responsible for the current screen.
 * @param snackbarHostState the [SnackbarHostState] that is used to show messages.
 */
internal class ShareGeneralSettingsFragmentOnCreateViewClosure1x1x1x4x1(
    private val owner: ShareGeneralSettingsFragment,
    private val snackbarHostState: SnackbarHostState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Every event is handled as it arrives, so repeating the same event twice in a row acts
        // twice. collect never returns while the flow is active, so this runs until the scope is
        // cancelled.
        owner.generalViewModel.event.collect { event ->
            when (event) {
                is ShareGeneralSettingsContent.GeneralSettingsEvent.UpdateShareDetailWithAccessSettings -> {
                    // The access view model answers a save through its own event flow, which the
                    // access settings collector handles.
                    owner.accessViewModel.saveShareAccessSettings(
                        event.shareDetail,
                        event.shareLinkAction
                    )
                }

                is ShareGeneralSettingsContent.GeneralSettingsEvent.ShareAsEmail -> {
                    // Dismisses before launching the mail compose screen, while the owner is still
                    // used to build the body.
                    owner.dismiss()
                    owner.launchMailComposeActivity(
                        event.shareLink,
                        event.mailBody(owner.requireContext())
                    )
                }

                is ShareGeneralSettingsContent.GeneralSettingsEvent.CopyShareLink -> {
                    owner.copyToClipBoard(event.shareLink)
                    // showSnackbar suspends until the message is dismissed, so later events wait
                    // behind it.
                    snackbarHostState.showSnackbar(
                        StringValue.of(R.string.cloud_sharing_url_copied).resolve(resources = owner.resources)
                    )
                }

                is ShareGeneralSettingsContent.GeneralSettingsEvent.ShareViaOtherOptions -> {
                    // Dismisses first, then hands the link to the other share options.
                    owner.dismiss()
                    owner.shareViaOtherOptions()
                }

                is ShareGeneralSettingsContent.GeneralSettingsEvent.ShowSnackbar -> {
                    snackbarHostState.showSnackbar(event.message.value.resolve(resources = owner.resources))
                }
            }
        }
    }
}
