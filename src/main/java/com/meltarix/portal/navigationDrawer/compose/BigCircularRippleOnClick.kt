/*
 * Callable object that forwards every invocation straight to the wrapped onClick callback.
 */
package com.meltarix.portal.navigationDrawer.compose

internal class BigCircularRippleOnClick(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
