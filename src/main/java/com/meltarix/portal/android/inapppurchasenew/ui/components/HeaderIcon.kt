/*
 * Shows a header image: normally it loads the given URL with Coil, which can decode SVG. In
 * Compose inspection mode it draws a local crown icon inside a filled circle instead. HeaderIcon
 * only chooses the branch, and each branch builds its own layout.
 */
package com.meltarix.portal.android.inapppurchasenew.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.svg.SvgDecoder

import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.inapppurchase.R

@Composable
fun HeaderIcon(
    url: String
) {
    // Inspection mode is set while tools render previews; in that case the URL is never requested
    // and the bundled drawable is shown.
    if (LocalInspectionMode.current) {
        HeaderIconPreview()
    } else {
        HeaderIconRemote(url)
    }
}

@Composable
private fun HeaderIconRemote(url: String) {
    // Only the height is fixed at 40dp, so the width follows the loaded image. The SVG decoder
    // factory lets vector URLs decode, crossfade fades the image in once loaded, and the null
    // description marks it as decorative.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(url)
            .decoderFactory(SvgDecoder.Factory())
            .crossfade(true)
            .build(),
        contentDescription = null,
        modifier = Modifier.height(40.dp),
    )
}

@Composable
private fun HeaderIconPreview() {
    // The placeholder is a 40dp circle in onSurfaceVariant. A 24dp crown tinted with the surface
    // color sits at its centre.
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(CircleShape)
            .background(NovaTheme.colorScheme.onSurfaceVariant),
        contentAlignment = Alignment.Center
    ) {
        NovaIcon(
            painter = painterResource(id = R.drawable.ic_upsell_crown),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = NovaTheme.colorScheme.surface
        )
    }
}
