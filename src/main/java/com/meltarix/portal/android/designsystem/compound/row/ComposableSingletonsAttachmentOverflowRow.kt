/*
 * Holds one shared composable lambda that draws AttachmentOverflowIndicator for a given
 * AttachmentOverflowItemState, cast to a plain Function3 taking that state, a Composer and an Int.
 */
package com.meltarix.portal.android.designsystem.compound.row

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
internal val overflowIndicatorContent: Function3<AttachmentOverflowItemState, Composer, Int, Unit> =
    composableLambdaInstance(-433575186, false, @Composable { state: AttachmentOverflowItemState ->
        AttachmentOverflowIndicator(state)
    }) as Function3<AttachmentOverflowItemState, Composer, Int, Unit>
