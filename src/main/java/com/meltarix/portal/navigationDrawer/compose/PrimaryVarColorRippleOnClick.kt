/*
 * Public function object that forwards every invocation to the given onClick callback.
 */
package com.meltarix.portal.navigationDrawer.compose

public class PrimaryVarColorRippleOnClick(private val onClick: () -> Unit) : () -> Unit {

    override fun invoke() {
        onClick()
    }
}
