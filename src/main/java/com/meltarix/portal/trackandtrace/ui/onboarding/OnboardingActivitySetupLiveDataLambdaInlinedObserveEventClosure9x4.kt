package com.meltarix.portal.trackandtrace.ui.onboarding

import com.meltarix.portal.util.viewmodel.Event

/**
 * Observe an event. Do an action on the content only once.
 */
class OnboardingActivitySetupLiveDataLambdaInlinedObserveEventClosure9x4(private val onEventUnhandledContent: (Any) -> Unit) :
    (Event<*>?) -> Unit {

    override fun invoke(it: Event<*>?) {
        // Null or previously handled events are dropped; content is forwarded only once.
        it?.getContentIfNotHandled()?.let { value ->
            onEventUnhandledContent(value)
        }
    }
}
