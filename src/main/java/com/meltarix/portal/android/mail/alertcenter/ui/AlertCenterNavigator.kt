/*
 * Pushes and pops keys on the back stack held by AlertCenterNavigationState.
 */
package com.meltarix.portal.android.mail.alertcenter.ui

import androidx.navigation3.runtime.NavKey

internal class AlertCenterNavigator(private val state: AlertCenterNavigationState) {
    fun navigate(route: NavKey) {
        state.backStack.add(route)
    }

    fun goBack() {
        // On an empty stack this does nothing instead of throwing.
        state.backStack.removeLastOrNull()
    }
}
