/*
 * Holds the latest tab route in a state flow for observers to collect. navigate replaces the
 * current route, and reset puts back a fresh unspecified route.
 */
package com.meltarix.portal.android.onlinestorage.fragment.navigation

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SmartDriveTabNavController {
    private val _directions = MutableStateFlow<TabRoute>(UnspecifiedRoute())
    val directions: StateFlow<TabRoute> = _directions.asStateFlow()

    fun navigate(route: TabRoute) {
        // A StateFlow skips values equal to the current one, so navigating twice to an AllFiles
        // with the same resourceId emits only once.
        _directions.tryEmit(route)
    }

    fun reset() {
        // UnspecifiedRoute compares by identity, so each reset emits a new value even right after
        // a previous reset.
        _directions.tryEmit(UnspecifiedRoute())
    }
}
