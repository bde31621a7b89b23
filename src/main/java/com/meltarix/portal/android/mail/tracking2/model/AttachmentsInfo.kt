/*
 * Extra tracking info carrying attachment data; attachments defaults to null rather than an empty
 * list.
 */
package com.meltarix.portal.android.mail.tracking2.model

data class AttachmentsInfo(val attachments: List<FileInfoRepresentationData>? = null) : AdditionalTracking2Info
