/*
 * Composes the access settings screen inside a dialog within an animated visibility block, handing
 * the owner fragment and the access settings state on to the class that builds the dialog's
 * content.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * Shows the settings for access to the shared file in a dialog.
 * @param accessSettingsState the state of the access settings screen.
 */
internal class ShareGeneralSettingsFragmentOnCreateViewClosure1x1x1x6x1x4(
    private val owner: ShareGeneralSettingsFragment,
    private val accessSettingsState: State<ShareAccessSettingsScreen.AccessSettingsState>
) : @Composable() (AnimatedVisibilityScope.() -> Unit) {
    /**
     * The animated visibility scope passed in is not used here.
     */
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Dismissing does not close the dialog by itself; it sends CloseAccessSettings to the
        // general view model. Both properties set to false let the dialog fill the window and draw
        // behind the system bars.
        Dialog(
            onDismissRequest = {
                owner.generalViewModel.onAction(
                    ShareGeneralSettingsContent.GeneralSettingsUiAction.CloseAccessSettings
                )
            },
            properties = DialogProperties(
                usePlatformDefaultWidth = false,
                decorFitsSystemWindows = false
            ),
            content = ShareGeneralSettingsFragmentOnCreateViewClosure1x1x1x6x1x4x2(owner, accessSettingsState)
        )
    }
}
