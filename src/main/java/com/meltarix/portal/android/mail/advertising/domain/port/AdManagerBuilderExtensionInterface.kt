package com.meltarix.portal.android.mail.advertising.domain.port

/**
 * Port that supplies the key-value targeting parameters attached to ad requests, built per account
 * and ad unit.
 */
interface AdManagerBuilderExtensionInterface {
    /**
     * Builds the target map for ad requests.
     *
     * @param accountUuid The UUID of the account for which the target map is being built
     * @param tagId The tag ID (ad unit)
     * @return A map of target parameters
     */
    suspend fun getTargetMap(
        accountUuid: String,
        tagId: String,
    ): Map<String, String>
}
