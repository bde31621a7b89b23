/*
 * Turns ViewState emissions into Booleans via ButtonStateMapCollector: each collection re-collects
 * the source flow, emitting negated buttonEnabled.
 */
package com.meltarix.portal.android.mail.premium.provision.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ButtonEnabledFlow(private val flow: Flow<ViewState>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(ButtonStateMapCollector(collector))
    }
}
