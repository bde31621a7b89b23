package com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet

import androidx.compose.ui.graphics.vector.ImageVector
import com.meltarix.portal.android.lib.string.StringValue

/**
 * Describes one bottom-sheet action: a label, its own click callback, optional leading and
 * trailing icons, and a beta flag.
 */
data class ActionBottomSheetEntry(
    val label: StringValue,
    val onClick: () -> Unit,
    val leadingIcon: ImageVector? = null,
    val trailingIcon: ImageVector? = null,
    val isBeta: Boolean = false,
)
