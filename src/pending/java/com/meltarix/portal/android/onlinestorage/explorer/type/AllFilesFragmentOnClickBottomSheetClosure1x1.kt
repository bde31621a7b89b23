/*
 * Coroutine body that shows a snackbar with the document-scan-failure text from the fragment's
 * resources, suspending until that snackbar leaves the screen.
 */
package com.meltarix.portal.android.onlinestorage.explorer.type

import com.meltarix.portal.android.onlinestorage.module.R
import kotlinx.coroutines.CoroutineScope

internal class AllFilesFragmentOnClickBottomSheetClosure1x1(
    private val fragment: AllFilesFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        fragment.snackbarHostState.showSnackbar(
            fragment.resources.getString(R.string.cloud_error_document_scan_failed),
        )
    }
}
