package com.meltarix.portal.navigationDrawer.compose

import androidx.annotation.DrawableRes

/**
 * Value-equal drawer entry; iconResId must be a drawable resource ID, and depth defaults to zero.
 */
data class DrawerListItemRepresentation(val name: String, @DrawableRes val iconResId: Int, val depth: Int = 0)
