/*
 * Holds one smart-header inbox ad: sender and message text, content and opt-out links, targeting
 * pairs, expiry, and separate tracking URL lists for delete, display and click.
 */
package com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad

/**
 * Only isRead and lastTracked are var, so they can change after construction; insertTimeStamp
 * defaults to the clock reading at creation.
 */
data class SmartHeaderAdEntity(
    val adId: Long = 0,
    val mailSenderId: String,
    val sender: String,
    val subject: String,
    val preview: String,
    val promotext: String,
    val contentUrl: String,
    val optoutUrl: String,
    val targeting: Map<String, String>,
    val expiresAt: Long,
    val iconUrl: String,
    val avatarIconUri: String,
    val deleteTrackingUrls: List<String>,
    val displayTrackingUrls: List<String>,
    val clickTrackingUrls: List<String>,
    var isRead: Boolean,
    var lastTracked: Long = 0,
    val insertTimeStamp: Long = System.currentTimeMillis(),
    val campaignId: String = "",
    val bannerId: String = "",
    val closeButtonDelay: Long,
    val pgaAspectRatio: Float = 0F,
    val openInApp: Boolean = true
)
