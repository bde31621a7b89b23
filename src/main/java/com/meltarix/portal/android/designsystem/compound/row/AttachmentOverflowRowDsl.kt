/*
 * Defines the saveable count state for the row, a helper that shrinks constraints, and a "+N"
 * indicator.
 */
package com.meltarix.portal.android.designsystem.compound.row

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.unit.Constraints
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.provider.ProvideContentColorTextStyle

interface AttachmentOverflowRow {

    var totalItemCount: Int

    var visibleItemCount: Int
}

@Composable
fun rememberAttachmentOverflowRowState(): AttachmentOverflowRow {
    // The custom Saver keeps both counts across configuration changes and process recreation.
    return rememberSaveable(saver = AttachmentOverflowRowImpl.Saver) {
        AttachmentOverflowRowImpl()
    }
}

/**
 * Infinity stays unchanged, so unbounded constraints remain unbounded. Otherwise the result is
 * clamped at zero: 100 minus 16 gives 84, and 10 minus 16 gives 0.
 */
internal fun Int.subtractConstraintSafely(other: Int): Int =
    if (this == Constraints.Infinity) {
        this
    } else {
        (this - other).coerceAtLeast(0)
    }

@Composable
internal fun AttachmentOverflowIndicator(state: AttachmentOverflowItemState) {
    ProvideContentColorTextStyle(
        color = NovaTheme.colorScheme.onSurface,
        style = NovaTheme.typography.labelLarge,
    ) {
        // Prefixes the hidden count with a plus sign; for example, 3 shows "+3".
        Text(text = "+${state.remainingItemCount}")
    }
}
