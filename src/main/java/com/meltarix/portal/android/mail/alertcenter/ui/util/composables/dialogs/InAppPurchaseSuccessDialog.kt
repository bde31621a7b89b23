/*
 * Shows a modal success dialog after an in-app purchase while the caller's showDialog flag is
 * true, and shows nothing when it is false. Inside a rounded card it stacks a looping Lottie
 * animation (portrait only), a centered headline, a body text and a button that calls onClose.
 * Back presses and outside taps are ignored, so onClose is the only exit, and the caller must
 * clear its flag there. A preview renders the open dialog inside the app theme.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.util.composables.dialogs

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.LooksLottieAnimation
import com.meltarix.portal.android.looksui.components.LooksTextButton
import com.meltarix.portal.android.mail.alertcenter.R

/**
 * The dialog keeps no visibility state of its own, so it stays open until the caller passes
 * showDialog as false.
 */
@Composable
fun InAppPurchaseSuccessDialog(showDialog: Boolean, onClose: () -> Unit) {
    if (showDialog) {
        // The composition is remembered only while the dialog is shown, and it stays null until
        // Lottie has loaded the raw resource, so the animation may appear a frame or more later.
        val composition by rememberLottieComposition(
            spec = LottieCompositionSpec.RawRes(
                R.raw.iap_success_dialog_animation
            )
        )
        // The empty onDismissRequest makes back presses and outside taps do nothing. Turning off
        // the platform default width lets the card span the screen width minus its 16dp padding.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            // The same 16dp rounded shape is used for the background and the Surface shape, so the
            // clipping matches the painted corners.
            Surface(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
                    .background(
                        color = colorResource(id = R.color.WH_01),
                        shape = RoundedCornerShape(16.dp)
                    ),
                shape = RoundedCornerShape(16.dp)
            ) {
                Column(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Orientation is read from the current resources configuration. In landscape
                    // the 120dp animation is left out, leaving only the texts and the button.
                    val isNotInLandscapeOrientation =
                        LocalResources.current.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
                    if (isNotInLandscapeOrientation) {
                        LooksLottieAnimation(
                            composition = composition,
                            modifier = Modifier
                                .size(120.dp)
                                .semantics {
                                    // Marks the animation node as disabled in the accessibility
                                    // semantics.
                                    disabled()
                                },
                            1f,
                            Int.MAX_VALUE
                        )
                    }
                    Text(
                        text = stringResource(R.string.iap_success_dialog_headline),
                        textAlign = TextAlign.Center,
                        color = colorResource(R.color.C),
                        style = LooksTheme.typography.h6
                    )
                    // The body text is left-aligned, unlike the centered headline above it.
                    Text(
                        text = stringResource(R.string.iap_success_dialog_text),
                        textAlign = TextAlign.Left,
                        color = colorResource(R.color.C_L45),
                        style = LooksTheme.typography.body2
                    )
                    // The button is pinned to the end edge of the column and is at least 64dp
                    // wide. Its click goes straight to onClose.
                    LooksTextButton(
                        modifier = Modifier
                            .align(Alignment.End)
                            .defaultMinSize(minWidth = 64.dp),
                        onClick = onClose
                    ) {
                        Text(text = stringResource(id = R.string.onboarding_continue_with_free_version))
                    }
                }
            }
        }
    }
}

/**
 * The preview passes an empty onClose, so pressing the button in the preview does nothing.
 */
@Preview
@Composable
fun IapSuccessDialogPreview() {
    LooksTheme {
        InAppPurchaseSuccessDialog(showDialog = true) {}
    }
}
