/*
 * Shows a PDF preview inside a Compose Scaffold and picks what to draw from the view model's UI
 * state. The public composable collects the state and download-progress flows. It sends the
 * identifiers and a load request once, then forwards events, taps and page-bitmap lookups to a
 * private stateless overload. That overload maps each state to its UI: a loading view, an error
 * panel for password-protected or failed files, a thumbnail with a download button or progress, or
 * a pager over the page count. Download-button messages appear as snackbars, padded from the
 * bottom by an amount chosen by the immersive flag.
 */
package com.meltarix.portal.android.onlinestorage.pdfpreview

import android.graphics.Bitmap
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meltarix.portal.android.looksui.components.LooksSnackbar
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.pdfpreview.PdfPreviewUiState.DownloadInProgress
import com.meltarix.portal.android.onlinestorage.pdfpreview.PdfPreviewUiState.Error
import com.meltarix.portal.android.onlinestorage.pdfpreview.PdfPreviewUiState.Loading
import com.meltarix.portal.android.onlinestorage.pdfpreview.PdfPreviewUiState.NoCachedFile
import com.meltarix.portal.android.onlinestorage.pdfpreview.PdfPreviewUiState.Page
import com.meltarix.portal.android.onlinestorage.pdfpreview.PdfPreviewUiState.RequiresPassword
import com.meltarix.portal.android.onlinestorage.pdfpreview.ui.DownloadButton
import com.meltarix.portal.android.onlinestorage.pdfpreview.ui.DownloadProgress
import com.meltarix.portal.android.onlinestorage.pdfpreview.ui.FileName
import com.meltarix.portal.android.onlinestorage.pdfpreview.ui.NoPreview
import com.meltarix.portal.android.onlinestorage.pdfpreview.ui.PdfPreviewError
import com.meltarix.portal.android.onlinestorage.pdfpreview.ui.PdfPreviewLoading
import com.meltarix.portal.android.onlinestorage.pdfpreview.ui.PdfPreviewMissingLocalFile
import com.meltarix.portal.android.onlinestorage.pdfpreview.ui.PdfPreviewPager
import com.meltarix.portal.android.onlinestorage.pdfpreview.ui.RequiresPasswordMessage
import com.meltarix.portal.android.onlinestorage.pdfpreview.ui.Thumbnail
import kotlinx.coroutines.launch

/**
 * Stateful entry point: it reads the view model and caller lambdas and hands plain values to the
 * private overload, which can then be driven by any state.
 */
@Composable
internal fun PdfPreviewScreen(
    id: AccountId,
    resource: Resource,
    model: PdfPreviewViewModel,
    getImmersiveMode: () -> Boolean,
    onTap: () -> Unit = {}
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes when it returns.
    val state by model.state.collectAsStateWithLifecycle()
    val downloadState by model.downloadProgressState.collectAsStateWithLifecycle()
    // Held as snapshot state so that changing it recomposes the screen; getImmersiveMode is read
    // at first composition and again only after a tap, since calling the function itself is not
    // observed.
    var initialImmersiveMode by remember { mutableStateOf(getImmersiveMode()) }
    // Keyed on Unit, so it runs once per entry into composition; both events go out from the same
    // coroutine, so CollectIdentifiers always reaches onEvent before LoadFile.
    LaunchedEffect(Unit) {
        model.onEvent(PdfPreviewEvent.CollectIdentifiers(id, resource))
        model.onEvent(PdfPreviewEvent.LoadFile)
    }
    // The tap wrapper runs the caller's onTap first and then re-reads the mode, so the flag
    // reflects any toggle that onTap made.
    PdfPreviewScreen(
        state = state,
        downloadProgress = downloadState,
        sendEvent = { model.onEvent(it) },
        immersiveMode = initialImmersiveMode,
        onTap = { onTap().also { initialImmersiveMode = getImmersiveMode() } },
        provideBitmap = { page: Int -> model.getPageAt(index = page) }
    )
}

@Composable
private fun PdfPreviewScreen(
    state: PdfPreviewUiState,
    downloadProgress: Int,
    sendEvent: (PdfPreviewEvent) -> Unit,
    immersiveMode: Boolean,
    onTap: () -> Unit,
    provideBitmap: suspend (pageNumber: Int) -> Bitmap?
) {
    // Tied to this composition, so snackbar coroutines launched from the download button are
    // cancelled when the screen leaves.
    val coroutineScope = rememberCoroutineScope()
    val scaffoldState = rememberScaffoldState()
    // When immersiveMode is true the snackbar gets 108.dp of bottom padding, otherwise 16.dp; the
    // same flag reaches the pager as isToolboxVisible.
    val snackbarOffset = remember(immersiveMode) {
        if (immersiveMode) bottomDefaultOffset else bottomImmersiveOffset
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState,
        snackbarHost = {
            SnackbarHost(hostState = scaffoldState.snackbarHostState) { snackbarData ->
                LooksSnackbar(snackbarData, Modifier.padding(bottom = snackbarOffset))
            }
        },
        backgroundColor = Color.White
    ) { paddingValues ->
        val modifier = Modifier.consumeWindowInsets(paddingValues)
        when (state) {
            // Loading is compared by equality, while the other branches are type checks that
            // smart-cast state so fileName, showDownload or pageCount can be read.
            Loading -> PdfPreviewLoading(modifier)
            is RequiresPassword -> PdfPreviewError(onTap, modifier) {
                // The password and error states share one error layout and tap handler and differ
                // only in the message below the file name.
                FileName(text = state.fileName)
                RequiresPasswordMessage()
            }
            is Error -> PdfPreviewError(onTap, modifier) {
                FileName(text = state.fileName)
                NoPreview()
            }
            is NoCachedFile -> PdfPreviewMissingLocalFile(state, onTap, modifier) {
                Thumbnail()
                FileName()
                // The message callback launches a coroutine because showSnackbar suspends until
                // the snackbar is dismissed.
                if (state.showDownload) DownloadButton(sendEvent) { message ->
                    coroutineScope.launch { scaffoldState.snackbarHostState.showSnackbar(message) }
                }
            }
            is DownloadInProgress -> PdfPreviewMissingLocalFile(state, onTap, modifier) {
                Thumbnail()
                FileName()
                // The percentage comes from the separate progress flow, not from the state, so it
                // updates while the state stays DownloadInProgress.
                DownloadProgress(downloadProgress)
            }
            is Page -> PdfPreviewPager(
                pageCount = state.pageCount,
                page = provideBitmap,
                isToolboxVisible = immersiveMode,
                onToggleActivityUi = onTap,
                modifier = modifier,
            )
        }
    }
}

/**
 * Snackbar bottom padding used when immersiveMode is false.
 */
private val bottomImmersiveOffset = 16.dp

/**
 * Snackbar bottom padding used when immersiveMode is true, the case in which the pager is told its
 * toolbox is visible.
 */
private val bottomDefaultOffset = 108.dp
