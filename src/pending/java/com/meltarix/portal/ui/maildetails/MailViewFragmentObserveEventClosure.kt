/*
 * Implements EventObserver.EventLambda by passing each event, possibly null, straight to the
 * wrapped handler lambda.
 */
package com.meltarix.portal.ui.maildetails

import com.meltarix.portal.util.viewmodel.EventObserver

class MailViewFragmentObserveEventClosure(private val handler: (Any?) -> Unit) : EventObserver.EventLambda {
    override fun execute(event: Any?) {
        handler(event)
    }
}
