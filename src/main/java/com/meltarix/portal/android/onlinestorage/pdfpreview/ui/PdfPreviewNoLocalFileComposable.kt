/*
 * Draws the screen shown while a PDF has no local copy. It is a full-size, centred column that is
 * clickable, and its content lambda runs with a receiver scope built from the UI state. Extension
 * composables on that scope draw a thumbnail or fallback icon, the file name, a download or
 * preview button, or a progress bar. Callers pick and order these pieces inside the lambda, as the
 * two previews do. The scope is the only state the pieces share, and they can only be called where
 * that scope is the receiver.
 */
package com.meltarix.portal.android.onlinestorage.pdfpreview.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.LooksButton
import com.meltarix.portal.android.looksui.preview_brand
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.pdfpreview.PdfPreviewEvent
import com.meltarix.portal.android.onlinestorage.pdfpreview.PdfPreviewUiState
import com.meltarix.portal.android.onlinestorage.pdfpreview.ui.scope.PdfMissingLocalFileScope
import com.meltarix.portal.android.onlinestorage.pdfpreview.ui.scope.createPdfMissingLocalFileScope
import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils

@Composable
fun PdfPreviewMissingLocalFile(
    state: PdfPreviewUiState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable PdfMissingLocalFileScope.() -> Unit
) {
    // The scope is built again only when `state` changes by equality. Otherwise recompositions
    // reuse the same instance, so the pieces read fixed values until a new state arrives.
    val scope = remember(state) { createPdfMissingLocalFileScope(state) }
    Column(
        modifier = modifier
            .fillMaxSize()
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Calling `content` with the scope as receiver is what lets `Thumbnail`, `FileName` and
        // the other pieces resolve their fields.
        content(scope)
    }
}

@Composable
fun PdfMissingLocalFileScope.Thumbnail() {
    // With no thumbnail, a fixed file icon tinted 75% black is drawn. Otherwise the image is
    // loaded asynchronously from the thumbnail model. Both are 120dp, so the layout below does not
    // shift between the two cases.
    if (this.thumbnail == null) {
        Icon(
            painter = painterResource(id = R.drawable.cloud_ic_file_dialog),
            contentDescription = null,
            modifier = Modifier.size(120.dp),
            tint = Color.Black.copy(alpha = 0.75f)
        )
    } else {
        AsyncImage(
            model = this.thumbnail,
            contentDescription = null,
            modifier = Modifier
                .size(120.dp)
                .clip(RoundedCornerShape(16)),
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
fun PdfMissingLocalFileScope.DownloadButton(
    onEvent: (PdfPreviewEvent) -> Unit,
    onError: (String) -> Unit
) {
    // The context is captured during composition and used later inside the click lambda.
    val context = LocalContext.current
    Spacer(modifier = Modifier.height(24.dp))
    LooksButton(
        onClick = {
            if (NetworkUtils(context).hasActiveNetworkConnection()) {
                onEvent(PdfPreviewEvent.Download(context))
            } else {
                onError(context.getString(R.string.alert_text_connection_unsuccessful))
            }
        }
    ) {
        Text(
            text = stringResource(
                id = if (this@DownloadButton.isPreviewFile)
                    R.string.cloud_button_preview
                else
                    R.string.cloud_button_download
            )
        )
    }
}

@Composable
fun PdfMissingLocalFileScope.DownloadProgress(progressPercent: Int) {
    Spacer(modifier = Modifier.height(32.dp))
    // The integer percent becomes the fraction the indicator expects; for example, 14 becomes
    // 0.14. The 32dp spacer above it separates it from the name further than the button's 24dp
    // does.
    LinearProgressIndicator(
        progress = progressPercent / 100f,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 52.dp),
        strokeCap = StrokeCap.Round
    )
}

@Composable
fun PdfMissingLocalFileScope.FileName() {
    Spacer(modifier = Modifier.height(12.dp))
    Text(
        text = if (this.isPreviewFile) this.fileName else "${this.fileName} (${this.size})",
        modifier = Modifier.padding(horizontal = 32.dp),
        textAlign = TextAlign.Center,
        style = LooksTheme.typography.subtitle1
    )
}


@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun PdfDownloadProgressPreview() {
    LooksTheme(brand = preview_brand) {
        // A non-preview file with no thumbnail, so the preview shows the fallback icon, the name
        // with its size, and a bar at 14%.
        val state = PdfPreviewUiState.DownloadInProgress(
            fileName = "long_filename_that_wraps.pdf",
            isPreviewFile = false,
            size = "50 KB",
            thumbnail = null
        )
        PdfPreviewMissingLocalFile(
            state = state,
            onClick = { },
            modifier = Modifier
        ) {
            Thumbnail()
            FileName()
            DownloadProgress(14)
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun PdfNoCachedFilePreview() {
    LooksTheme(brand = preview_brand) {
        // The same fields as the progress preview, but in the no-cached-file state, so a Download
        // button follows the name. The callbacks do nothing here.
        val state = PdfPreviewUiState.NoCachedFile(
            fileName = "long_file_name_that_goes_into_two_lines.pdf",
            isPreviewFile = false,
            size = "50 KB",
            thumbnail = null
        )
        PdfPreviewMissingLocalFile(
            state = state,
            onClick = { },
            modifier = Modifier
        ) {
            Thumbnail()
            FileName()
            DownloadButton(
                onEvent = {},
                onError = {}
            )
        }
    }
}
