/*
 * Function object that delegates every invoke directly to the onClicked callback.
 */
package com.meltarix.portal.navigationDrawer.compose

internal class NavDrawerListItemRippleOnClick(private val onClicked: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClicked()
    }
}
