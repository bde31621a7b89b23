/*
 * Forwards a Boolean event's content to the callback only when getContentIfNotHandled returns
 * non-null, and ignores null events.
 */
package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.util.viewmodel.Event

internal class EventContentObserver(private val onEventUnhandledContent: (Boolean) -> Unit) :
    (Event<out Boolean>?) -> Unit {
    override fun invoke(event: Event<out Boolean>?) {
        event?.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }
}
