package com.meltarix.portal.android.mail.welcometour.domain.ports

/**
 * Resolves whether an account belongs to the GMXDETOPMAX30L onboarding flavour.
 */
interface GmxU30Resolver {
    /**
     * Returns true if the onboarding flavour of the given account is GMXDETOPMAX30L
     */
    suspend fun isGmxU30(accountUuid: String): Boolean
}
