/*
 * Lists the fields an in-house ad exposes on top of Ad: identity, display text, images, opt-out
 * link, fallback flag and read state.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.inhouse

import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.Ad
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.AdImage

interface InHouseAd : Ad {

    val id: Long
    /**
     * Nullable here, but EndlessMailListAdItem overrides it as a non-null String.
     */
    val mailType: String?
    val avatarIconUri: String
    val contactColor: Int
    val iconUri: String
    val images: List<AdImage>
    val optOutUri: String
    val previewText: String
    val sender: String
    val subject: String
    val uuid: String
    val isFallback: Boolean
    val isRead: Boolean
}
