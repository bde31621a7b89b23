/*
 * Mutable notification content, updated in place so existing holders of a reference see new
 * values.
 */
package com.meltarix.portal.mobilemessenger.library.data

import com.meltarix.portal.mobilemessenger.data.ChatMessage

data class NotificationMessage(var author: String,
                               var time: Long,
                               var message: String?,
                               var archiveId: String,
                               var type: ChatMessage.Type,
                               var mimeType: String?) {

    /**
     * Overwrites all six fields with those of other. Because this is a data class, its equals and
     * hashCode change afterwards, so a copy used as a hash key would no longer be found.
     */
    fun updateMessage(other: NotificationMessage) {
        this.author = other.author
        this.time = other.time
        this.message = other.message
        this.archiveId = other.archiveId
        this.type = other.type
        this.mimeType = other.mimeType
    }
}
