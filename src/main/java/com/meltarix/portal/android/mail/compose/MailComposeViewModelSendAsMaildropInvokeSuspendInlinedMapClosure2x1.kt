/*
 * Flow adapter that turns each Android Uri from the source into a java.net.URI by wrapping the
 * downstream collector in MaildropUriCollector.
 */
package com.meltarix.portal.android.mail.compose

import android.net.Uri

import java.net.URI

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MailComposeViewModelSendAsMaildropInvokeSuspendInlinedMapClosure2x1(private val source: Flow<Uri>) : Flow<URI> {

    override suspend fun collect(collector: FlowCollector<URI>) {
        source.collect(MaildropUriCollector(collector))
    }
}
