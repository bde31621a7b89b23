/*
 * Registers the bundled Bouncy Castle JCE provider at most once per process, under a lock so
 * concurrent first calls can't both register it.
 */
package com.meltarix.android.pgp.controller.crypto

import org.bouncycastle.jce.provider.BouncyCastleProvider
import java.security.Security

object CryptoHelper {

    private var securityProviderAdded: Boolean = false

    @JvmStatic
    fun installBouncyCastleProvider() {
        synchronized(this) {
            // The flag is only read and written inside the lock.
            if (!securityProviderAdded) {
                val provider = BouncyCastleProvider()

                // replace any already registered "BC" provider with the bundled one
                Security.removeProvider("BC")

                Security.addProvider(provider)
                securityProviderAdded = true
            }
        }
    }
}
