/*
 * Calls the wrapped onClicked handler each time it is invoked, adding no other behaviour.
 */
package com.meltarix.portal.navigationDrawer.compose

class NavigationDrawerComponentsNavDrawerFooterListItemInlinedPrimaryVarColorRippleClickableClosure1x1(
    private val onClicked: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onClicked()
    }
}
