/*
 * Bundles a save status with an optional filename, filepath and string resource id, which defaults
 * to -1.
 */
package com.meltarix.portal.android.mail.commons.ui

import androidx.annotation.StringRes

data class AttachmentStatusWrapper @JvmOverloads constructor(
    val filename: String? = null,
    val attachmentSaveStatus: AttachmentSaveStatus,
    @StringRes val stringResourceId: Int = -1,
    val filepath: String? = null,
)
