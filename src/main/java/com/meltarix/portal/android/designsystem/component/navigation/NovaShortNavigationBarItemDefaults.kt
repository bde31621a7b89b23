/*
 * Sets short navigation bar items to place their icon above the label by default.
 */
package com.meltarix.portal.android.designsystem.component.navigation

import androidx.compose.material3.NavigationItemIconPosition

object NovaShortNavigationBarItemDefaults {

    val iconPosition: NavigationItemIconPosition get() = NavigationItemIconPosition.Top
}
