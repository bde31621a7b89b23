/*
 * Renders the moments empty state inside NovaTheme. Its headline, supporting text, button icon and
 * label, and illustration all come from one state object built by
 * EmptyScreenStateDefaults.moments. The caller's onClick drives the tonal button.
 */
package com.meltarix.portal.android.onlinestorage.moments.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.meltarix.portal.android.designsystem.component.button.NovaButtonDefaults
import com.meltarix.portal.android.designsystem.component.button.NovaTonalButton
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.component.graphics.NovaAnimatedIllustration
import com.meltarix.portal.android.designsystem.compound.state.EmptyStateContent
import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import androidx.compose.material3.Text

@Composable
fun MomentsEmptyContent(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    NovaTheme {
        // The same onClick goes both into the defaults and directly to the button below, so the
        // button's handler never depends on what the state object keeps.
        val state = EmptyScreenStateDefaults.moments(onClick)
        EmptyStateContent(
            modifier = modifier,
            headline = {
                Text(text = state.headlineRes.text)
            },
            actions = {
                NovaTonalButton(onClick = onClick) {
                    // The icon size and the gap below are both derived from
                    // NovaButtonDefaults.MinHeight, so they stay in proportion to a minimum-height
                    // button.
                    NovaIcon(
                        state.ctaIconVector,
                        state.ctaIconContentDescription.text,
                        Modifier.size(NovaButtonDefaults.iconSizeFor(NovaButtonDefaults.MinHeight)),
                    )
                    Gap(NovaButtonDefaults.iconSpacingFor(NovaButtonDefaults.MinHeight))
                    Text(text = state.ctaTextRes.text)
                }
            },
            verticalOffset = -NovaTheme.spacing.m,
            illustration = {
                // Loops the animation indefinitely
                NovaAnimatedIllustration(state.illustration, null, iterations = Int.MAX_VALUE)
            },
            supportingText = {
                Text(text = state.textRes.text)
            },
        )
    }
}

@Composable
@Preview(showBackground = true)
fun MomentsEmptyContentPreview() {
    // Passing LocalNovaBrand.current reuses the brand already provided in composition, and the
    // empty onClick lets the button render with no action.
    NovaTheme(
        brand = LocalNovaBrand.current,
        content = {
            MomentsEmptyContent(onClick = { })
        },
    )
}
