package com.meltarix.portal.android.database.room.entities

/**
 * Entity holding the URL of a trusted dialog image that belongs to a mail.
 */
data class TrustedDialogImageEntity(
    val id: Long,
    var mailId: Long = 0,
    var trustedDialogImageUrl: String = ""
) {
    /**
     * TABLE_NAME is a compile-time constant, so it can be used in annotation arguments and SQL
     * query strings that must be constant.
     */
    companion object {
        const val TABLE_NAME = "trusteddialogimages"
    }
}
