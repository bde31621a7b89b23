/*
 * Identifies each screen of the tour, referenced by ScreenDefinition.screenId.
 */
package com.meltarix.portal.android.mail.welcometour.domain.model

enum class ScreenId {
    AUTO_UPLOAD,
    AUTO_UPLOAD_GMX_U30,
    CALENDAR_SYNC,
    CONTACTS_SYNC,
    NEWS_NOTIFICATIONS,
    NOTIFICATION_PERMISSION,
    SUCCESS_GMX_U30,
    SUCCESS_DEFAULT,
}
