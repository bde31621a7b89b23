package com.meltarix.portal.trackandtrace.ui.onboarding

import com.meltarix.portal.util.viewmodel.Event

/**
 * Observe an event. Do an action on the content only once.
 */
class OnboardingActivitySetupLiveDataLambdaInlinedObserveEventClosure9x5(private val onEventUnhandledContent: (Any) -> Unit) :
    (Event<*>?) -> Unit {

    override fun invoke(it: Event<*>?) {
        // Only the first read of an event's content reaches the callback; null events are ignored.
        it?.getContentIfNotHandled()?.let { value ->
            onEventUnhandledContent(value)
        }
    }
}
