package com.meltarix.portal

import kotlin.jvm.JvmStatic

object MailUriHelper {

    /**
     * Ensures that the uris contains two back paths string: '../'.
     * ApiRequests using this uris can not succeed if the contains only one back paths string.
     *
     * @return a valid uri with two back paths.
     */
    @JvmStatic
    fun ensureDoubleBackPath(mailUri: String): String {
        // Only URIs that begin with exactly one "../Mail/" get another back path; all other
        // strings are returned unchanged.
        return if (mailUri.startsWith("../Mail/")) "../$mailUri" else mailUri
    }

    /**
     * parse the id of a mail uri
     * <br></br>e.g /../../Mail/000000
     * <br></br>to 000000
     *
     * @return the parsed mail id.
     */
    @JvmStatic
    fun parseMailId(mailUri: String): String {
        // Every occurrence is removed, not only the prefix. For example, "../../Mail/ABC/Body"
        // gives "ABC".
        return mailUri
            .replace("../", "")
            .replace("/Body", "")
            .replace("Mail/", "")
    }

    /**
     * Transforms e.g. C984B0 to `../../Mail/C984B0`
     *
     * @return transformed mail id.
     */
    @JvmStatic
    fun addBackPathsToMailId(mailId: String): String {
        return "../../Mail/$mailId"
    }
}
