/*
 * Holds a quoted mail's ids, its mutable insertable HTML content, and whether it was forwarded or
 * answered.
 */
package com.meltarix.portal.android.mail.compose.data

import com.meltarix.portal.android.mail.compose.helper.InsertableHtmlContent

data class QuotedMail(
    val id: Long? = null,
    val trinityMailId: String? = null,
    var content: InsertableHtmlContent?,
    val action: QuotedMailAction = QuotedMailAction.UNKNOWN
)
