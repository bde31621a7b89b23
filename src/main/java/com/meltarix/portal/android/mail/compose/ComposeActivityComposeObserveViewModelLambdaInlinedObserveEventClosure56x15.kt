/*
 * Adapts a one-shot Boolean event into a plain Boolean callback.
 */
package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.util.viewmodel.Event

class ComposeActivityComposeObserveViewModelLambdaInlinedObserveEventClosure56x15(
    private val onEventUnhandledContent: (Boolean) -> Unit
) : (Event<Boolean>?) -> Unit {
    override fun invoke(value: Event<Boolean>?) {
        // Nothing runs for a null event, or when getContentIfNotHandled returns null.
        value?.getContentIfNotHandled()?.let { content ->
            onEventUnhandledContent(content)
        }
    }
}
