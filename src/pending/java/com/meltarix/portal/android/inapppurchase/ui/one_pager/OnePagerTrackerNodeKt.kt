/*
 * Adds a modifier that calls onBecameVisible only when the tracker reports true, ignoring false
 * reports, and passes the key through unchanged.
 */
@file:JvmName("OnePagerTrackerNodeKt")

package com.meltarix.portal.android.inapppurchase.ui.one_pager

import androidx.compose.ui.Modifier
import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
internal fun Modifier.onBecameVisibleInOnePager(
    key: Any,
    onBecameVisible: () -> Unit
): Modifier = this.then(OnePagerTrackerElement(key) { if (it) onBecameVisible() })
