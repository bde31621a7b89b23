package com.meltarix.portal.android.looksui.molecules.badge

import androidx.compose.runtime.Composable
import com.meltarix.portal.android.looksui.LooksTheme

/**
 * Contains the default values used by [LooksBadge].
 */
object LooksBadgeDefaults {

    /**
     * Creates a [LooksBadgeColors] for this [LooksBadgeType].
     *
     * @param type the [LooksBadgeType] whose colors are resolved.
     */
    @Composable
    fun looksBadgeColors(type: LooksBadgeType): LooksBadgeColors {
        // Reads the palette from LooksTheme.colors, so the result follows the current theme; the
        // internal overload accepts any LooksColors, which keeps token resolution separate from
        // theme lookup.
        return looksBadgeColors(colors = LooksTheme.colors, tokens = type.tokens)
    }
}
