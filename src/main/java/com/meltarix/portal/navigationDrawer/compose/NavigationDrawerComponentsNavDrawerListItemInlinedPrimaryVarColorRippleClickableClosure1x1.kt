/*
 * Each invocation is passed straight through to the wrapped onClicked handler, with nothing added.
 */
package com.meltarix.portal.navigationDrawer.compose

class NavigationDrawerComponentsNavDrawerListItemInlinedPrimaryVarColorRippleClickableClosure1x1(
    private val onClicked: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onClicked()
    }
}
