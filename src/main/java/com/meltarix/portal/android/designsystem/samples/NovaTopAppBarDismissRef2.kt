/*
 * Adapts a menu state to a parameterless function; each invocation dismisses the menu.
 */
package com.meltarix.portal.android.designsystem.samples

import com.meltarix.portal.android.designsystem.component.appbar.NovaAppBarMenuState

private class NovaTopAppBarDismissRef2(private val menuState: NovaAppBarMenuState) :
    Function0<Unit> {
    override fun invoke() {
        menuState.dismiss()
    }
}
