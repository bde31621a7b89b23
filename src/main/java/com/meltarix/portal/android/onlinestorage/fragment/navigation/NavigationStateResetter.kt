/*
 * Contract for a component that can reset its navigation state when asked.
 */
package com.meltarix.portal.android.onlinestorage.fragment.navigation

interface NavigationStateResetter {
    fun resetNavigationState()
}
