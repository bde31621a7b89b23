/*
 * Alert states; OVERDUE also receives every unrecognized state string.
 */
package com.meltarix.portal.android.mail.alertcenter.domain

enum class AlertState { READ, UNREAD, ARCHIVED, OVERDUE}
