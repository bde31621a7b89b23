package com.meltarix.portal.ui.hostactivity

import android.content.Intent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps every value of [flow] to an [IntentResolution] with the help of [model].
 */
class IntentResolutionMapFlow(
    private val flow: Flow<Intent?>,
    private val model: HostActivityViewModel,
) : Flow<IntentResolution>
{
    /**
     * Each collection of this flow collects the upstream flow once more, wrapping the caller's
     * collector so that every Intent, including null, passes through the model.
     */
    override suspend fun collect(collector: FlowCollector<IntentResolution>) {
        flow.collect(HostActivityViewModelSpecialCollector(collector, model))
    }
}
