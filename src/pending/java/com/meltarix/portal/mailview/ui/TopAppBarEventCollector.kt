package com.meltarix.portal.mailview.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects and processes top app bar events.
 * This class implements the [FlowCollector] interface to receive and handle
 * [TopAppBarEventWithTrigger] emissions from a Kotlin Flow.
 *
 * @property fragment The [MailViewFragment] instance associated with this collector,
 *                    used to invoke event handling logic.
 */
class TopAppBarEventCollector(private val fragment: MailViewFragment) : FlowCollector<TopAppBarEventWithTrigger> {
    /**
     * Emits the given [value] to the flow.
     *
     * This function is a suspending function, meaning it can be paused and resumed.
     * It is used to send a [TopAppBarEventWithTrigger] to the flow for processing.
     *
     * @param value The [TopAppBarEventWithTrigger] to be emitted.
     */
    override suspend fun emit(value: TopAppBarEventWithTrigger) {
        // Events are handled one by one on the collecting coroutine. This call suspends nothing
        // itself, so emission order matches the order in which the fragment handles the events.
        fragment.onTopAppBarEvent(value)
    }
}
