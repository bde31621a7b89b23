package com.meltarix.portal.android.lib.view

import androidx.core.graphics.Insets

/**
 * Base implementation of a simple wrapper around [androidx.core.graphics.Insets]
 *
 * This benefits from [InsetsSides] for selective access to side offsets
 */
internal class InsetsAdapter(
    val insets: Insets,
    val sides: InsetsSides,
) {
    /**
     * A side is reported only when at least one of its bits is set in sides; otherwise it
     * contributes zero, so unselected sides never add an offset.
     */
    val left: Int
        get() = if (sides.hasAny(InsetsSides.Left)) insets.left else 0
    val top: Int
        get() = if (sides.hasAny(InsetsSides.Top)) insets.top else 0
    val right: Int
        get() = if (sides.hasAny(InsetsSides.Right)) insets.right else 0
    val bottom: Int
        get() = if (sides.hasAny(InsetsSides.Bottom)) insets.bottom else 0
}
