/*
 * Holds a shimmer's gradient colors, duration and angle, and converts the colors once per instance
 * into ARGB ints and evenly spaced gradient stops so drawing code can reuse them. SlateShine
 * builds a three-stop default from the current NovaTheme surface container colors.
 */
package com.meltarix.portal.android.designsystem.modifier

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

@Immutable
@ConsistentCopyVisibility
public data class NovaShimmerTheme internal constructor(
    public val colors: ImmutableList<Color>,
    public val durationMillis: Duration = 1000.milliseconds,
    public val angle: Float = 20f,
) {
    init {
        // This runs before the arrays below are built, so colorPositions never divides by zero; a
        // single color would give a NaN stop.
        require(colors.size >= 2) { "NovaShimmerTheme requires at least 2 colors." }
    }

    // Pre-compute ARGB integer arrays and normalized position floats at initialization time to
    // prevent per-frame allocations
    @Suppress("MagicNumber")
    internal val argbColors = IntArray(colors.size) { index -> colors[index].toArgb() }

    /**
     * Stops run evenly from 0 to 1; for example, three colors give 0/2=0, 1/2=0.5 and 2/2=1.
     */
    @Suppress("MagicNumber")
    internal val colorPositions = FloatArray(colors.size) { index -> index.toFloat() / (colors.size - 1) }

    public companion object {
        public val SlateShine: NovaShimmerTheme
            /**
             * Each composable read creates a new instance from the current color scheme.
             */
            @Composable get() = NovaShimmerTheme(
                colors = persistentListOf(
                    NovaTheme.colorScheme.surfaceContainerLow,
                    NovaTheme.colorScheme.surfaceContainerHighest,
                    NovaTheme.colorScheme.surfaceContainerLow,
                ),
            )
    }
}
