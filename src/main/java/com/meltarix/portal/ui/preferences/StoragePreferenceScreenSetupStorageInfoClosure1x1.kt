/*
 * Shows the storage usage summary as a composable lambda. It observes the view model's entry point
 * info, picks an accent color from its configuration or from the screen status, and passes the
 * storage figures to StorageInfo.
 */
package com.meltarix.portal.ui.preferences

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.accountspicker.StorageInfo
import com.meltarix.portal.ui.preferences.viewmodel.AccountSettingsViewModel

internal class StoragePreferenceScreenSetupStorageInfoClosure1x1(
    private val viewModel: AccountSettingsViewModel,
    private val screen: StoragePreferenceScreen,
    private val totalStorage: String,
    private val availableStorage: String,
    private val usedStorage: Float
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading state.value below makes this block recompose whenever new entry point info
        // arrives while the lifecycle is active.
        val state = viewModel.entryPointInfo.collectAsStateWithLifecycle()
        val configuration = state.value.configuration
        // A null configuration gives a null criticality, which matches none of 1, 2 or 3 and so
        // falls through to the status colors.
        val criticality = configuration?.criticality

        LooksTheme {
            // The criticality from the entry point configuration wins over the screen's own status
            val color = if (criticality == 1L) {
                LooksTheme.colors.success
            } else if (criticality == 2L) {
                LooksTheme.colors.warning
            } else if (criticality == 3L) {
                LooksTheme.colors.error
            } else {
                // Reached for a null criticality or any value outside 1 to 3, such as 0 or 4. The
                // when must cover every Status value to yield a color.
                when (screen.status) {
                    StoragePreferenceScreen.Status.GREEN -> LooksTheme.colors.success
                    StoragePreferenceScreen.Status.YELLOW -> LooksTheme.colors.warning
                    StoragePreferenceScreen.Status.RED -> LooksTheme.colors.error
                }
            }

            // toInt truncates toward zero, so a usedStorage of 42.9f is passed as 42.
            StorageInfo(totalStorage, availableStorage, usedStorage.toInt(), color)
        }
    }
}
