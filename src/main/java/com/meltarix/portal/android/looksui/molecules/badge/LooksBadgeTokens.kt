/*
 * Holds the palette keys a badge type names; content color defaults to none.
 */
package com.meltarix.portal.android.looksui.molecules.badge

import com.meltarix.portal.android.looksui.ColorSchemeKeyTokens

internal data class LooksBadgeTokens(
    val containerColor: ColorSchemeKeyTokens,
    val contentColor: ColorSchemeKeyTokens? = null,
)
