/*
 * Wraps a mail list representation flow as a suspending function that takes a coroutine scope and
 * returns the flow's first emitted value.
 */
package com.meltarix.portal.tracking

import com.meltarix.portal.mail.maillist.data.MailListRepresentation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

// Reads the current mail list representation
internal class MailListEventsTrackerDelegateMailListEventsMailListRepresentationClosure2x1(
    private val mailListRepresentationFlow: Flow<MailListRepresentation>
) : suspend (CoroutineScope) -> MailListRepresentation {
    override suspend fun invoke(scope: CoroutineScope): MailListRepresentation {
        // first() suspends until the flow emits once, then stops collecting; it throws
        // NoSuchElementException if the flow completes without emitting.
        return mailListRepresentationFlow.first()
    }
}
