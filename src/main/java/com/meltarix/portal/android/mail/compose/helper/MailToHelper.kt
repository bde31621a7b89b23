/*
 * Exposes a parsed android.net.MailTo as nullable properties. parse rejects text that isn't a
 * mailto: URI with an exception, so test isMailTo first.
 */
package com.meltarix.portal.android.mail.compose.helper

import android.net.MailTo

/**
 * The fields of a parsed mailto: URI.
 */
class MailToHelper private constructor(private val mailTo: MailTo) {

    val to: String? get() = mailTo.to
    val cc: String? get() = mailTo.cc
    /**
     * MailTo has no Bcc getter, so Bcc is read from the header map, whose keys MailTo lowercases.
     */
    val bcc: String? get() = mailTo.headers["bcc"]
    val subject: String? get() = mailTo.subject
    val body: String? get() = mailTo.body
    val headers: Map<String, String> get() = mailTo.headers

    companion object {
        @JvmStatic
        fun isMailTo(uri: String?): Boolean = MailTo.isMailTo(uri)

        @JvmStatic
        fun parse(uri: String?): MailToHelper = MailToHelper(MailTo.parse(uri))
    }
}
