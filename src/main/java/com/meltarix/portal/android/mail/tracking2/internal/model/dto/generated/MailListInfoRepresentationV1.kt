/*
 * Holds one mail list's description (list type, folder, item counts, paging window and sort
 * settings) as an immutable value that Jackson maps to and from JSON. Each field carries the same
 * key on the constructor parameter and on the getter, so reading and writing use identical JSON
 * names.
 */
package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * listType is the only field without a default, so Kotlin callers must supply it; every other
 * field is nullable and defaults to null. The class does no range checks, so counts, offset and
 * paginationSize keep whatever values they are given, including negative ones.
 */
data class MailListInfoRepresentationV1(
    @JsonProperty("listType")
    @get:JsonProperty("listType")
    val listType: String,
    @JsonProperty("folderType")
    @get:JsonProperty("folderType")
    val folderType: String? = null,
    @JsonProperty("folderId")
    @get:JsonProperty("folderId")
    val folderId: String? = null,
    @JsonProperty("mailItemCount")
    @get:JsonProperty("mailItemCount")
    val mailItemCount: Int? = null,
    @JsonProperty("favoriteCount")
    @get:JsonProperty("favoriteCount")
    val favoriteCount: Int? = null,
    @JsonProperty("unreadCount")
    @get:JsonProperty("unreadCount")
    val unreadCount: Int? = null,
    @JsonProperty("renderedCount")
    @get:JsonProperty("renderedCount")
    val renderedCount: Int? = null,
    @JsonProperty("inboxAdCount")
    @get:JsonProperty("inboxAdCount")
    val inboxAdCount: Int? = null,
    @JsonProperty("offset")
    @get:JsonProperty("offset")
    val offset: Int? = null,
    @JsonProperty("paginationSize")
    @get:JsonProperty("paginationSize")
    val paginationSize: Int? = null,
    @JsonProperty("listLayout")
    @get:JsonProperty("listLayout")
    val listLayout: String? = null,
    @JsonProperty("sortCriterion")
    @get:JsonProperty("sortCriterion")
    val sortCriterion: String? = null,
    @JsonProperty("sortDirection")
    @get:JsonProperty("sortDirection")
    val sortDirection: String? = null,
)
