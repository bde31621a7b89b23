/*
 * Integer codes for hidden, body and preview states, grouped into source-only IntDef annotations
 * so lint can check that an annotated int holds one of the listed values of its group.
 */
package com.meltarix.portal.android.mail.types

import androidx.annotation.IntDef

object MailTypes {

    const val NOT_HIDDEN = 0
    const val HIDDEN_SWIPE_DELETED = 1
    const val HIDDEN_MOVED = 2
    /**
     * Unlike the other codes this is a Long id value, and it belongs to no IntDef set.
     */
    const val MAIL_INVALID_ID: Long = -444
    const val MAIL_BODY_EMPTY = 0
    const val MAIL_BODY_HTML = 1
    const val MAIL_BODY_TEXT = 2
    const val MAIL_BODY_DOWNLOADING = 3
    const val MAIL_BODY_ERROR = 4
    const val MAIL_BODY_NOT_DOWNLOADED = 5
    const val MAIL_PREVIEW_UNKNOWN = 0
    const val MAIL_PREVIEW_DOWNLOADED = 1
    const val MAIL_PREVIEW_NOT_DOWNLOADED = 2
    const val MAIL_PREVIEW_NOT_FOUND = 3

    @IntDef(NOT_HIDDEN, HIDDEN_SWIPE_DELETED, HIDDEN_MOVED)
    @Retention(AnnotationRetention.SOURCE)
    annotation class MailHiddenType

    /**
     * The body codes are listed out of numeric order; IntDef only checks membership, so the order
     * here has no effect.
     */
    @IntDef(MAIL_BODY_EMPTY, MAIL_BODY_ERROR, MAIL_BODY_TEXT, MAIL_BODY_HTML, MAIL_BODY_DOWNLOADING, MAIL_BODY_NOT_DOWNLOADED)
    @Retention(AnnotationRetention.SOURCE)
    annotation class MailBodyType

    @IntDef(MAIL_PREVIEW_UNKNOWN, MAIL_PREVIEW_DOWNLOADED, MAIL_PREVIEW_NOT_DOWNLOADED, MAIL_PREVIEW_NOT_FOUND)
    @Retention(AnnotationRetention.SOURCE)
    annotation class MailPreviewType
}
