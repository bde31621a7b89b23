/*
 * Emits Unit for each PCLMessage, or null, that the wrapped flow yields.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.android.pcl.model.PCLMessage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MailListFragmentViewModelSpecialMap4(private val flow: Flow<PCLMessage?>) : Flow<Unit> {
    /**
     * Each collect call wraps the downstream collector anew, and that wrapper does the mapping.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) =
        flow.collect(MailListFragmentViewModelSpecialMap4Collector<PCLMessage?>(collector));
}
