/*
 * Outcome of a body file write or delete: success flag, file URI, optional error.
 */
package com.meltarix.portal.android.mail.draftsync.file

import android.net.Uri

class BodyOperationResult(
    val success: Boolean,
    val uri: Uri?,
    val exception: Throwable?,
)
