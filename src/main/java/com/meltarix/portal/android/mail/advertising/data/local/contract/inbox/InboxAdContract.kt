/*
 * Lists the column names for inbox ad rows: ids, sender and text, targeting, URLs for icons,
 * content and tracking, display flags, expiry and ordering data. The endless inbox ad queries
 * filter on several of these columns. This object defines no table name.
 */
package com.meltarix.portal.android.mail.advertising.data.local.contract.inbox

internal object InboxAdContract {
    const val UUID_COLUMN = "uuid"
    const val AD_ID_COLUMN = "adId"
    const val MESSAGE_TYPE_COLUMN = "messageType"
    const val ACCOUNT_UUID_COLUMN = "accountUuid"
    const val MAIL_SENDER_ID_COLUMN = "mailSenderId"
    const val INSERT_TIMESTAMP_COLUMN = "insertTimestamp"
    const val EXPIRES_AT_COLUMN = "expiresAt"
    const val POSITION_COLUMN = "position"
    const val PROMOTEXT_COLUMN = "promotext"
    const val SUBJECT_COLUMN = "subject"
    const val SENDER_COLUMN = "sender"
    const val BANNER_ID_COLUMN = "bannerId"
    const val CAMPAIGN_ID_COLUMN = "campaignId"
    const val PPID_COLUMN = "ppid"
    const val TARGETING_COLUMN = "targeting"
    const val FOLDER_TYPE_COLUMN = "folderType"
    const val ICON_URL_COLUMN = "iconUrl"
    const val AVATAR_ICON_URL_COLUMN = "avatarIconUrl"
    const val CONTENT_URL_COLUMN = "contentUrl"
    const val OPEN_IN_APP_COLUMN = "openInApp"
    const val SHOW_VISUALS_COLUMN = "showVisuals"
    const val IS_READ_COLUMN = "isRead"
    const val PREVIEW_COLUMN = "preview"
    const val DISPLAY_TRACKING_URL_COLUMN = "displayTrackingUrl"
    const val CLICK_TRACKING_URL_COLUMN = "clickTrackingUrl"
    const val DELETE_TRACKING_URL_COLUMN = "deleteTrackingUrl"
    const val OPTOUT_URL_COLUMN = "optoutUrl"
    const val IS_HIDDEN_COLUMN = "isHidden"
    const val CLOSE_BUTTON_DELAY_COLUMN = "closeButtonDelay"
    const val IS_FALLBACK_COLUMN = "isFallback"
    /**
     * The stored column is spelled idDeleted, and the endless ad queries filter on that exact
     * string, so both must change together.
     */
    const val IS_DELETED_COLUMN = "idDeleted"
    /**
     * A fallback row carries its parent's uuid here, which is how the endless ad queries find and
     * enable it.
     */
    const val PARENT_AD_UUID_COLUMN = "parentAdUuid"
    const val PGA_ASPECT_RATIO_COLUMN = "pgaAspectRatio"
    const val META_BID_PAYLOAD_COLUMN = "metaBidPayload"
    /**
     * Holds the time of the last counted display; the endless ad queries compare it with the
     * current time to space out tracking.
     */
    const val LAST_TRACKED_COLUMN = "lastTracked"
}
