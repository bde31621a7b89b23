/*
 * Supplies four NovaBrand values to parameterized Compose previews, naming each generated preview
 * after its brand.
 */
package com.meltarix.portal.android.designsystem.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.meltarix.portal.android.designsystem.theme.NovaBrand

class BrandPreviewsParameterProvider : PreviewParameterProvider<NovaBrand> {
    override val values: Sequence<NovaBrand> = sequenceOf(
        NovaBrand.Gmx,
        NovaBrand.Webde,
        NovaBrand.Mailcom,
        NovaBrand.Eue,
    )

    /**
     * An index outside 0..3 makes elementAt throw.
     */
    override fun getDisplayName(index: Int): String = values.elementAt(index).name
}
