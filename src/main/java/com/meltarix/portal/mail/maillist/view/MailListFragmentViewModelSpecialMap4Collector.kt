/*
 * Collector adapter that forwards Unit downstream for every PCLMessage it receives, null or not,
 * suspending until downstream accepts it.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.android.pcl.model.PCLMessage

import kotlinx.coroutines.flow.FlowCollector

class MailListFragmentViewModelSpecialMap4Collector<T>(private val collector: FlowCollector<Unit>) : FlowCollector<PCLMessage?> {
    override suspend fun emit(value: PCLMessage?) = collector.emit(Unit);
}
