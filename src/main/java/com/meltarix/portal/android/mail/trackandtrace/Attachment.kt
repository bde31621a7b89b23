/*
 * Immutable data class whose equals, hashCode and copy cover all five fields.
 */
package com.meltarix.portal.android.mail.trackandtrace

data class Attachment(val fileName: String, val iconAttrRes: Int, val id: Long, val mailId: Long, val contentType: String)
