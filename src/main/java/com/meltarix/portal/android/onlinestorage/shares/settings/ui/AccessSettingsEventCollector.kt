/*
 * Routes each access-settings event from a flow to the fragment. Saved, stop-sharing and close
 * events become calls on the general-settings view model. Snackbar requests are shown on the given
 * host state. Since emit suspends while a snackbar is visible, the next event waits until that
 * snackbar is dismissed.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.flow.FlowCollector

class AccessSettingsEventCollector(
    private val fragment: ShareGeneralSettingsFragment,
    private val snackbarHostState: SnackbarHostState,
) :
    FlowCollector<ShareAccessSettingsScreen.AccessSettingsEvent> {
    override suspend fun emit(value: ShareAccessSettingsScreen.AccessSettingsEvent) {
        when (value) {
            is ShareAccessSettingsScreen.AccessSettingsEvent.AccessSettingsSavedSuccessfully -> {
                fragment.generalViewModel.updateShareDetail(
                    value.shareLinkAction,
                )
            }

            ShareAccessSettingsScreen.AccessSettingsEvent.StopSharing -> {
                fragment.generalViewModel.stopSharing()
            }

            ShareAccessSettingsScreen.AccessSettingsEvent.Close -> {
                fragment.generalViewModel.onAction(
                    ShareGeneralSettingsContent.GeneralSettingsUiAction.CloseAccessSettings,
                )
            }

            is ShareAccessSettingsScreen.AccessSettingsEvent.ShowSnackbar -> {
                // The message text is resolved against the fragment's resources only when it is
                // about to be shown.
                snackbarHostState.showSnackbar(value.message.value.resolve(fragment.resources))
            }
        }
    }
}
