package com.meltarix.portal.android.mail.advertising.domain

interface MetaBidderTokenProvider {
    /**
     * Fetches the current Meta bidder token.
     *
     * @return The bid token string.
     */
    suspend fun getBidderToken(): String?
}
