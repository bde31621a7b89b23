/*
 * Emits Unit to the wrapped collector once per incoming MailListAdapterUpdate, so downstream
 * learns only that an update arrived.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate
import kotlinx.coroutines.flow.FlowCollector

class MailListUnitMapCollector(private val unsafeFlow: FlowCollector<Unit>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The cast throws for null or any other type before Unit is emitted.
        val mailListAdapterUpdate = value as MailListAdapterUpdate
        unsafeFlow.emit(Unit)
    }
}
