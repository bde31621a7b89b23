/*
 * Holds one inbox ad as a value implementing AdData, bundling its text, links, targeting, tracking
 * URL lists and per-account state. Only isRead, isDeleted, lastTracked and position can change
 * after construction.
 */
package com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad

import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.AdData
import com.meltarix.portal.model.MessageType
import java.util.UUID

/**
 * Defaults are evaluated at each construction, so an instance built without uuid or
 * insertTimeStamp gets a fresh random UUID and the current clock time. Two otherwise identical
 * calls therefore produce unequal instances. adId starts at 0 and position at -1 unless they are
 * given.
 */
data class EndlessInboxAdDataEntity(
    override val adId: Long = 0,
    override val uuid: String = UUID.randomUUID().toString(),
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
    override val pgaAspectRatio: Float = 0.0f,
    override val parentAdUuid: String = "",
    override val ppid: String = "",
    override var position: Int = -1,
    override val metaBidPayload: String = "",
) : AdData
