/*
 * Keeps one process-wide flag for a failed newsletter handshake, false until changed through the
 * setter.
 */
package com.meltarix.portal.newsletter.webview

object NewsletterWebHandshakeStatus {
    private var newsletterHandshakeFailed = false

    @JvmStatic
    fun isNewsletterHandshakeFailed() = newsletterHandshakeFailed

    fun setNewsletterHandshakeFailed(value: Boolean) {
        newsletterHandshakeFailed = value
    }
}
