/*
 * Single-method callback that starts a newsletter web view subscription.
 */
package com.meltarix.portal.mail.maillist.view

interface NewsletterWebviewSubscriptionListener {
    fun subscribeToNewsletterWebview()
}
