/*
 * Holds the table and column name strings for inbox ad images, plus the adId index names for both
 * the regular and the endless image tables.
 */
package com.meltarix.portal.android.mail.advertising.data.local.contract

internal object InboxAdImageContract {
    const val TABLE_NAME = "inboxadimages"
    const val id = "imageId"
    const val adId = "adId"
    const val imageUrl = "imageUrl"
    const val clickUrl = "clickUrl"
    const val width = "width"
    const val height = "height"
    const val measurePoints = "measurePoints"

    const val adIdIndex = "index_${TABLE_NAME}_adId"

    const val ENDLESS_TABLE_NAME = "endlessinboxadimages"
    const val endlessadIdIndex = "index_${ENDLESS_TABLE_NAME}_adId"
}
