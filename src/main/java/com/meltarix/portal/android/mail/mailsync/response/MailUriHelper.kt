package com.meltarix.portal.android.mail.mailsync.response

import kotlin.jvm.JvmStatic

/**
 * Helper class to parse and ensure consistent mail id/mail uri.
 */
object MailUriHelper {

    /**
     * When using mail ids like ../Mail/Mail32 or ../Mail/Mail64 one "../" is missing.
     * This ensures that the path starts with ../../Mail
     */
    @JvmStatic
    fun ensureDoubleBackPath(mailUri: String): String {
        // Example: "../Mail/Mail64" becomes "../../Mail/Mail64"; a path already starting
        // "../../Mail/" is returned as is.
        return if (mailUri.startsWith("../Mail/")) {
            "../$mailUri"
        } else {
            mailUri
        }
    }

    /**
     * Parse mail id out of mail uri
     */
    @JvmStatic
    fun parseMailId(mailUri: String): String {
        // Example: "../../Mail/Mail32/Body" becomes "Mail32". Order matters: "/Body" must go
        // before "Mail/", or "Mail/Body" would lose its "Mail/" first.
        return mailUri
            .replace("../", "")
            .replace("/Body", "")
            .replace("Mail/", "")
    }

    /**
     * Inverse of parseMailId for a bare id: "Mail32" becomes "../../Mail/Mail32".
     */
    @JvmStatic
    fun addBackPathsToMailId(mailId: String): String {
        return "../../Mail/$mailId"
    }
}
