/*
 * Keeps one composable lambda in a singleton object that draws NavigationDrawerAccountPicker with
 * the parameters returned by navigationDrawerParamsForPreview().
 */
package com.meltarix.portal.navigationDrawer.ui

import androidx.compose.runtime.Composable
import com.meltarix.portal.navigationDrawer.compose.navigationDrawerParamsForPreview

@Suppress("ktlint:standard:property-naming")
internal object `ComposableSingletons$NavigationDrawerAccountListComposableKt` {
    // Account picker rendered with preview parameters
    @Suppress("ktlint:standard:backing-property-naming")
    internal var `lambda$1535796300`: @Composable () -> Unit =
        {
            NavigationDrawerAccountPicker(navigationDrawerParamsForPreview())
        }
        /**
         * The setter is private, so code outside this object can read the lambda but cannot
         * replace it.
         */
        private set
}
