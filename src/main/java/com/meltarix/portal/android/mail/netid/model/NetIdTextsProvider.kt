/*
 * Supplies the soft-login and hard-login headlines and texts from string resources. Where a
 * resource contains the placeholder marker, it inserts the email or the partner name in its place.
 */
package com.meltarix.portal.android.mail.netid.model

import android.content.Context

import com.meltarix.portal.android.mail.netid.R

private const val PLACEHOLDER_MARKER = "<VAR>"

class NetIdTextsProvider(val appContext: Context) {

    fun getSoftLoginHeadline(): String {
        return appContext.getString(R.string.softlogin_headline)
    }

    fun getSoftLoginText(email: String): String {
        val text = appContext.getString(R.string.softlogin_text)
        return replacePlaceholder(text, email)
    }

    fun getHardLoginHeadline(partner: String): String {
        val text = appContext.getString(R.string.hardlogin_headline)
        return replacePlaceholder(text, partner)
    }

    fun getHardLoginText(): String {
        return appContext.getString(R.string.hardlogin_text)
    }

    /**
     * Replaces every occurrence of the marker and returns a resource without a marker unchanged.
     * For example, "Log in with <VAR>" with "X" becomes "Log in with X".
     */
    private fun replacePlaceholder(text: String, replacement: String): String {
        return text.replace(PLACEHOLDER_MARKER, replacement)
    }
}
