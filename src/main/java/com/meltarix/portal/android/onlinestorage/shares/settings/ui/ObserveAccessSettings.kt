/*
 * Turns the compose access-settings state into view model actions: a snapshot flow reads the
 * selected permission and expiration, drops repeated pairs, and passes each change to
 * updateAccessInfo.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareAccessSettingsScreen.AccessSettingsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.Pair

// Forwards each new permission/expiration selection from the compose state to the view model.
internal fun ShareGeneralSettingsFragment.observeAccessSettings(
    scope: CoroutineScope,
    accessSettingsState: State<AccessSettingsState>,
) {
    // The block re-runs when a state it reads changes, and collection lasts until scope is
    // cancelled.
    snapshotFlow {
        selectedPermissionAndExpiration(accessSettingsState)
    }
        .distinctUntilChanged()
        .onEach { updateAccessInfo(it) }
        .launchIn(scope)
}

/**
 * Both selections are read inside the snapshot, so a change to either one triggers a new pair.
 */
private fun ShareGeneralSettingsFragment.selectedPermissionAndExpiration(
    accessSettingsState: State<AccessSettingsState>,
) = Pair(
    accessSettingsState.value.permissionState.selected,
    accessSettingsState.value.expirationPeriodState.selected,
)
