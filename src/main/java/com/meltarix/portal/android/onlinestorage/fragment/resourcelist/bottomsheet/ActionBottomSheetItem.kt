package com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet

import androidx.compose.ui.graphics.vector.ImageVector
import com.meltarix.portal.android.lib.string.StringValue

/**
 * Row data drawn by ActionListItem, whose id goes to the click callback; unset ids all default to
 * 0.
 */
internal data class ActionBottomSheetItem(
    val icon: ImageVector,
    val text: StringValue,
    val isBeta: Boolean = false,
    val id: Int = 0,
)
