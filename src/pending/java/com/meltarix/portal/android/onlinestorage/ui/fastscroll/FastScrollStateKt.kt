/*
 * Adapts list and grid scroll states to the fast-scroll interface and computes the scroll
 * fraction.
 */
@file:JvmName("FastScrollStateKt")

package com.meltarix.portal.android.onlinestorage.ui.fastscroll

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport

/**
 * Divides position by the last index at which the final viewport still fills, counting the
 * viewport in items of contentExtent/indexRange pixels; e.g. position 10, 101 items, extent 1000,
 * range 10 and viewport 500 give 10/(100−5)≈0.105.
 */
@Suppress("MagicNumber")
@ExcludeFromJacocoGeneratedReport
internal fun computeScrollFraction(
    position: Float,
    totalItems: Int,
    contentExtent: Float,
    indexRange: Float,
    viewportSize: Float,
): Float = (
    position /
        (totalItems - 1 - viewportSize / (contentExtent.coerceAtLeast(1f) / indexRange.coerceAtLeast(1f)))
            .coerceAtLeast(1f)
    )
    .coerceIn(0f, 1f)

/**
 * remember(this) builds a new adapter only when the underlying state instance changes.
 */
@Composable
@ExcludeFromJacocoGeneratedReport
fun LazyListState.rememberAsFastScrollState(): FastScrollState = remember(this) { LazyListFastScrollState(this) }

@Composable
@ExcludeFromJacocoGeneratedReport
fun LazyGridState.rememberAsFastScrollState(): FastScrollState = remember(this) { LazyGridFastScrollState(this) }
