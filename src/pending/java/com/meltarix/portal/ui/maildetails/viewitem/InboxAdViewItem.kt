/*
 * An immutable record for one inbox ad: mail id and folder, display texts, URLs, campaign and
 * banner ids, and position.
 */
package com.meltarix.portal.ui.maildetails.viewitem

import com.meltarix.portal.android.lib.util.Optional
import com.meltarix.portal.model.Folder

data class InboxAdViewItem(
    val mailId: Long,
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
    val position: Int
)
