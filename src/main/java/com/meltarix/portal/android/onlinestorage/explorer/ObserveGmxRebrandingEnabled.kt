/*
 * Collects the state flow only while the fragment is at least CREATED, discarding the values, and
 * cancels collection below that state.
 */
package com.meltarix.portal.android.onlinestorage.explorer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.collect

private suspend fun observeGmxRebrandingEnabled(
    model: ExplorerViewModel,
    fragment: ExplorerFragment
) {
    model.gmxRebrandingEnabledState.flowWithLifecycle(fragment.lifecycle, Lifecycle.State.CREATED).collect()
}
