/*
 * Shows the message in the scaffold's snackbar host and suspends until the snackbar is dismissed.
 */
package com.meltarix.portal.android.onlinestorage.pdfpreview

import androidx.compose.material.ScaffoldState

private suspend fun showPdfPreviewSnackbar(scaffoldState: ScaffoldState, message: String) {
    scaffoldState.snackbarHostState.showSnackbar(message)
}
