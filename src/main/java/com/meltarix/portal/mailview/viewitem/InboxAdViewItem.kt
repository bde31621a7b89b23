/*
 * Carries the display and tracking data for one ad shown in the inbox list, tied to a mail id,
 * folder and position.
 */
package com.meltarix.portal.mailview.viewitem

import com.meltarix.portal.android.lib.util.Optional
import com.meltarix.portal.model.Folder

/**
 * A missing seal URL is an empty Optional, but a missing avatar URL is null; isEndlessAd is false
 * unless set.
 */
data class InboxAdViewItem(
    val mailId: Long,
    val uuid: String,
    val folder: Folder,
    val subject: String,
    val hasAttachment: Boolean,
    val promoText: String,
    val sender: String,
    val sealUrl: Optional<String>,
    val bodyUrl: String,
    val avatarUrl: String?,
    val type: String,
    val campaignId: String,
    val bannerId: String,
    val position: Int,
    val isEndlessAd: Boolean = false

)
