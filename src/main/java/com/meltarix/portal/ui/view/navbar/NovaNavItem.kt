/*
 * Holds the display data for one nav bar entry: a string-resource label, two icon variants, its
 * module type, and a badge flag that stays off unless set.
 */
package com.meltarix.portal.ui.view.navbar

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.vector.ImageVector
import com.meltarix.portal.modules.ModuleType

data class NovaNavItem(
    @StringRes val label: Int,
    val isBadgeShow: Boolean = false,
    val outlinedIcon: ImageVector,
    val filledIcon: ImageVector,
    val moduleType: ModuleType
)
