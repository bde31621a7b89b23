/*
 * Describes one stored inbox ad as a Room row. Each row is keyed by a UUID string and belongs to
 * one account. Its message type, map and list fields are saved as text by the database's converter
 * class.
 */
package com.meltarix.portal.ads.inboxad

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.meltarix.portal.model.MessageType
import java.util.UUID

/**
 * A random uuid is made only when none is given, so copy() keeps the same key.
 */
@Entity
data class InboxAdData(
    @PrimaryKey
    val uuid: String = UUID.randomUUID().toString(),
    val position: Int,
    val sender: String,
    val subject: String,
    val preview: String,
    val promotext: String,
    val type: MessageType,
    val contentUrl: String,
    val optoutUrl: String,
    val targeting: Map<String, String>,
    val expiresAt: Long,
    val iconUrl: String,
    val avatarIconUri: String,
    val deleteTrackingUrl: String,
    val displayTrackingUrl: List<String>,
    val clickTrackingUrl: String,
    var isRead: Boolean,
    var isDeleted: Boolean,
    val accountUuid: String,
    var lastTracked: Long = 0L,
    val isFallback: Boolean,
    val isHidden: Boolean = false
)
