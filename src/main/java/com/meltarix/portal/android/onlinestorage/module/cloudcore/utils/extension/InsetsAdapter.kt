/*
 * Reads each side of an Insets value only when the InsetsSides mask selects it, and 0 otherwise;
 * either direction flag selects Left or Right.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.utils.extension

import androidx.core.graphics.Insets

internal class InsetsAdapter(val insets: Insets, val sides: InsetsSides) {
    val left: Int get() = if (sides.hasAny(InsetsSides.Left)) insets.left else 0
    val top: Int get() = if (sides.hasAny(InsetsSides.Top)) insets.top else 0
    val right: Int get() = if (sides.hasAny(InsetsSides.Right)) insets.right else 0
    val bottom: Int get() = if (sides.hasAny(InsetsSides.Bottom)) insets.bottom else 0
}
