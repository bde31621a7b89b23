/*
 * Exposes the current floating button state as a StateFlow, which always holds a value.
 */
package com.meltarix.portal.android.onlinestorage.homescreen.fab

import kotlinx.coroutines.flow.StateFlow

interface FabStateProvider {
    val fabState: StateFlow<FabState>
}
