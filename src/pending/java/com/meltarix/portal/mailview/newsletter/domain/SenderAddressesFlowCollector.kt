/*
 * Turns each preferences snapshot into its SENDER_ADDRESSES entry copied into a list and forwards
 * it; an unset key emits an empty list, never null.
 */
package com.meltarix.portal.mailview.newsletter.domain

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SenderAddressesFlowCollector constructor (
    private val collector: FlowCollector<List<String>>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val senderAddresses = value[SENDER_ADDRESSES]?.toList() ?: listOf()
        collector.emit(senderAddresses)
    }
}
