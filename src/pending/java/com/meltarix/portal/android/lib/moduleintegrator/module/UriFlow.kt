package com.meltarix.portal.android.lib.moduleintegrator.module

import android.net.Uri
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that emits the user's avatar [Uri] or `null`.
 */
internal class UriFlow(
    private val flow: Flow<Preferences>,
    private val email: String
) : Flow<Uri?> {
    /**
     * Each collection starts a fresh collection of the underlying preferences flow, so every
     * collector receives its own stream of avatar values.
     */
    override suspend fun collect(collector: FlowCollector<Uri?>) {
        flow.collect(UriFlowCollector(collector, email))
    }
}
