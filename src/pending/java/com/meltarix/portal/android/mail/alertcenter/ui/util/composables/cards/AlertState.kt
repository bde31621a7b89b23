package com.meltarix.portal.android.mail.alertcenter.ui.util.composables.cards

/**
 * AlertState is a representation of the alert card's state
 *
 * @property READ - alert has been read by user
 */
enum class AlertState {
    /**
     * Only READ has a documented meaning here; the other states carry no description in this file.
     */
    READ,
    UNREAD,
    ARCHIVED,
    OVERDUE
}
