/*
 * Names the mail list views where an ad can appear, and separates the list banner slots from the
 * interstitial slot.
 */
package com.meltarix.portal.ads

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
     * True for every constant except MAILLIST_INTERSTITIAL, so a newly added constant counts as a
     * banner only once it is listed here.
     */
    fun isMailListBanner() =
        this == MAILLIST_SENT_FOLDER ||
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
