package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the events of the access settings view model and reacts accordingly.
 * @param owner the [ShareGeneralSettingsFragment] that is responsible for the current screen.
 * @param snackbarHostState the [SnackbarHostState] that is used to show messages.
 */
internal class ShareGeneralSettingsFragmentOnCreateViewClosure1x1x1x5x1(
    private val owner: ShareGeneralSettingsFragment,
    private val snackbarHostState: SnackbarHostState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Every event is handled, including the same event twice in a row.
        // This collect suspends until its scope is cancelled.
        owner.accessViewModel.event.collect { event ->
            when (event) {
                is ShareAccessSettingsScreen.AccessSettingsEvent.AccessSettingsSavedSuccessfully -> {
                    // Completes the round trip started by the general view model's save request.
                    owner.generalViewModel.updateShareDetail(event.shareLinkAction)
                }

                ShareAccessSettingsScreen.AccessSettingsEvent.StopSharing -> {
                    owner.generalViewModel.stopSharing()
                }

                // Routed through the general view model so closing matches a dialog dismiss
                // request.
                ShareAccessSettingsScreen.AccessSettingsEvent.Close -> {
                    owner.generalViewModel.onAction(
                        ShareGeneralSettingsContent.GeneralSettingsUiAction.CloseAccessSettings
                    )
                }

                is ShareAccessSettingsScreen.AccessSettingsEvent.ShowSnackbar -> {
                    // Suspends until the snackbar is dismissed, delaying later events.
                    snackbarHostState.showSnackbar(
                        event.message.value.resolve(resources = owner.resources)
                    )
                }
            }
        }
    }
}
