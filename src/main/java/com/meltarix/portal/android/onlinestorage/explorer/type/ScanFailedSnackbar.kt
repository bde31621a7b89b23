package com.meltarix.portal.android.onlinestorage.explorer.type

import com.meltarix.portal.android.onlinestorage.module.R

/**
 * Suspends while the document-scan-failed message shows on the fragment's snackbar host, and
 * returns once it closes.
 */
private suspend fun AllFilesFragment.showScanFailedSnackbar() {
    snackbarHostState.showSnackbar(
        message = resources.getString(R.string.cloud_error_document_scan_failed),
    )
}
