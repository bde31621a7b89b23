/*
 * Passes a resolution to the compose view model by sending it on the model's resolution event
 * channel.
 */
package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.mail.ana.channel.Resolution

class ResolutionSender(private val model: MailComposeViewModel) {
    suspend fun send(resolution: Resolution) {
        model._anaResolutionEvents.send(resolution)
    }
}
