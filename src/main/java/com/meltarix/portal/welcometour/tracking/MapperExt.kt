/*
 * Maps welcome tour action ids and permission dialog outcomes to the component path strings
 * attached to tracking events.
 */
package com.meltarix.portal.welcometour.tracking

import com.meltarix.portal.android.mail.welcometour.domain.model.ActionId
import com.meltarix.portal.android.mail.welcometour.permissions.PermissionResult

fun ActionId.toComponentPath(): String {
    // Only the auto backup and next step buttons have real paths, and every other action maps to
    // "not-supported". The when has no else branch, so a new ActionId constant will not compile
    // until it is mapped here.
    return when (this) {
        ActionId.AUTO_BACKUP_ACTIVATION -> "auto-file-upload-button"

        ActionId.NEXT_STEP -> "skip-button"

        ActionId.CONTACTS_SYNC_ACTIVATION,
        ActionId.CALENDAR_SYNC_ACTIVATION,
        ActionId.NEWS_PUSH_ACTIVATION,
        ActionId.PREMIUM,
        ActionId.GO_TO_INBOX,
        ActionId.NOTIFICATION_PERMISSION_ACTIVATION,
        -> "not-supported"
    }
}

fun PermissionResult.toComponentPath(): String {
    return when (this) {
        PermissionResult.ALLOWED -> "permission-controller.allow"
        PermissionResult.DENIED -> "permission-controller.reject"
        PermissionResult.LIMITED -> "permission-controller.limited"
    }
}
