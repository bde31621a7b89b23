/*
 * Shows QuickScroll over a remembered pager state with ten pages and with scrolling of the preview
 * enabled.
 */
package com.meltarix.portal.android.onlinestorage.pdfpreview.ui

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable

internal object QuickScrollComposableSingletons {
    internal val quickScrollPreview: @Composable() () -> Unit =
        @Composable {
            // The pager's page-count lambda returns 10, the same value as numberOfPages passed
            // below.
            val pdfPagerState = rememberPagerState { 10 }

            QuickScroll(
                pager = pdfPagerState,
                numberOfPages = 10,
                isPreviewScrollable = true,
            )
        }
}
