/*
 * Holds one stored inbox-ad image and satisfies the AdImage model by overriding each of its
 * properties.
 */
package com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad

import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.AdImage

/**
 * Width and height are nullable, so either dimension may be absent.
 */
data class InboxAdImageEntity(
    override val id: Long,
    override val adId: Long,
    override val url: String,
    override val clickUrl: String,
    override val measurePoints: List<String>,
    override val width: Int?,
    override val height: Int?
) : AdImage
