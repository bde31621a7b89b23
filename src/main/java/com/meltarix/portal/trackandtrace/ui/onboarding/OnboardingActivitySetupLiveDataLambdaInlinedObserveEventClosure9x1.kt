package com.meltarix.portal.trackandtrace.ui.onboarding

import com.meltarix.portal.ui.smartinbox.PermissionError
import com.meltarix.portal.util.viewmodel.Event

/**
 * Observe an event. Do an action on the content only once.
 */
class OnboardingActivitySetupLiveDataLambdaInlinedObserveEventClosure9x1(private val onEventUnhandledContent: (Any) -> Unit) :
    (Event<out PermissionError>?) -> Unit {

    override fun invoke(it: Event<out PermissionError>?) {
        // getContentIfNotHandled yields content once, so repeated delivery of the same event, or a
        // null event, does nothing.
        it?.getContentIfNotHandled()?.let { value ->
            onEventUnhandledContent(value)
        }
    }
}
