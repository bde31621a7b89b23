package com.meltarix.portal.trackandtrace.ui.onboarding

import com.meltarix.portal.util.viewmodel.Event

/**
 * Observe an event. Do an action on the content only once.
 */
class OnboardingActivitySetupLiveDataLambdaInlinedObserveEventClosure9x3(private val onEventUnhandledContent: (Any) -> Unit) :
    (Event<out Boolean>?) -> Unit {

    override fun invoke(it: Event<out Boolean>?) {
        // Null events and already handled ones are ignored; the flag reaches the callback once.
        it?.getContentIfNotHandled()?.let { value ->
            onEventUnhandledContent(value)
        }
    }
}
