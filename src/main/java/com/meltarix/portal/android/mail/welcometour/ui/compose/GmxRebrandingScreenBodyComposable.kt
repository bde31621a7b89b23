/*
 * Draws the body of a rebranding welcome-tour screen from a GmxRebranding definition: a full-width
 * image, a headline title and an optional body text, separated by theme spacing gaps. The
 * composable places these children directly in the caller's layout and does not wrap them in a
 * container of its own. The caller therefore decides how they are arranged, and the preview stacks
 * them in a start-aligned Column. Only the image, title and body of the definition are read, and
 * its button map is ignored here.
 */
package com.meltarix.portal.android.mail.welcometour.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.mail.welcometour.R
import com.meltarix.portal.android.mail.welcometour.domain.model.ActionId
import com.meltarix.portal.android.mail.welcometour.domain.model.ButtonId
import com.meltarix.portal.android.mail.welcometour.domain.model.ScreenId
import com.meltarix.portal.android.mail.welcometour.ui.ButtonUiDefinition
import com.meltarix.portal.android.mail.welcometour.ui.ScreenUiDefinition

@Composable
fun GmxRebrandingScreenBody(rebranding: ScreenUiDefinition.GmxRebranding) {
    // This leading gap puts space between the caller's preceding content and the image.
    Gap(NovaTheme.spacing.xxl)
    // FillWidth scales the drawable to the available width and keeps its aspect ratio, so the
    // image's height follows its proportions.
    Image(
        painter = painterResource(id = rebranding.image),
        contentDescription = "description",
        contentScale = ContentScale.FillWidth,
    )
    Gap(NovaTheme.spacing.m)
    Text(
        text = rebranding.title,
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Start,
        style = NovaTheme.typography.headlineMediumEmphasized,
    )
    // With a null body, both the xl gap and the text are skipped, so the title ends the block.
    if (rebranding.body != null) {
        Gap(NovaTheme.spacing.xl)
        Text(
            text = rebranding.body,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            style = NovaTheme.typography.bodyMedium,
        )
    }
}

@Preview
@Composable
private fun GmxRebrandingScreenBodyPreview() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The sample definition carries two buttons that both map to NEXT_STEP, but the preview
        // shows no buttons because the body composable never reads them.
        GmxRebrandingScreenBody(
            ScreenUiDefinition.GmxRebranding(
                ScreenId.AUTO_UPLOAD_GMX_U30,
                "A safe place for your most precious moments",
                "With our photo backup, your memories remain protected \u2013 simple, GDPR-compliant and stored on servers in Germany.",
                R.drawable.welcome_tour_gmx_u30_auto_upload_image,
                null,
                null,
                mapOf(
                    ButtonId.ACTIVATE to ButtonUiDefinition("Activate", ActionId.NEXT_STEP),
                    ButtonId.SKIP to ButtonUiDefinition("Next", ActionId.NEXT_STEP),
                ),
            ),
        )
    }
}
