/*
 * Declares suspending builders for the Accept header values used by ad-related requests.
 */
package com.meltarix.portal.android.mail.smadi2.data.network.header

interface Smadi2HeaderProvider {
    suspend fun acceptTypeIba(targetingSection: String): String
    suspend fun acceptTypeAdPlacement(targetingSection: String): String
    suspend fun acceptTypeEndlessIba(): String
}
