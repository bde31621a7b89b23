/*
 * Gives each entry point constant a string id, builds account-specific ids by appending a suffix,
 * and parses plain ids back into constants.
 */
package com.meltarix.portal.iap

import kotlin.jvm.JvmStatic

/**
 * Each entryPointId must stay identical to its literal in fromString, because parsing matches
 * those literals rather than the constructor values.
 */
enum class EntryPoint(val entryPointId: String) {
    MAIL_NAV_DRAWER("mail_navdrawer"),
    MAIL_ACCOUNT_SETTINGS("mail_accountsettings"),
    MAIL_SWIPE_TO_DELETE("mail_swipeToDelete"),
    MAIL_STORAGE_PCL("mail_storagePcl"),
    MAIL_COMPOSE_ATTACHMENT_SIZE("mail_composeAttachmentSize"),
    MAIL_COMPOSE_STORAGE_FULL("mail_composeMailStorageFull"),
    MAIL_TRACK_FREE("mail_trackFree"),
    MAIL_QUOTA_NOTIFICATION("mail_quotaFullNotification");

    companion object {
        /**
         * Appends "_int" only when the flag is true, so MAIL_TRACK_FREE yields
         * "mail_trackFree_int"; otherwise the plain id is returned.
         */
        @JvmStatic
        fun getEntryPointForAccount(isGMXCom: Boolean, entryPoint: EntryPoint): String {
            var tail = ""
            if (isGMXCom) tail = "_int"
            return entryPoint.entryPointId + tail
        }

        /**
         * Matching is exact and case-sensitive on plain ids only, so a suffixed id like
         * "mail_navdrawer_int" throws IllegalArgumentException.
         */
        fun fromString(value: String): EntryPoint {
            return when (value) {
                "mail_quotaFullNotification" -> MAIL_QUOTA_NOTIFICATION
                "mail_composeMailStorageFull" -> MAIL_COMPOSE_STORAGE_FULL
                "mail_composeAttachmentSize" -> MAIL_COMPOSE_ATTACHMENT_SIZE
                "mail_swipeToDelete" -> MAIL_SWIPE_TO_DELETE
                "mail_navdrawer" -> MAIL_NAV_DRAWER
                "mail_trackFree" -> MAIL_TRACK_FREE
                "mail_storagePcl" -> MAIL_STORAGE_PCL
                "mail_accountsettings" -> MAIL_ACCOUNT_SETTINGS
                else -> throw IllegalArgumentException("$value is not a valid entryPointId")
            }
        }
    }
}
