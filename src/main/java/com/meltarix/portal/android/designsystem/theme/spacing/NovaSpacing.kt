package com.meltarix.portal.android.designsystem.theme.spacing

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Nova spacing steps, from the smallest (xxs) to the largest (xxxl), plus the component paddings.
 */
@Immutable
public data class NovaSpacing(
    val xxs: Dp = 2.dp,
    val xs: Dp = 4.dp,
    val s: Dp = 8.dp,
    val m: Dp = 16.dp,
    val l: Dp = 24.dp,
    val xl: Dp = 32.dp,
    val xxl: Dp = 48.dp,
    val xxxl: Dp = 64.dp,
    val innerMedium: Dp = 8.dp,
    val componentNormal: Dp = 12.dp,
    val componentMedium: Dp = 16.dp,
    val none: Dp = 0.dp,
)

/**
 * Provides the [NovaSpacing] for a Composable hierarchy.
 */
internal val LocalNovaSpacing = staticCompositionLocalOf { NovaSpacing() }
