/*
 * Plain data holder for one attachment entry read from or written to JSON with Jackson. Each
 * property carries the same key on both the constructor parameter and the field, so reading and
 * writing use identical names.
 */
package com.meltarix.portal.android.mail.draftsync.network

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every property is nullable, so a key absent from the JSON leaves that property null.
 */
data class Attachment(
    @param:JsonProperty("contentType") @field:JsonProperty("contentType") val contentType: String?,
    @param:JsonProperty("filename") @field:JsonProperty("filename") val filename: String?,
    @param:JsonProperty("attachmentURI") @field:JsonProperty("attachmentURI") val attachmentURI: String?,
    @param:JsonProperty("temporaryURIfactoryURI") @field:JsonProperty("temporaryURIfactoryURI") val temporaryURIfactoryURI: String?,
    @param:JsonProperty("estimatedSize") @field:JsonProperty("estimatedSize") val estimatedSize: Long?,
    @param:JsonProperty("contentId") @field:JsonProperty("contentId") val contentId: String?,
    @param:JsonProperty("inline") @field:JsonProperty("inline") val inline: Boolean?
)
