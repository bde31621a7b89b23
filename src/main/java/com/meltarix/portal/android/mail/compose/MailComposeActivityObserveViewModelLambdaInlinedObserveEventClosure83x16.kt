package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.util.viewmodel.Event

/**
 * Class that helps to execute the callback when the unhandled event arrives.
 */
class MailComposeActivityObserveViewModelLambdaInlinedObserveEventClosure83x16(
    private val onEventUnhandledContent: (Boolean) -> Unit,
) : (Event<Boolean>?) -> Unit {
    /**
     * Runs the callback at most once per event, since getContentIfNotHandled yields content only
     * the first time; a null event is ignored.
     */
    override fun invoke(event: Event<Boolean>?) {
        event?.getContentIfNotHandled()?.let { isSendMessage ->
            onEventUnhandledContent.invoke(isSendMessage)
        }
    }
}
