/*
 * Extracts the email address from a link's query parameter, or returns null when the parameter is
 * absent.
 */
package com.meltarix.portal.ui.post

import android.net.Uri

import dagger.Reusable

private const val EMAIL_QUERY_KEY = "u"

@Reusable
class TANUrlParser {

    fun getEmailAddress(url: String): String? {
        val uri = Uri.parse(url)
        return uri.getQueryParameter(EMAIL_QUERY_KEY)
    }
}
