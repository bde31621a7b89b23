package com.meltarix.portal.ui.preferences

import androidx.compose.runtime.State
import com.meltarix.portal.android.inapppurchase.entrypoint.model.EntryPointInfo

/**
 * Notifies the listener when storage upgrade options are shown.
 *
 * @param screen Screen holding the listener and the current storage status.
 * @param entryPointInfoState State of the entry point information.
 */
fun notifyUpgradeOptionsShown(screen: StoragePreferenceScreen, entryPointInfoState: State<EntryPointInfo>) {
    val upgradeOptionVisible = entryPointInfoState.value.display

    // A null listener drops the event silently, and nothing is sent while display is false.
    if (upgradeOptionVisible) {
        screen.listener?.onUpgradeOptionsShown(screen.status)
    }
}
