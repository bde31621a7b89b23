/*
 * Resolves badge color tokens against the given palette into paint colors.
 */
package com.meltarix.portal.android.looksui.molecules.badge

import androidx.compose.runtime.Composable
import com.meltarix.portal.android.looksui.LooksColors
import com.meltarix.portal.android.looksui.fromToken

@Composable
internal fun looksBadgeColors(colors: LooksColors, tokens: LooksBadgeTokens): LooksBadgeColors {
    // A null content token gives a null content color rather than a fallback.
    return LooksBadgeColors(
        backgroundColor = colors.fromToken(tokens.containerColor),
        contentColor = tokens.contentColor?.let { colors.fromToken(it) },
    )
}
