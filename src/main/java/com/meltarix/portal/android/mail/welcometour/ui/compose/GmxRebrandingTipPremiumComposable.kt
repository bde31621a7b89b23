/*
 * Renders the premium tip of a GmxRebranding screen definition as a top-aligned, start-aligned
 * column with an optional title, an optional body and an optional full-width text button. Each
 * part appears only when its data is present. The button reports clicks through onActionClick with
 * its action id.
 */
package com.meltarix.portal.android.mail.welcometour.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.meltarix.portal.android.designsystem.component.button.NovaTextButton
import com.meltarix.portal.android.designsystem.component.button.ProvideButtonFeature
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.foundation.layout.FillGap
import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.ArrowRight
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.mail.welcometour.domain.model.ActionId
import com.meltarix.portal.android.mail.welcometour.domain.model.ButtonId
import com.meltarix.portal.android.mail.welcometour.ui.ScreenUiDefinition

/**
 * The caller owns action handling: this composable keeps no state and only forwards the tapped
 * button's action id.
 */
@Composable
fun GmxRebrandingTipPremiumComponent(
    rebranding: ScreenUiDefinition.GmxRebranding,
    onActionClick: (ActionId) -> Unit,
) {
    Column(
        modifier = Modifier.padding(top = NovaTheme.spacing.xl).fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null title skips both the text and its following gap, so the body then starts right
        // under the top padding.
        rebranding.tipTitle?.let { title ->
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                style = NovaTheme.typography.titleMediumEmphasized,
                textAlign = TextAlign.Start,
            )
            Gap(NovaTheme.spacing.xs)
        }

        // The same rule holds for the body: null drops both the text and its gap.
        rebranding.tipBody?.let { body ->
            Text(
                text = body,
                modifier = Modifier.fillMaxWidth(),
                style = NovaTheme.typography.bodyMedium,
                textAlign = TextAlign.Start,
            )
            Gap(NovaTheme.spacing.xs)
        }

        // Only the entry stored under ButtonId.TIP in the buttons map is shown. Other entries are
        // ignored here, and a missing entry leaves no button.
        rebranding.buttons[ButtonId.TIP]?.let {
            ProvideButtonFeature(true) {
                // The action id's name doubles as the test tag, and testTagsAsResourceId exposes
                // it as a resource id so UI Automator tests can find the button.
                NovaTextButton(
                    onClick = { onActionClick(it.actionId) },
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .semantics { testTagsAsResourceId = true }
                            .testTag(it.actionId.name),
                ) {
                    // The arrow icon has a null content description, so accessibility services
                    // read only the label.
                    NovaIcon(NovaIcons.Outlined.ArrowRight, null)
                    Gap(NovaTheme.spacing.xxs)
                    Text(it.label)
                    FillGap()
                }
            }
        }
    }
}

@Preview
@Composable
private fun GmxRebrandingTipPremiumComponentPreview() {
    NovaTheme {
    }
}
