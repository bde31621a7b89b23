/*
 * A function object that forwards every call to the fragment's premium click handler.
 */
package com.meltarix.portal.navigationDrawer.ui

internal class PremiumClickAction(private val receiver: NavigationDrawerFragment) : () -> Unit {
    override fun invoke() {
        receiver.onPremiumClick()
    }
}
