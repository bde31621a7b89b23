/*
 * Holds the start and end colors of the freemium and premium gradients, and any color left unset
 * stays Color.Unspecified.
 */
package com.meltarix.portal.android.designsystem.theme.color

import androidx.compose.ui.graphics.Color

@ConsistentCopyVisibility
data class NovaGradient internal constructor(
    val freemiumStart: Color = Color.Unspecified,
    val freemiumEnd: Color = Color.Unspecified,
    val premiumStart: Color = Color.Unspecified,
    val premiumEnd: Color = Color.Unspecified,
)
