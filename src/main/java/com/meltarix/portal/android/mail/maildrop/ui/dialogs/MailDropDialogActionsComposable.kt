/*
 * Lays out up to two dialog action buttons at the trailing edge: stacked in a column when the font
 * size is large, side by side in a row otherwise. ButtonStack picks the container,
 * ButtonStackContent emits the non-null buttons with the primary first, and ButtonStackItem draws
 * each one as an upper-cased text button.
 */
package com.meltarix.portal.android.mail.maildrop.ui.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.meltarix.portal.android.designsystem.component.button.NovaTextButton
import com.meltarix.portal.android.designsystem.component.button.ProvideButtonFeature
import com.meltarix.portal.android.designsystem.theme.NovaTheme

import java.util.Locale

@Composable
private fun ButtonStackContent(primaryButton: ButtonData?, secondaryButton: ButtonData?) {
    // A null button is skipped, so passing neither leaves the container empty.
    if (primaryButton != null) {
        ButtonStackItem(primaryButton)
    }
    if (secondaryButton != null) {
        // The secondary label is capped at one line, while the primary label may wrap without
        // limit.
        ButtonStackItem(secondaryButton, maxLines = 1)
    }
}

@Composable
private fun ButtonStackItem(data: ButtonData, maxLines: Int = Int.MAX_VALUE) {
    // Kept as a lambda so the same button can be drawn either inside the NovaTheme wrapper or
    // directly.
    val content = @Composable {
        NovaTextButton(
            onClick = data.onClick,
            content = {
                // Button labels are shown in upper case.
                Text(data.text.text.uppercase(Locale.ROOT), maxLines = maxLines)
            }
        )
    }
    if (data.applyPremiumLookAndFeel) {
        NovaTheme {
            ProvideButtonFeature(true, content)
        }
    } else {
        content()
    }
}

@Composable
fun ButtonStack(
    isLargeFontSize: Boolean,
    modifier: Modifier = Modifier,
    primaryButton: ButtonData? = null,
    secondaryButton: ButtonData? = null
) {
    // fillMaxWidth is chained onto the caller's modifier, so the End arrangement and alignment
    // have full width to push the buttons toward.
    val width = modifier.fillMaxWidth()
    if (isLargeFontSize) {
        Column(
            modifier = width,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            ButtonStackContent(primaryButton, secondaryButton)
        }
    } else {
        Row(
            modifier = width,
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            ButtonStackContent(primaryButton, secondaryButton)
        }
    }
}
