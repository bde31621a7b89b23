/*
 * Outcome of a custom tab: a matching returned URI, or closed without one.
 */
package com.meltarix.portal.android.mail.uppnative.ui

import android.net.Uri

sealed interface UppCanvasResult {
    data class UriOpened(val returnedUri: Uri) : UppCanvasResult

    data object CanvasClosed : UppCanvasResult
}
