/*
 * Renders the promo sticker growth button in two IDE previews, each wrapped in NovaTheme with the
 * ambient brand. Both pass the same label, deny icon, no-op click and GrowthStickerClip.None, so
 * the only difference between them is the scale argument.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.meltarix.portal.android.designsystem.compound.button.GrowthButtonPromoSticker
import com.meltarix.portal.android.designsystem.compound.button.GrowthStickerClip
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.denyFill
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand

@Preview
@Composable
private fun GrowthButtonPromoStickerPreview() {
    // Uses the brand already in LocalNovaBrand, so the preview shows whichever brand the
    // surrounding composition provides.
    NovaTheme(brand = LocalNovaBrand.current) {
        // Clip is set explicitly here rather than left to a default, so this preview and the
        // scaled one below start from identical arguments.
        GrowthButtonPromoSticker(
            buttonText = "Label",
            icon = NovaIcons.Outlined.denyFill,
            onClick = { /* no-op for preview only */ },
            clip = GrowthStickerClip.None,
        )
    }
}

@Preview
@Composable
private fun GrowthButtonPromoStickerBiggerScalePreview() {
    NovaTheme(brand = LocalNovaBrand.current) {
        // Same arguments as the first preview plus scale = 2f, so any difference in size between
        // the two renders comes from this one value.
        GrowthButtonPromoSticker(
            buttonText = "Label",
            icon = NovaIcons.Outlined.denyFill,
            onClick = { /* no-op for preview only */ },
            clip = GrowthStickerClip.None,
            scale = 2f,
        )
    }
}
