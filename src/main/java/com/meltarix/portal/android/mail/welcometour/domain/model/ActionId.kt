/*
 * Identifies the action a button triggers, linked to a button through ButtonDefinition.actionId.
 */
package com.meltarix.portal.android.mail.welcometour.domain.model

enum class ActionId {
    CALENDAR_SYNC_ACTIVATION,
    CONTACTS_SYNC_ACTIVATION,
    AUTO_BACKUP_ACTIVATION,
    NEWS_PUSH_ACTIVATION,
    NEXT_STEP,
    PREMIUM,
    GO_TO_INBOX,
    NOTIFICATION_PERMISSION_ACTIVATION,
}
