/*
 * Shows a PDF as a vertically swiped pager of page bitmaps, each zoomable, with a QuickScroll
 * overlay that gets the same pager state and the page count. The caller supplies a suspend loader
 * that turns a page index into a Bitmap or null, and each pager page asks for its bitmap when it
 * is composed. Tapping a page calls onToggleActivityUi, and isToolboxVisible is passed on as
 * QuickScroll's isImmersiveViewEnabled.
 */
package com.meltarix.portal.android.onlinestorage.pdfpreview.ui

import android.annotation.SuppressLint
import android.graphics.Bitmap
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import coil3.compose.AsyncImage
import net.engawapg.lib.zoomable.ScrollGesturePropagation
import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.zoomable

@SuppressLint("ProduceStateDoesNotAssignValue")
@Composable
fun PdfPreviewPager(
    pageCount: Int,
    page: suspend (Int) -> Bitmap?,
    isToolboxVisible: Boolean,
    onToggleActivityUi: () -> Unit,
    modifier: Modifier = Modifier
) {
    val pagerState = rememberPagerState { pageCount }
    Box {
        VerticalPager(
            state = pagerState,
            modifier = modifier.fillMaxSize()
        ) { pageIndex ->
            // The page bitmap is loaded asynchronously and stays null until it is ready
            val bitmap by produceState<Bitmap?>(initialValue = null, pageIndex) {
                // If the loader returns null, the bitmap stays null and that page is left blank.
                value = page(pageIndex)
            }
            if (bitmap != null) {
                PdfPage(
                    page = requireNotNull(bitmap),
                    onToggleActivityUi = onToggleActivityUi
                )
            }
        }
        QuickScroll(
            state = pagerState,
            totalPages = pageCount,
            isImmersiveViewEnabled = isToolboxVisible
        )
    }
}

@Composable
private fun PdfPage(
    page: Bitmap,
    onToggleActivityUi: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Lets a page be enlarged up to seven times its fitted size.
    val zoomState = rememberZoomState(maxScale = 7f)
    val aspectRatio by remember {
        // Width over height, so a 1240 by 1754 bitmap gives about 0.707 and the image keeps the
        // page's proportions inside the full-size box.
        derivedStateOf { page.width.toFloat() / page.height }
    }

    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // With NotZoomed, drags on an unzoomed page go on to the pager and change pages, while a
        // zoomed page pans instead.
        AsyncImage(
            model = page,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .aspectRatio(aspectRatio)
                .zoomable(
                    zoomState = zoomState,
                    scrollGesturePropagation = ScrollGesturePropagation.NotZoomed,
                    onTap = { onToggleActivityUi() }
                )
        )
    }
}
