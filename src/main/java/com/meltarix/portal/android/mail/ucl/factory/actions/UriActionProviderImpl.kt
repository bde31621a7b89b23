/*
 * Picks the enricher registered under the URI's upper-cased host and returns its result, falling
 * back to the original target string when no enricher matches or the enricher returns null.
 */
package com.meltarix.portal.android.mail.ucl.factory.actions

import android.net.Uri

import java.util.Locale

internal class UriActionProviderImpl(private val actionProviders: Map<String, UriActionEnricher>) : UriActionProvider {
    override fun provideAction(targetUri: String, accountUuid: String): String {
        val uri = Uri.parse(targetUri)
        // Locale.US keeps upper-casing independent of the device locale, so a host internal_web
        // always becomes INTERNAL_WEB.
        val host = uri.host?.uppercase(Locale.US)
        return actionProviders[host]?.enrichAction(uri, accountUuid) ?: targetUri
    }
}
