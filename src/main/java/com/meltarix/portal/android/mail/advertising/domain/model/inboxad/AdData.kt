/*
 * Describes one inbox ad as a contract: mail-like sender, subject and text, tracking URL lists,
 * expiry and display data. Most properties are read-only, but lastTracked, position and isRead are
 * vars, so implementations must let callers change them. isExpired compares expiresAt with a time
 * the caller passes in.
 */
package com.meltarix.portal.android.mail.advertising.domain.model.inboxad

import com.meltarix.portal.model.MessageType

interface AdData {
    val adId: Long
    val accountUuid: String
    val parentAdUuid: String?

    val sender: String
    val subject: String
    val promotext: String
    val type: MessageType

    val iconUrl: String?
    val clickTrackingUrls: List<String>
    val optoutUrl: String?

    val avatarIconUri: String?
    val pgaAspectRatio: Float

    val campaignId: String?

    val insertTimeStamp: Long
    var lastTracked: Long
    /**
     * Expiry is inclusive: with expiresAt 1000, isExpired(1000) returns true and isExpired(999)
     * returns false.
     */
    val expiresAt: Long
    var position: Int
    var isRead: Boolean
    val bannerId: String?

    val preview: String?
    val displayTrackingUrls: List<String>

    val contentUrl: String
    val targeting: Map<String, String>
    val folderType: String
    val deleteTrackingUrls: List<String>
    val closeButtonDelay: Long
    val isFallback: Boolean
    val ppid: String?
    val metaBidPayload: String?
    val showVisuals: Boolean
    val uuid: String
    val isDeleted: Boolean
    val isHidden: Boolean

    /**
     * Checks whether the ad has expired at the given time.
     *
     * @param currentTimeMillis the system time
     * @return true if [expiresAt] is not after [currentTimeMillis]
     */
    fun isExpired(currentTimeMillis: Long) = expiresAt <= currentTimeMillis
}
