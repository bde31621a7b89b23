/*
 * Holds one attachment record, linked to its mail through mailId.
 */
package com.meltarix.portal.android.database.entities

/**
 * Only mailId has no default, so it must always be given; every other field, including id,
 * defaults to null. The inline flag is stored as an Int rather than a Boolean.
 */
data class AttachmentEntity(var id: Long? = null,
                            var mailId: Long,
                            var contentType: String? = null,
                            var name: String? = null,
                            var size: Long? = null,
                            var status: Int? = null,
                            var contentDescription: String? = null,
                            var localPathUri: String? = null,
                            var androidStoreData: String? = null,
                            var uri: String? = null,
                            var temporaryUri: String? = null,
                            var attachmentId: Int? = null,
                            var contentId: String? = null,
                            var inline: Int? = null)
