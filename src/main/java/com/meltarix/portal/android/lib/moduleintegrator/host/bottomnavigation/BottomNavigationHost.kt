/*
 * Publishes the bottom navigation height in pixels as a StateFlow holding the latest value.
 */
package com.meltarix.portal.android.lib.moduleintegrator.host.bottomnavigation

import kotlinx.coroutines.flow.StateFlow

interface BottomNavigationHost {
    val bottomNavigationHeightPx: StateFlow<Int>
}
