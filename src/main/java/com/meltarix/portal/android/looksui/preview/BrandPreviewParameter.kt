/*
 * Supplies four brands to Compose previews, so a preview taking a LooksBrand parameter renders
 * once per brand.
 */
package com.meltarix.portal.android.looksui.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.meltarix.portal.android.looksui.LooksBrand

class BrandPreviewParameter : PreviewParameterProvider<LooksBrand> {
  override val values: Sequence<LooksBrand>
    get() = sequenceOf(LooksBrand.GMX, LooksBrand.WEBDE, LooksBrand.MAILCOM, LooksBrand.EUE)
}
