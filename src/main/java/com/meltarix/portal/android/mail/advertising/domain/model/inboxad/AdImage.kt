/*
 * Describes one ad image, linked to its ad by adId; width and height may be null.
 */
package com.meltarix.portal.android.mail.advertising.domain.model.inboxad

interface AdImage {
    val id: Long
    val adId: Long

    val measurePoints: List<String>
    val width: Int?
    val height: Int?

    val clickUrl: String?
    val url: String
}
