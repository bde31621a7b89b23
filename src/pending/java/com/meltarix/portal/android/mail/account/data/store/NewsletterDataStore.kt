package com.meltarix.portal.android.mail.account.data.store

import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava

/**
 * Provide access to the newsletter page URI and the newsletter web view user enabled flag.
 */
class NewsletterDataStore(private val accountInterfaceJava: AccountInterfaceJava) {

    /**
     * Getter or setter for the newsletter page URI.
     *
     * @see AccountInterfaceJava.setNewsletterWebViewUri
     */
    var newsletterPageUri: String
        get() = accountInterfaceJava.newsletterWebViewUri
        set(value) {
            // Nothing is cached here, so every read goes back to the account interface and always
            // sees the latest stored value.
            accountInterfaceJava.newsletterWebViewUri = value
        }

    /**
     * Getter or setter for the newsletter webview user enabled flag.
     *
     * @see AccountInterfaceJava.setIsNewsletterWebViewUserEnabled
     */
    var isWebViewUserEnabled: Boolean
        get() = accountInterfaceJava.isNewsletterWebViewUserEnabled
        set(value) {
            // The write is delegated to the account interface; this class holds no copy of the
            // flag, so a later read reflects it.
            accountInterfaceJava.setIsNewsletterWebViewUserEnabled(value)
        }
}
