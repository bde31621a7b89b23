/*
 * Holds an optional auto-upload flag plus folder found and activated counts.
 */
package com.meltarix.portal.android.mail.tracking2.model

data class CloudSettings(
    val autoFileUpload: Boolean? = null,
    val foldersFoundCount: Int? = null,
    val foldersActivatedCount: Int? = null
)
