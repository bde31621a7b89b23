/*
 * Collector that converts each Android Uri to java.net.URI through its string form; an unparseable
 * string throws URISyntaxException to the collecting coroutine.
 */
package com.meltarix.portal.android.mail.compose

import android.net.Uri

import java.net.URI

import kotlinx.coroutines.flow.FlowCollector

class MaildropUriCollector(
    private val collector: FlowCollector<URI>
) : FlowCollector<Uri> {

    override suspend fun emit(value: Uri) {
        collector.emit(URI(value.toString()))
    }
}
