/*
 * Enumerates the locations where an ad can be placed: one interstitial slot, and one banner slot
 * for each folder kind plus the unified list. isMailListBanner separates the banner locations from
 * the interstitial.
 */
package com.meltarix.portal.android.mail.advertising.domain.model.placement

enum class AdPlacementLocation {
    MAILLIST_INTERSTITIAL,

    MAILLIST_SENT_FOLDER,
    MAILLIST_DRAFTS_FOLDER,
    MAILLIST_FAVORITES_FOLDER,
    MAILLIST_NEWSLETTER_FOLDER,
    MAILLIST_GENERAL_FOLDER,
    MAILLIST_SOCIAL_MEDIA_FOLDER,
    MAILLIST_OUTBOX_FOLDER,
    MAILLIST_SPAM_FOLDER,
    MAILLIST_USER_GENERATED_FOLDER,
    MAILLIST_TRASH_FOLDER,
    MAILLIST_UNIFIED,

    MAILLIST_INBOX_FOLDER;

    /**
     * Identifies that the placement is a mail list banner.
     */
    fun isMailListBanner(): Boolean {
        // Every constant except MAILLIST_INTERSTITIAL is listed, so a newly added constant is not
        // treated as a banner unless it is also added here.
        return this == MAILLIST_SENT_FOLDER ||
                this == MAILLIST_DRAFTS_FOLDER ||
                this == MAILLIST_FAVORITES_FOLDER ||
                this == MAILLIST_NEWSLETTER_FOLDER ||
                this == MAILLIST_GENERAL_FOLDER ||
                this == MAILLIST_SOCIAL_MEDIA_FOLDER ||
                this == MAILLIST_OUTBOX_FOLDER ||
                this == MAILLIST_SPAM_FOLDER ||
                this == MAILLIST_USER_GENERATED_FOLDER ||
                this == MAILLIST_TRASH_FOLDER ||
                this == MAILLIST_UNIFIED ||
                this == MAILLIST_INBOX_FOLDER
    }
}
