/*
 * Forwards each invocation to the wrapped click callback, adding no behaviour.
 */
package com.meltarix.portal.navigationDrawer.compose

class ExtendedNavDrawerThemePrimaryVarColorRippleClickableClosure1x2(
    private val onClick: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onClick()
    }
}
