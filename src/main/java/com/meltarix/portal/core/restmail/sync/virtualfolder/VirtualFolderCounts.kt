/*
 * Holds a message total and an unread total, each defaulting to zero.
 */
package com.meltarix.portal.core.restmail.sync.virtualfolder

data class VirtualFolderCounts(val messageCount: Int = 0, val unreadCount: Int = 0)
