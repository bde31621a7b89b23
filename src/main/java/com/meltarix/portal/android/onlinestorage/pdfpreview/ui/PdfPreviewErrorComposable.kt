/*
 * Draws a full-screen, tappable error state for a PDF preview: a centered, dimmed icon followed by
 * caller-supplied lines of text. PdfPreviewError runs its content lambda with
 * PdfErrorScopeInstance as receiver, so NoPreview, RequiresPasswordMessage and FileName, being
 * PdfErrorScope extensions, can only be called inside that block. Each helper adds its own spacer
 * before its text, so lines stack under the icon in call order.
 */
package com.meltarix.portal.android.onlinestorage.pdfpreview.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.preview_brand
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.pdfpreview.ui.scope.PdfErrorScope
import com.meltarix.portal.android.onlinestorage.pdfpreview.ui.scope.PdfErrorScopeInstance

@Composable
fun PdfPreviewError(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable PdfErrorScope.() -> Unit,
) {
    // Because clickable is applied to the Column that fills the screen, a tap anywhere in the
    // error area, not only on the icon or text, calls onClick.
    Column(
        modifier = modifier
            .fillMaxSize()
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription leaves the icon out of accessibility announcements, so the
        // text lines carry the message.
        Icon(
            painter = painterResource(id = R.drawable.cloud_ic_file_dialog),
            contentDescription = null,
            modifier = Modifier.size(120.dp),
            tint = Color.Black.copy(alpha = 0.75f),
        )
        // Whatever content emits lands inside this Column, below the icon and centered with it.
        content(PdfErrorScopeInstance)
    }
}

@Composable
fun PdfErrorScope.NoPreview(modifier: Modifier = Modifier) {
    // The spacer takes a fresh Modifier, so a caller's modifier shapes only the text, never the
    // 24dp gap.
    Spacer(Modifier.height(24.dp))
    Text(
        text = stringResource(id = R.string.cloud_preview_not_supported),
        modifier = modifier
            .padding(horizontal = 32.dp),
        color = Color.Black.copy(alpha = 0.75f),
        textAlign = TextAlign.Center,
        style = LooksTheme.typography.subtitle1,
    )
}

@Composable
fun PdfErrorScope.RequiresPasswordMessage(modifier: Modifier = Modifier) {
    Spacer(Modifier.height(24.dp))
    Text(
        text = stringResource(id = R.string.cloud_pass_protected_preview_not_supported),
        modifier = modifier.padding(horizontal = 32.dp),
        color = Color.Black.copy(alpha = 0.75f),
        textAlign = TextAlign.Center,
        style = LooksTheme.typography.subtitle1,
    )
}

@Composable
fun PdfErrorScope.FileName(text: String, modifier: Modifier = Modifier) {
    // FileName uses a smaller 12dp gap and a lighter 0.45 alpha than the 0.75 messages, so it
    // reads as secondary.
    Spacer(Modifier.height(12.dp))
    Text(
        text = text,
        modifier = modifier.padding(horizontal = 32.dp),
        color = Color.Black.copy(alpha = 0.45f),
        textAlign = TextAlign.Center,
        style = LooksTheme.typography.body2,
    )
}

@Composable
@Preview
private fun PdfErrorDefaultPreview() {
    LooksTheme(brand = preview_brand) {
        PdfPreviewError(onClick = {}) {
            NoPreview()
        }
    }
}

@Preview
@Composable
private fun PdfErrorRequiresPasswordPreview() {
    LooksTheme(brand = preview_brand) {
        PdfPreviewError(onClick = {}) {
            // Call order sets layout: the file name sits 12dp under the icon, then the password
            // message 24dp below it.
            FileName(text = "file.pdf")
            RequiresPasswordMessage()
        }
    }
}
