/*
 * Wraps a menu state in a no-argument callback that dismisses that menu when called.
 */
package com.meltarix.portal.android.designsystem.samples

import com.meltarix.portal.android.designsystem.component.appbar.NovaAppBarMenuState

private class NovaTopAppBarDismissRef1(private val menuState: NovaAppBarMenuState) :
    Function0<Unit> {
    override fun invoke() {
        menuState.dismiss()
    }
}
