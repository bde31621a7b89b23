package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.inapppurchase.ui.model.IapLaunchRequest

class IapLaunchRequestSender(private val model: MailComposeViewModel) {
    /**
     * Sends the request to the channel that launches the in-app purchase screen
     */
    suspend fun send(iapLaunchRequest: IapLaunchRequest) {
        // This suspends if the channel cannot take the request yet. It adds nothing beyond
        // forwarding to the view model's event channel.
        model._iapActivityLaunchEvents.send(iapLaunchRequest)
    }
}
