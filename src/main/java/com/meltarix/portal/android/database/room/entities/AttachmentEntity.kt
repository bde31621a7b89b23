/*
 * Maps rows of the attachments table, each tied to one mail through mailId, and converts between
 * these rows and ContentValues. toAttachmentEntity builds a fresh entity from a full set of
 * values, while updateByValues patches only uri, status and localPathUri on an existing one.
 */
package com.meltarix.portal.android.database.room.entities

import android.content.ContentValues
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * CASCADE removes a mail's attachments when the mail is deleted. Because the key is deferred, it
 * is only checked at commit, so within one transaction an attachment may be written before its
 * mail.
 */
@Entity(
    tableName = "attachments",
    foreignKeys = [
        ForeignKey(
            entity = MailEntity::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("mailId"),
            onDelete = ForeignKey.CASCADE,
            deferred = true,
        ),
    ],
    indices = [
        Index("mailId"),
    ],
)
/**
 * An id of 0 with autoGenerate lets Room assign the key on insert.
 */
data class AttachmentEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val mailId: Long,
    val contentType: String,
    val name: String? = null,
    val size: Long,
    var status: Int,
    val contentDescription: String? = null,
    var localPathUri: String? = null,
    var temporaryUri: String? = null,
    val androidStoreData: String? = null,
    var uri: String,
    val attachmentId: Int,
    val contentId: String?,
    val inline: Boolean,
) {
    // Only these three keys are applied; any key that is missing leaves its field unchanged.
    fun updateByValues(values: ContentValues) {
        if (values.containsKey("uri")) {
            uri = values.getAsString("uri")
        }

        if (values.containsKey("status")) {
            status = values.getAsInteger("status")
        }

        if (values.containsKey("localPathUri")) {
            localPathUri = values.getAsString("localPathUri")
        }
    }

    // Holds the ContentValues extension so callers reach it through AttachmentEntity's companion.
    companion object {
        /**
         * Leaves id at its default of 0, so inserting the result creates a new row rather than
         * replacing an existing one.
         */
        fun ContentValues.toAttachmentEntity(): AttachmentEntity {
            return AttachmentEntity(
                mailId = getAsLong("mailId"),
                contentType = getAsString("contentType"),
                name = getAsString("name"),
                size = getAsLong("size"),
                status = getAsInteger("status"),
                contentDescription = getAsString("contentDescription"),
                localPathUri = getAsString("localPathUri"),
                temporaryUri = getAsString("temporaryUri"),
                androidStoreData = getAsString("androidStoreData"),
                uri = getAsString("uri"),
                attachmentId = getAsInteger("attachmentId"),
                contentId = getAsString("contentId"),
                inline = getAsBoolean("inline"),
            )
        }
    }
}
