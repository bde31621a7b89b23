/*
 * Describes one attachment by name and size, with optional type and disposition.
 */
package com.meltarix.portal.android.mail.tracking2.internal.dsl.builder.model

data class AnalyticsAttachment(
    val name: String,
    val size: Long,
    val mimeType: String? = null,
    val disposition: String? = null,
)
