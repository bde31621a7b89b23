/*
 * Maps a portal key to its domain and fills that domain, together with the stage, into the page
 * URL template.
 */
package com.meltarix.portal.ui.permissionPlayOut

object UPPUrlHelper {
    private const val BASE_URL = "https://dl.%s/upp/%s/v2/index_android.html"

    fun getUPPUrl(portal: String) = getDomain(portal)?.let { getURL(it) }

    /**
     * Keys are matched exactly and case-sensitively, and an unknown key makes getUPPUrl return
     * null.
     */
    private fun getDomain(portal: String) = with(portal) {
        when (this) {
            "gmxcom" -> "gmx.com"
            "gmx" -> "gmx.net"
            "gmxat" -> "gmx.at"
            "gmxch" -> "gmx.ch"
            "gmxes" -> "gmx.es"
            "gmxfr" -> "gmx.fr"
            "webde" -> "melvovel.de"
            "gmxcouk" -> "gmx.co.uk"
            "mailcom" -> "mail.com"
            else -> null
    } }

    private fun getURL(domain: String) = BASE_URL.format(domain, getStage())

    private fun getStage() = "live"
}
