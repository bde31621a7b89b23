/*
 * Wraps a lambda as an EventObserver.EventLambda whose execute forwards each value to it.
 */
package com.meltarix.portal.mailview.ui

import com.meltarix.portal.util.viewmodel.EventObserver

class MailViewFragmentObserveEventClosure<T> internal constructor(
    private val handler: (T) -> Unit,
) : EventObserver.EventLambda<T> {
    override fun execute(param: T) = handler(param)
}
