/*
 * Describes one file or folder affected by an action; an isFile value of false marks a folder.
 */
package com.meltarix.portal.android.mail.tracking2.internal.dsl.builder.model

data class AnalyticsAffectedFile(
    val name: String,
    val isFile: Boolean,
    val size: Long,
    val mimeType: String? = null,
    val disposition: String? = null,
)
