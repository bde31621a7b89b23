/*
 * Outcomes a Custom Tab flow reports: closed without a match, a returned uri, or an error.
 */
package com.meltarix.portal.android.mail.uppnative.ui.canvas

import android.net.Uri

sealed interface UppNativeCanvasEvent {

    data object CanvasClosed : UppNativeCanvasEvent {
        override fun toString(): String {
            return "CanvasClosed"
        }
    }
    data class UriOpened(val returnedUri: Uri): UppNativeCanvasEvent

    data class CanvasError(val error: Throwable): UppNativeCanvasEvent
}
