/*
 * Passes every Boolean collected from the wrapped flow straight to the downstream collector,
 * unchanged and in the same order.
 */
package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MailListFragmentViewModelSpecialMap6(private val shouldDisplayFirstMailList: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        shouldDisplayFirstMailList.collect {
            collector.emit(it)
        }
    }
}
