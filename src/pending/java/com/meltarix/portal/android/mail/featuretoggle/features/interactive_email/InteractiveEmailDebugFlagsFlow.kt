/*
 * Exposes an untyped upstream flow as a flow of string sets by routing upstream values through a
 * wrapping collector.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.interactive_email

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InteractiveEmailDebugFlagsFlow(private val upstream: Flow<Any?>) : Flow<Set<String>> {

    override suspend fun collect(collector: FlowCollector<Set<String>>) {
        // Each collect call collects upstream anew, using a fresh
        // InteractiveEmailDebugFlagsCollector around the caller's collector.
        upstream.collect(InteractiveEmailDebugFlagsCollector(collector))
    }
}
