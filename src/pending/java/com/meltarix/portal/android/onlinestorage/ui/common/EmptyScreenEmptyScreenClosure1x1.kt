/*
 * Returns the body of an empty screen: a full-size, vertically scrollable box that centers an
 * inner box, where an optional CTA and an optional image column are stacked from the same corner.
 * The CTA is drawn only when noCtaState is false, the image only when showImage is true, and the
 * title only when both the image shows and there is no CTA. In portrait with a CTA, the CTA is
 * pushed 108 dp down from the top of the box, where the image column is also anchored.
 */
package com.meltarix.portal.android.onlinestorage.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.looksui.LooksTheme

internal fun EmptyScreenEmptyScreenClosure1x1(
    modifier: Modifier,
    noCtaState: Boolean,
    isLandscape: Boolean,
    state: EmptyScreenState,
    showImage: Boolean,
): @Composable () -> Unit = {
    Box(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.Center
    ) {
        // Example: noCtaState=false and isLandscape=false give 108 dp top padding; landscape or no
        // CTA give no padding.
        val ctaModifier = if (!noCtaState && !isLandscape) {
            Modifier.padding(top = 108.dp)
        } else {
            Modifier
        }
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // The CTA is capped at 328 dp wide and gets isLandscape for its own layout.
            if (!noCtaState) {
                EmptyScreenCtaComposable(
                    modifier = ctaModifier.sizeIn(maxWidth = 328.dp),
                    state = state.emptyScreenCtaState,
                    isLandscape = isLandscape
                )
            }
            // Box children are drawn in order, so this column paints over the CTA wherever they
            // overlap. It is centered horizontally, while the CTA keeps the top-start alignment.
            if (showImage) {
                Column(
                    modifier = Modifier.align(Alignment.TopCenter),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The image is limited to 160 dp high and scaled to fill that height.
                    Image(
                        painter = painterResource(state.imageRes),
                        contentDescription = null,
                        modifier = Modifier
                            .heightIn(max = 160.dp)
                            .align(Alignment.CenterHorizontally),
                        contentScale = ContentScale.FillHeight
                    )
                    // The title appears only without a CTA, 12 dp below the image.
                    if (noCtaState) {
                        Spacer(Modifier.height(12.dp))
                        Text(
                            text = stringResource(state.titleRes),
                            modifier = Modifier.padding(horizontal = 32.dp),
                            textAlign = TextAlign.Center,
                            style = LooksTheme.typography.h6
                        )
                        // In landscape, 16 dp of space is added below the title inside the
                        // scrollable area.
                        if (isLandscape) {
                            Spacer(Modifier.height(16.dp))
                        }
                    }
                }
            }
        }
    }
}
