/*
 * Stores one ad image's ids, image and click URLs, measure points and optional size, exposing them
 * as an AdImage.
 */
package com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad

import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.AdImage

/**
 * Equality compares all seven fields, including the whole measurePoints list; width and height may
 * be null when no size is known.
 */
data class EndlessInboxAdImageEntity(
    override val id: Long,
    override val adId: Long,
    override val url: String,
    override val clickUrl: String,
    override val measurePoints: List<String>,
    override val width: Int?,
    override val height: Int?
) : AdImage
