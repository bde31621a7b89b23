/*
 * Forwards each upstream value's folder type to a downstream FolderType collector; every value
 * must be a MailListRepresentation, otherwise the cast throws ClassCastException.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.data.MailListRepresentation
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector

@ExperimentalCoroutinesApi
class SmadiBannerTypeCollector<T>(private val collector: FlowCollector<FolderType>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as MailListRepresentation).type)
    }
}
