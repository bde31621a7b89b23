/*
 * Returns the decoded "url" query value itself as the action; a missing or empty url logs an error
 * and yields null.
 */
package com.meltarix.portal.android.mail.ucl.factory.actions

import android.net.Uri

import timber.log.Timber

internal class WebActionEnricher : UriActionEnricher {
    override fun enrichAction(actionUri: Uri, accountUuid: String): String? =
        actionUri.getQueryParameter("url")?.takeIf { it.isNotEmpty() } ?: run {
            Timber.e("Url parameter is required for INTERNAL_WEB")
            null
        }
}
