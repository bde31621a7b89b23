/*
 * Reads and writes an account's store URI, persists changes through the preferences interface, and
 * exposes the account's login token.
 */
package com.meltarix.portal.android.mail.account.data.store

import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface
import java.net.URI
import java.net.URISyntaxException

class LegacyTokenDataStore(
    private val accountInterfaceJava: AccountInterfaceJava,
    private val preferencesInterface: PreferencesInterface
) {
    @Throws(URISyntaxException::class)
    fun getStoreUri(): URI? {
        // A null or empty string gives null; a malformed one throws URISyntaxException.
        return accountInterfaceJava.getStoreUri()?.takeUnless { it.isEmpty() }?.let { URI(it) }
    }

    fun setStoreUri(value: String?) {
        with(accountInterfaceJava) {
            setStoreUri(value)
            // Saves right after the set so the new value is persisted.
            save(preferencesInterface)
        }
    }

    /**
     * Read from the account again on each access.
     */
    val loginToken: String
        get() = accountInterfaceJava.loginToken
}
