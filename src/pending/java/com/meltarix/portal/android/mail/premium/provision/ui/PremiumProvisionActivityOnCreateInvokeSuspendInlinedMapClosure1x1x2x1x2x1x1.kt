package com.meltarix.portal.android.mail.premium.provision.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/*
 * Emits true while the button of the view state is disabled.
 */
class PremiumProvisionActivityOnCreateInvokeSuspendInlinedMapClosure1x1x2x1x2x1x1(private val flow: Flow<PremiumProvisionViewState>) : Flow<Boolean> {

    /**
     * Emits once per upstream state, including repeats, so the blocker is set again on every
     * state.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect { state ->
            collector.emit(!state.buttonEnabled)
        }
    }
}
