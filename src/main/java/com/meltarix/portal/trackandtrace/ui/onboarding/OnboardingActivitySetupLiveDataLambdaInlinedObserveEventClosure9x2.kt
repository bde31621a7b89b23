package com.meltarix.portal.trackandtrace.ui.onboarding

import com.meltarix.portal.ui.smartinbox.SmartInboxSettingsData
import com.meltarix.portal.util.viewmodel.Event

/**
 * Observe an event. Do an action on the content only once.
 */
class OnboardingActivitySetupLiveDataLambdaInlinedObserveEventClosure9x2(private val onEventUnhandledContent: (Any) -> Unit) :
    (Event<out SmartInboxSettingsData>?) -> Unit {

    override fun invoke(it: Event<out SmartInboxSettingsData>?) {
        // A null event or one already handled is skipped; otherwise the settings data is passed on
        // exactly once.
        it?.getContentIfNotHandled()?.let { value ->
            onEventUnhandledContent(value)
        }
    }
}
