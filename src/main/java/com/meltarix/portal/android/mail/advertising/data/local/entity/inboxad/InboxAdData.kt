/*
 * Holds one inbox advertisement as a data class implementing AdData, pairing fixed content,
 * targeting and tracking URL lists with four mutable fields (position, isRead, isDeleted,
 * lastTracked) that can change after construction.
 */
package com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad

import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.AdData
import com.meltarix.portal.model.MessageType
import java.util.UUID

/**
 * The uuid and insertTimeStamp defaults are computed anew for each construction, so two instances
 * built from identical arguments differ in equals and hashCode, while copy() keeps the source's
 * values rather than generating new ones.
 */
data class InboxAdData(
    override val adId: Long = 0,
    override val uuid: String = UUID.randomUUID().toString(),
    override var position: Int,
    override val sender: String,
    override val subject: String,
    override val preview: String,
    override val promotext: String,
    override val type: MessageType,
    override val contentUrl: String,
    override val optoutUrl: String,
    override val targeting: Map<String, String>,
    override val expiresAt: Long,
    override val iconUrl: String,
    override val avatarIconUri: String,
    override val deleteTrackingUrls: List<String>,
    override val displayTrackingUrls: List<String>,
    override val clickTrackingUrls: List<String>,
    override var isRead: Boolean,
    override var isDeleted: Boolean,
    override val accountUuid: String,
    override var lastTracked: Long = 0,
    override val isFallback: Boolean,
    override val isHidden: Boolean = false,
    override val insertTimeStamp: Long = System.currentTimeMillis(),
    override val campaignId: String = "",
    override val bannerId: String = "",
    override val folderType: String = "inbox",
    override val closeButtonDelay: Long,
    override val showVisuals: Boolean = false,
    override val pgaAspectRatio: Float = 0f,
    override val parentAdUuid: String = "",
    override val ppid: String = "",
    override val metaBidPayload: String = ""
) : AdData {
    /**
     * Adds no logic of its own: the qualified super call runs AdData's isExpired with the same
     * timestamp.
     */
    override fun isExpired(timestamp: Long): Boolean {
        return super<AdData>.isExpired(timestamp)
    }
}
