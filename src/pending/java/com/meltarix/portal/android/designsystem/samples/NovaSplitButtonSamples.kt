/*
 * Previews the split button, which pairs a text primary button with an icon button as its
 * secondary part. Two previews keep a remembered checked flag that the secondary button flips on
 * each click and feeds back as isActive. They differ only in whether the flag starts false or
 * true, and in the label. The third preview fixes isActive to true with an empty click handler and
 * adds a leading icon to the primary button.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.meltarix.portal.android.designsystem.preview.LightDarkPreview
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.preview.ScreenSizePreviews

// region preview
@Composable
@LightDarkPreview @ScreenSizePreviews
private fun SplitButtonUncheckedPreview() {
    NovaTheme(LocalNovaBrand.current) {
        Column(
            modifier = Modifier.padding(NovaTheme.spacing.m),
        ) {
            // The flag is declared inside the Column content and remembered, so it survives
            // recomposition. Each click sets it to its negation, for example from false to true,
            // and the icon button redraws with the new isActive.
            var checked by remember { mutableStateOf(false) }
            NovaSplitButton(
                primaryButton = {
                    NovaButton(
                        text = NovaAnnotatedString.from("Split Button")
                    )
                },
                secondaryButton = {
                    NovaIconButton(
                        onClick = { checked = !checked },
                        icon = CustomToggleIcon,
                        isActive = checked,
                    )
                },
            )
        }
    }
}
// endregion

// region preview
@Composable
@LightDarkPreview @ScreenSizePreviews
private fun SplitButtonCheckedPreview() {
    NovaTheme(LocalNovaBrand.current) {
        Column(
            modifier = Modifier.padding(NovaTheme.spacing.m),
        ) {
            // Starting at true shows the active state on first render; one click turns it to
            // false.
            var checked by remember { mutableStateOf(true) }
            NovaSplitButton(
                primaryButton = {
                    NovaButton(
                        text = NovaAnnotatedString.from("Split Toggle")
                    )
                },
                secondaryButton = {
                    NovaIconButton(
                        onClick = { checked = !checked },
                        icon = CustomToggleIcon,
                        isActive = checked,
                    )
                },
            )
        }
    }
}
// endregion

// region preview
@LightDarkPreview
@Composable
private fun SplitButtonWithLeadingIconPreview() {
    NovaTheme(LocalNovaBrand.current) {
        Column(
            modifier = Modifier.padding(NovaTheme.spacing.m),
        ) {
            // There is no state here, so clicks leave the button active; this preview is annotated
            // only with LightDarkPreview, without ScreenSizePreviews.
            NovaSplitButton(
                primaryButton = {
                    NovaButton(
                        icon = NovaAppIcon(LibraryR.drawable.library_ic_checked),
                        text = NovaAnnotatedString.from("Split Icon"),
                    )
                },
                secondaryButton = {
                    NovaIconButton(
                        onClick = {},
                        icon = CustomToggleIcon,
                        isActive = true,
                    )
                },
            )
        }
    }
}
// endregion
