/*
 * Fields an in-house inbox ad exposes: uuid, sender, subject, preview, icon and opt-out links,
 * images, read and fallback flags.
 */
package com.meltarix.portal.mail.maillist.data

import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.AdImage

interface InHouseInboxAd {
    val uuid: String
    val iconUri: String
    val optOutUri: String
    val subject: String
    val previewText: String
    val sender: String
    val avatarIconUri: String
    val isFallback: Boolean
    val images: List<AdImage>
    val isRead: Boolean
}
