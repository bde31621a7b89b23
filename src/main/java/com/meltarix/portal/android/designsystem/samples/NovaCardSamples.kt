/*
 * Renders the same content inside three card variants as Compose previews, one preview per
 * variant. Each preview wraps its card in NovaTheme using the brand already current in the
 * composition, gives the card an outer spacing.s padding, and fills it with
 * CardPreviewSampleContent. The variants therefore differ only in which card composable draws the
 * container.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.meltarix.portal.android.designsystem.component.button.NovaButton
import com.meltarix.portal.android.designsystem.component.card.NovaCard
import com.meltarix.portal.android.designsystem.component.card.NovaElevatedCard
import com.meltarix.portal.android.designsystem.component.card.NovaOutlinedCard
import com.meltarix.portal.android.designsystem.foundation.layout.FillGap
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme

@Preview
@Composable
private fun NovaCardPreview() {
    // The brand is read before NovaTheme is entered and passed back in, so the theme wraps
    // whichever brand the surrounding composition already provides.
    NovaTheme(LocalNovaBrand.current) {
        // The modifier pads outside the card by spacing.s, while the content column adds its own
        // spacing.m inside the card.
        NovaCard(modifier = Modifier.padding(NovaTheme.spacing.s)) {
            CardPreviewSampleContent()
        }
    }
}

@Preview
@Composable
private fun NovaOutlinedCardPreview() {
    NovaTheme(LocalNovaBrand.current) {
        NovaOutlinedCard(modifier = Modifier.padding(NovaTheme.spacing.s)) {
            CardPreviewSampleContent()
        }
    }
}

@Preview
@Composable
private fun NovaElevatedCardPreview() {
    NovaTheme(LocalNovaBrand.current) {
        NovaElevatedCard(modifier = Modifier.padding(NovaTheme.spacing.s)) {
            CardPreviewSampleContent()
        }
    }
}

@Composable
private fun CardPreviewSampleContent() {
    Column(
        modifier = Modifier.padding(NovaTheme.spacing.m),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "MegaMail 10GB",
            style = NovaTheme.typography.titleLargeEmphasized,
        )
        Text(
            text = "Maximaler Speicher für Mails",
            style = NovaTheme.typography.bodySmall,
        )

        // FillGap gets a fixed xxl size here, which sets the vertical space between the texts and
        // the button.
        FillGap(modifier = Modifier.size(NovaTheme.spacing.xxl))

        // fillMaxWidth stretches the button to the column's width inside the card's padding.
        NovaButton(
            onClick = {},
            modifier = Modifier.fillMaxWidth(),
        ) { Text("Upgrade 2,99 €/Monat") }
    }
}
