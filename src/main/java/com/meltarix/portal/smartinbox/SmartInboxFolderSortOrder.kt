package com.meltarix.portal.smartinbox

enum class SmartInboxFolderSortOrder {
    GENERAL,
    SOCIAL_MEDIA,
    NEWSLETTER,
    ORDERS;

    companion object {
        // Maps a smart inbox folder type id to its sort order
        fun getSmartInboxFolderOrderByType(type: Int?): SmartInboxFolderSortOrder {
            return when (type) {
                10 -> NEWSLETTER
                14 -> SOCIAL_MEDIA
                11 -> ORDERS
                12 -> GENERAL
                else -> throw IllegalArgumentException("Type: $type is not smart inbox folder type")
            }
        }
    }
}
