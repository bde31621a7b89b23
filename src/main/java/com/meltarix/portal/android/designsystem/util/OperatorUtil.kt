/*
 * Adds plus and minus operators so two Compose padding values can be combined with + or -. Each
 * operator returns an anonymous PaddingValues that stores no numbers. Instead, it re-reads both
 * operands on every calculate call, so later changes in either operand show through. Subtraction
 * clamps each side at zero, so a result never goes negative.
 */
package com.meltarix.portal.android.designsystem.util

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

operator fun PaddingValues.plus(other: PaddingValues): PaddingValues {
    return object : PaddingValues {
        override fun calculateBottomPadding(): Dp {
            return this@plus.calculateBottomPadding() + other.calculateBottomPadding()
        }

        override fun calculateTopPadding(): Dp {
            return this@plus.calculateTopPadding() + other.calculateTopPadding()
        }

        /**
         * Left and right take the layout direction and pass it to both operands, so start and end
         * paddings resolve the same way on each side of the sum.
         */
        override fun calculateLeftPadding(layoutDirection: LayoutDirection): Dp {
            return this@plus.calculateLeftPadding(layoutDirection) + other.calculateLeftPadding(layoutDirection)
        }

        override fun calculateRightPadding(layoutDirection: LayoutDirection): Dp {
            return this@plus.calculateRightPadding(layoutDirection) + other.calculateRightPadding(layoutDirection)
        }
    }
}

operator fun PaddingValues.minus(other: PaddingValues): PaddingValues {
    return object : PaddingValues {
        override fun calculateBottomPadding(): Dp {
            // Each side is clamped on its own, for example bottom 8.dp minus 12.dp gives 0.dp
            // rather than -4.dp.
            return (this@minus.calculateBottomPadding() - other.calculateBottomPadding()).coerceAtLeast(0.dp)
        }

        override fun calculateTopPadding(): Dp {
            return (this@minus.calculateTopPadding() - other.calculateTopPadding()).coerceAtLeast(0.dp)
        }

        override fun calculateLeftPadding(layoutDirection: LayoutDirection): Dp {
            return (this@minus.calculateLeftPadding(layoutDirection) - other.calculateLeftPadding(layoutDirection)).coerceAtLeast(0.dp)
        }

        override fun calculateRightPadding(layoutDirection: LayoutDirection): Dp {
            return (this@minus.calculateRightPadding(layoutDirection) - other.calculateRightPadding(layoutDirection)).coerceAtLeast(0.dp)
        }
    }
}
