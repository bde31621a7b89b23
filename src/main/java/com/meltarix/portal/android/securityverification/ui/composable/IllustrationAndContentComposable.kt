/*
 * Renders a fixed-size illustration, then a centred title and description, separated by 16 dp
 * spacers. The pieces are emitted with no container of their own, so the caller's layout decides
 * how they are arranged.
 */
package com.meltarix.portal.android.securityverification.ui.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.preview.LightDarkPreview
import com.meltarix.portal.android.securityverification.R

@Composable
fun IllustrationAndContent(painter: Painter, title: String, description: String) {
    // A null contentDescription leaves the image out of accessibility descriptions, so the title
    // and description carry the meaning. The size is fixed at 130 by 130 dp, whatever the
    // painter's intrinsic size.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.height(130.dp).width(130.dp),
    )
    ContentSpacer()
    // The title uses the theme's h6 style; the description below keeps the default text style.
    Text(text = title, textAlign = TextAlign.Center, style = LooksTheme.typography.h6)
    ContentSpacer()
    Text(text = description, textAlign = TextAlign.Center)
}

@LightDarkPreview
@Composable
private fun IllustrationAndContentPreview() {
    LooksTheme {
        IllustrationAndContent(
            painter = painterResource(R.drawable.two_phone_numbers),
            title = "There are multiple phone numbers to check for unusual activity. Choose one to continue",
            description = "The sender's number looks different from where receiver can verify whether these numbers are correct.",
        )
    }
}

/**
 * Shared vertical gap between stacked elements, both here and in the login card; callers may pass
 * another height.
 */
@Composable
fun ContentSpacer(height: Dp = 16.dp) {
    Spacer(modifier = Modifier.height(height))
}
