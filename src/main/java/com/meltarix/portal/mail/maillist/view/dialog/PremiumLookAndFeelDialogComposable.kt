/*
 * Shows a modal premium notice with an icon, a centred headline, body text and one right-aligned
 * button, all inside a rounded, gradient-bordered surface. Both the button and any dismiss request
 * from the dialog window call the same onDismiss callback. The dialog never hides itself, so the
 * caller controls visibility by ceasing to compose it once onDismiss fires. A preview renders it
 * inside the theme with a no-op callback.
 */
package com.meltarix.portal.mail.maillist.view.dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.meltarix.portal.android.designsystem.component.button.NovaTextButton
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Premium
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.color.novaHorizontalGradient
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.mail.maillist.R

/**
 * Stateless: it holds no open or closed flag, so it stays on screen for as long as the caller
 * keeps composing it.
 */
@Composable
fun PremiumLookAndFeelDialogComposable(onDismiss: () -> Unit) {
    // Back presses and taps outside the window reach onDismiss through onDismissRequest, the same
    // path the button takes.
    Dialog(
        onDismissRequest = onDismiss,
    ) {
        // The corner radius comes from the theme's spacing scale, so changing that spacing value
        // also reshapes this dialog.
        Surface(
            shape = RoundedCornerShape(NovaTheme.spacing.s),
            border =
                BorderStroke(
                    width = 1.dp,
                    brush = novaHorizontalGradient(true),
                ),
        ) {
            Column(
                modifier = Modifier.padding(NovaTheme.spacing.l),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // This nested column centres the icon and headline as a group, while the outer
                // column keeps the body text and button row start-aligned.
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // A null contentDescription marks the icon as decorative, so screen readers
                    // skip it and announce only the headline.
                    NovaIcon(
                        vector = NovaIcons.Outlined.Premium,
                        contentDescription = null,
                        premium = true,
                    )
                    Gap(NovaTheme.spacing.m)
                    Text(
                        text =
                            StringValue
                                .of(R.string.premium_look_and_feel_dialog_headline)
                                .text,
                        textAlign = TextAlign.Center,
                        style = NovaTheme.typography.headlineSmallEmphasized,
                    )
                }

                Gap(NovaTheme.spacing.m)

                Text(
                    text = StringValue.of(R.string.premium_look_and_feel_dialog_text).text,
                    style = NovaTheme.typography.bodyMedium,
                )

                Gap(NovaTheme.spacing.m)

                // Filling the full width lets Arrangement.End push the single button to the
                // trailing edge.
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The button has no separate action and only dismisses, exactly like
                    // onDismissRequest.
                    NovaTextButton(
                        onClick = onDismiss,
                    ) {
                        Text(
                            text =
                                StringValue.of(R.string.premium_look_and_feel_dialog_button).text,
                            style = NovaTheme.typography.labelLarge,
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
private fun PremiumLookAndFeelDialogComposablePreview() {
    // The brand is read from LocalNovaBrand.current, whatever value that composition local holds
    // where the preview is rendered.
    NovaTheme(
        brand = LocalNovaBrand.current,
    ) {
        Box(Modifier.fillMaxSize()) {
            // The empty lambda means dismissing in the preview does nothing, so the dialog stays
            // visible.
            PremiumLookAndFeelDialogComposable {}
        }
    }
}
