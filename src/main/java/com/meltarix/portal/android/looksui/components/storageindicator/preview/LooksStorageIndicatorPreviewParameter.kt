/*
 * Supplies sample storage states to an IDE preview of LooksStorageIndicator. Each Triple holds the
 * progress fraction, the title and the available-space text. The preview function renders one
 * variant per triple and passes a fixed details label.
 */
package com.meltarix.portal.android.looksui.components.storageindicator.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.storageindicator.LooksStorageIndicator

class LooksStorageIndicatorPreviewParameter : PreviewParameterProvider<Triple<Float, String, String>> {
    /**
     * The fractions are 0.1 and exactly 0.8 and 0.9, the two colour thresholds, so the three
     * previews show the success, warning and error colours in that order.
     */
    override val values: Sequence<Triple<Float, String, String>> = sequenceOf(
        Triple(0.1f, "1 GB E-Mail Speicher", "945,5 MB verfügbar"),
        Triple(0.8f, "1 GB E-Mail Speicher", "208 MB verfügbar"),
        Triple(0.9f, "1 GB E-Mail Speicher", "100,5 MB verfügbar")
    )
}

@Preview
@Composable
private fun LooksStorageIndicatorPreview(
    @PreviewParameter(LooksStorageIndicatorPreviewParameter::class) triple: Triple<Float, String, String>
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The indicator reads its colours and typography from LooksTheme, so the preview renders
        // it inside that theme with a Surface behind it.
        LooksTheme {
            Surface {
                LooksStorageIndicator(
                    progress = triple.first,
                    title = triple.second,
                    availableText = triple.third,
                    detailsText = "DETAILS"
                )
            }
        }
    }
}
