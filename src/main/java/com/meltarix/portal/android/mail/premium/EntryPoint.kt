/*
 * Maps each premium upsell entry point to its string id, and resolves ids back to constants or
 * adds an "_int" suffix in the companion.
 */
package com.meltarix.portal.android.mail.premium

enum class EntryPoint(val entryPointId: String) {

    MAIL_NAV_DRAWER("mail_navdrawer"),
    MAIL_ACCOUNT_SETTINGS("mail_accountsettings"),
    MAIL_SWIPE_TO_DELETE("mail_swipeToDelete"),
    MAIL_COMPOSE_ATTACHMENT_SIZE("mail_composeAttachmentSize"),
    MAIL_COMPOSE_STORAGE_FULL("mail_composeMailStorageFull"),
    MAIL_TRACK_FREE("mail_trackFree"),
    MAIL_QUOTA_NOTIFICATION("mail_quotaFullNotification"),
    MAIL_FOLDER_QUOTA("premium_quotaExceeded_folders"),
    MAIL_ONBOARDING_TIP("mail_onboarding_general_upsell"),
    MAIL_FEEDBACK_HOTLINE("mail_feedback_hotline_upsell"),
    MAIL_CATEGORY_NOTIFICATION("mail_set_category_notification");

    companion object {
        /** For GMX.com accounts the entryPointId gets the suffix _int, otherwise return just the entryPointId  */

        @JvmStatic
        @Deprecated("")
        fun getEntryPointForAccount(isGMXCom: Boolean, entryPoint: EntryPoint): String {
            return entryPoint.entryPointId + (if (isGMXCom) "_int" else "")
        }


        /**
         * Matches the whole id exactly and case-sensitively, and throws IllegalArgumentException
         * for anything else; a suffixed id such as "mail_navdrawer_int" from
         * getEntryPointForAccount(true, MAIL_NAV_DRAWER) therefore fails.
         */
        fun fromString(value: String): EntryPoint {
            return EntryPoint.entries.find {
                it.entryPointId == value
            } ?: throw IllegalArgumentException("$value is not a valid entryPointId")
        }
    }
}
