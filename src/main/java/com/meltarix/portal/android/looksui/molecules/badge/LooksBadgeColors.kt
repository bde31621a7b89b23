package com.meltarix.portal.android.looksui.molecules.badge

import androidx.compose.ui.graphics.Color

/**
 * Represents the container and content colors used for painting a badge.
 *
 * @property backgroundColor the badge's background color.
 * @property contentColor the content's color (e.g. text/icons).
 */
data class LooksBadgeColors(
    val backgroundColor: Color,
    val contentColor: Color?,
)
