/*
 * Cold flow mapping each nullable MailListRepresentation to a Boolean; every collect call collects
 * the upstream again, through a MailListFragmentViewModelMapFlow8Collector wrapping the
 * downstream.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.data.MailListRepresentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MailListFragmentViewModelMapFlow8 (
    private val upstream: Flow<MailListRepresentation?>
) : Flow<Boolean> {
    public override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(MailListFragmentViewModelMapFlow8Collector(collector))
    }
}
