/*
 * Gives the short navigation bar its default window insets. These are the system bars joined with
 * the display cutout, limited to the horizontal and bottom sides, the same as
 * NovaNavigationDefaults.windowInsets.
 */
package com.meltarix.portal.android.designsystem.component.navigation

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.runtime.Composable

object NovaShortNavigationBarDefaults {

    val windowInsets: WindowInsets
        @Composable
        get() = WindowInsets.systemBars.union(WindowInsets.displayCutout).only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)
}
