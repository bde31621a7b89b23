package com.meltarix.portal.android.mail.compose

class IapLaunchErrorSender(private val model: MailComposeViewModel) {

    /**
     * Sends [iapType] to the channel for in-app purchase launch errors
     */
    suspend fun send(iapType: String) {
        // This suspends while the channel is full. The type string is passed through unchanged.
        model._iapActivityLaunchErrorEvents.send(iapType)
    }
}
