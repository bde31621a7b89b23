/*
 * Contract that suspends to produce an authenticated jump URL as a Result.
 */
package com.meltarix.portal.android.mail.ana.fallback

interface SharedLoginUrlProvider {
    suspend fun getAuthenticatedJumpUrlSafely(successUrl: String): Result<String>
}
