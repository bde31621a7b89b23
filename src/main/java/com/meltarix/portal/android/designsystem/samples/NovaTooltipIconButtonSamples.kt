/*
 * Three private previews render NovaTooltipIconButton inside NovaTheme, and each takes its brand
 * from LocalNovaBrand.current. They differ only in arguments. The first passes an image vector,
 * the second passes the same with enabled = false, and the third passes a trailing content lambda
 * instead of an image vector.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.runtime.Composable
import com.meltarix.portal.android.designsystem.component.button.NovaIconButton
import com.meltarix.portal.android.designsystem.component.button.NovaIconButtonDefaults
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.compound.button.NovaTooltipIconButton
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Lock
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.preview.LightDarkPreview

@Composable
@LightDarkPreview
private fun NovaTooltipIconButtonPreview() {
    // The theme gets whatever brand LocalNovaBrand currently provides rather than a fixed one.
    NovaTheme(LocalNovaBrand.current) {
        NovaTooltipIconButton(
            onClick = {},
            contentDescription = "Localized description",
            imageVector = NovaIcons.Outlined.Lock,
        )
    }
}

@Composable
@LightDarkPreview
private fun NovaTooltipIconButtonDisabledPreview() {
    NovaTheme(LocalNovaBrand.current) {
        // Identical to the first preview except for enabled = false, so any visual difference
        // between the two comes from that flag alone.
        NovaTooltipIconButton(
            onClick = {},
            contentDescription = "Localized description",
            imageVector = NovaIcons.Outlined.Lock,
            enabled = false,
        )
    }
}

@Composable
@LightDarkPreview
private fun NovaTooltipIconButtonPreviewWithContent() {
    NovaTheme(LocalNovaBrand.current) {
        // No imageVector is passed here, so the trailing lambda below supplies the visible
        // content, while contentDescription still goes to the outer button.
        NovaTooltipIconButton(
            onClick = {},
            contentDescription = "Localized description",
        ) {
            // The inner button has its own empty onClick and default shapes, and its icon repeats
            // the same description string.
            NovaIconButton(
                onClick = {},
                shapes = NovaIconButtonDefaults.shapes(),
                content = {
                    NovaIcon(NovaIcons.Outlined.Lock, contentDescription = "Localized description")
                },
            )
        }
    }
}
