/*
 * Stateless error callback that logs any throwable raised while loading missing attachment
 * thumbnails.
 */
package com.meltarix.portal.android.mail.compose

import timber.log.Timber

internal object ComposeViewModelComposeLoadMissingAttachmentThumbnailsDisposableClosure2 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e, "Error while loading missing thumbnails")
    }
}
