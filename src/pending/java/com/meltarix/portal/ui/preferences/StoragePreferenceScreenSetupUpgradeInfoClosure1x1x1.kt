/*
 * Suspend block, run with a coroutine scope, that reports upgrade-option visibility to the
 * screen's listener. It reads the entry point state each time it runs.
 */
package com.meltarix.portal.ui.preferences

import androidx.compose.runtime.State

import com.meltarix.portal.android.inapppurchase.entrypoint.model.EntryPointInfo

import kotlinx.coroutines.CoroutineScope

internal class StoragePreferenceScreenSetupUpgradeInfoClosure1x1x1(
    private val screen: StoragePreferenceScreen,
    private val entryPointInfo: State<EntryPointInfo>
) : suspend (CoroutineScope) -> Unit {
    // Reports to the listener that the upgrade options are being displayed
    override suspend fun invoke(scope: CoroutineScope) {
        // When display is false nothing is reported, and a null listener also skips the call.
        if (entryPointInfo.value.display) {
            screen.listener?.onUpgradeOptionsShown(screen.status)
        }
    }
}
