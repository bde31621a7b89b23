/*
 * Mail list details usable as AdditionalTracking2Info; only listType is required, while folderType
 * and each count default to null.
 */
package com.meltarix.portal.android.mail.tracking2.model

data class MailListInfo(
    val listType: String,
    val folderType: String? = null,
    val favoriteCount: Int? = null,
    val unreadCount: Int? = null,
    val inboxAdCount: Int? = null,
    val renderedCount: Int? = null,
    val mailItemCount: Int? = null
) : AdditionalTracking2Info
