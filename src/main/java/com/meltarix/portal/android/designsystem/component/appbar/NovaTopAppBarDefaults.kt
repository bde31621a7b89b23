package com.meltarix.portal.android.designsystem.component.appbar

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable

/**
 * Default values for the Nova top app bar.
 */
@Immutable
public object NovaTopAppBarDefaults {
    /**
     * Window insets applied by the top app bar: system bars and display cutout, horizontal and top sides.
     */
    public val windowInsets: WindowInsets
        /**
         * Composable getter because the inset values come from the current window at composition
         * time.
         */
        @Composable
        get() = WindowInsets.systemBars
            .union(WindowInsets.displayCutout)
            .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
}
