/*
 * Pairs a folder's unread count with its message count for tracking.
 */
package com.meltarix.portal.android.mail.tracking

data class FolderTrackingRepresentation(val unreadCount: Long, val messageCount: Long)
