/*
 * Feeds Compose tooling a fixed set of NovaButtonOverride values, so a preview that takes this
 * provider as a parameter is drawn once per value.
 */
package com.meltarix.portal.android.designsystem.preview

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.meltarix.portal.android.designsystem.component.button.DefaultNovaButtonOverride
import com.meltarix.portal.android.designsystem.component.button.NovaButtonOverride
import com.meltarix.portal.android.designsystem.component.button.PremiumNovaButtonOverride

/**
 * Parameter provider to render nova components with the different Premium styles (on/off)
 */
@StabilityInferred(parameters = 0)
internal class PremiumPreviewParameterProvider : PreviewParameterProvider<NovaButtonOverride> {
    /**
     * Two entries give two rendered previews, in sequence order: the default override first, then
     * the premium one.
     */
    override val values = sequenceOf(DefaultNovaButtonOverride, PremiumNovaButtonOverride)
}
