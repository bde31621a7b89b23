/*
 * Lists the places in the app that can lead into an in-app purchase, each tied to a string
 * identifier, and decides through a companion check which of them are currently supported.
 */
package com.meltarix.portal.android.inapppurchase.entrypoint

/**
 * The identifier is internal, so only code in the same module can read it.
 */
enum class EntryPoint(internal val identifier: String) {
    CLOUD_ACCOUNT_INFO(identifier = "cloud_account_info"),
    CLOUD_DRAWER(identifier = "cloud_drawer"),
    CLOUD_NOTIFICATION(identifier = "cloud_notification"),
    CLOUD_PHOTO_BACKUP_QUOTA_EXCEEDED(identifier = "cloud_photo_backup_quota_exceeded"),
    CLOUD_QUEUE(identifier = "cloud_queue"),
    CLOUD_TIMELINE_BACKUP_QUOTA_EXCEEDED(identifier = "cloud_timeline_backup_quota_exceeded"),
    /**
     * The identifier breaks the naming pattern here, as it also does for
     * MAIL_HELP_AND_FEEDBACK_HOTLINE, MAIL_NAV_DRAWER and MAIL_MOBILE_BUNDLE, so it cannot be
     * derived by lowercasing the constant's name.
     */
    MAIL_ACCOUNT_SETTINGS(identifier = "profile_view_quota"),
    MAIL_COMPOSE_ATTACHMENT_SIZE(identifier = "mail_compose_attachment_size"),
    MAIL_COMPOSE_MAIL_STORAGE_FULL(identifier = "mail_compose_mail_storage_full"),
    MAIL_FOLDER_COUNT_EXCEEDED(identifier = "mail_folder_count_exceeded"),
    MAIL_HELP_AND_FEEDBACK_HOTLINE(identifier = "profile_view_hotline"),
    MAIL_NAV_DRAWER(identifier = "general_drawer"),
    MAIL_QUOTA_FULL_NOTIFICATION(identifier = "mail_quota_full_notification"),
    MAIL_SWIPE_TO_UPSELL(identifier = "mail_swipe_to_upsell"),
    MAIL_MOBILE_BUNDLE(identifier = "tabbar_webView"),
    ;

    companion object {
        /**
         * The when names every constant and has no else branch, so a newly added constant will not
         * compile until it is put in one of the two groups.
         */
        fun isEntryPointSupported(entryPoint: EntryPoint): Boolean {
            return when (entryPoint) {
                CLOUD_ACCOUNT_INFO,
                CLOUD_DRAWER,
                CLOUD_NOTIFICATION,
                CLOUD_PHOTO_BACKUP_QUOTA_EXCEEDED,
                CLOUD_QUEUE,
                CLOUD_TIMELINE_BACKUP_QUOTA_EXCEEDED,
                MAIL_ACCOUNT_SETTINGS,
                MAIL_COMPOSE_ATTACHMENT_SIZE,
                MAIL_COMPOSE_MAIL_STORAGE_FULL,
                MAIL_HELP_AND_FEEDBACK_HOTLINE,
                MAIL_NAV_DRAWER,
                MAIL_SWIPE_TO_UPSELL -> true

                // These three have identifiers but are reported as unsupported.
                MAIL_FOLDER_COUNT_EXCEEDED,
                MAIL_QUOTA_FULL_NOTIFICATION,
                MAIL_MOBILE_BUNDLE -> false
            }
        }
    }
}
