package com.meltarix.portal.helpandfeedback.ui.composable

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.meltarix.portal.android.designsystem.component.button.NovaButton
import com.meltarix.portal.android.designsystem.component.button.NovaOutlinedButton
import com.meltarix.portal.android.designsystem.component.button.ProvideButtonFeature

/**
 * Method to display button just like any other compose button
 * @param filled Whether the button is filled
 * @param withFeature Whether the button is wrapped in the button feature provider
 * @param onClick stand-in for the onClick action
 * @param text text to be displayed on button face
 */
@Composable
fun HelpAndFeedbackNovaButton(
    text: String,
    filled: Boolean,
    withFeature: Boolean,
    onClick: () -> Unit,
) {
    // Built once as a lambda so the same filled or outlined choice can be run either inside the
    // feature provider or directly.
    val buttonContent: @Composable () -> Unit = {
        if (filled) {
            NovaButton(onClick = onClick) {
                Text(text = text)
            }
        } else {
            NovaOutlinedButton(onClick = onClick) {
                Text(text = text)
            }
        }
    }
    // Only the wrapped path gets the provider's padding; unwrapped buttons take their spacing from
    // the caller's layout.
    if (withFeature) {
        ProvideButtonFeature(
            allowPremium = true,
            content = buttonContent,
        )
    } else {
        buttonContent.invoke()
    }
}
