/*
 * Function object that forwards each invocation directly to the wrapped click callback.
 */
package com.meltarix.portal.navigationDrawer.compose

class ExtendedNavDrawerThemeHalfScreenCircularRippleClickableClosure1x2(
    private val onClick: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onClick()
    }
}
