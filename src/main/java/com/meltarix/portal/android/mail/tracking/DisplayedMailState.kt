/*
 * Records which mail is shown and whether it was unread before opening.
 */
package com.meltarix.portal.android.mail.tracking

data class DisplayedMailState(val mailId: Long, val wasUnreadBeforeOpened: Boolean)
