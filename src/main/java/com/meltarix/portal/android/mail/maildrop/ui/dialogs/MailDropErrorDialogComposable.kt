/*
 * Renders an error or notice dialog for the mail drop screens: a platform Dialog holds a rounded
 * Box, which wraps LooksDialogBody with a title, a description, an optional red error icon and a
 * ButtonStack. One premiumLookAndFeel flag drives both the gradient frame and the premium styling
 * of the buttons. The preview renders the dialog inside NovaTheme with sample strings and two
 * buttons.
 */
package com.meltarix.portal.android.mail.maildrop.ui.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.filled.Error
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.color.novaHorizontalGradient
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.looksui.components.LooksDialogBody
import com.meltarix.portal.android.looksui.preview.LightDarkPreview
import com.meltarix.portal.android.looksui.preview.MultipleLanguagePreview

/**
 * Either button may be null; it is then passed on as null instead of being copied.
 */
@Composable
internal fun MailDropErrorDialog(
    onDismiss: () -> Unit,
    premiumLookAndFeel: Boolean,
    title: String,
    text: String,
    isError: Boolean,
    modifier: Modifier = Modifier,
    primaryButton: ButtonData? = null,
    secondaryButton: ButtonData? = null
) {
    // Dialog only reports dismissal through onDismiss, so the caller must stop composing this
    // function to close it.
    Dialog(onDismissRequest = onDismiss) {
        // The 2dp padding over the background leaves a gradient frame around the body in premium look
        Box(
            modifier = modifier
                .background(
                    if (premiumLookAndFeel) {
                        novaHorizontalGradient(true)
                    } else {
                        // Here no frame is visible, but the 2dp padding still insets the body from
                        // the rounded shape.
                        SolidColor(Color.Transparent)
                    },
                    shape = RoundedCornerShape(14.dp)
                )
                .padding(2.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Each button keeps premium styling only if it asks for it and the dialog is premium:
            // applyPremiumLookAndFeel true with premiumLookAndFeel false yields false.
            LooksDialogBody(
                title = title,
                description = text,
                header = {
                    if (isError) {
                        // The null content description makes the icon decorative; when isError is
                        // false the header stays empty.
                        NovaIcon(
                            NovaIcons.Filled.Error,
                            null,
                            tint = Color.Red
                        )
                    }
                },
                content = {
                    ButtonStack(
                        true,
                        primaryButton = primaryButton?.copy(
                            applyPremiumLookAndFeel = primaryButton.applyPremiumLookAndFeel && premiumLookAndFeel
                        ),
                        secondaryButton = secondaryButton?.copy(
                            applyPremiumLookAndFeel = secondaryButton.applyPremiumLookAndFeel && premiumLookAndFeel
                        )
                    )
                }
            )
        }
    }
}

@LightDarkPreview
@MultipleLanguagePreview
@Composable
internal fun MailDropErrorDialogPreview() {
    NovaTheme {
        // Because premiumLookAndFeel is false, both buttons render without premium styling even
        // though each requests it.
        MailDropErrorDialog(
            title = "Error loading file",
            text = "Please try again later or inform sender.",
            onDismiss = { },
            premiumLookAndFeel = false,
            isError = true,
            primaryButton = ButtonData(
                text = StringValue.of("Try again"), applyPremiumLookAndFeel = true
            ) { },
            secondaryButton = ButtonData(
                text = StringValue.of("Cancel"), applyPremiumLookAndFeel = true
            ) { }
        )
    }
}
