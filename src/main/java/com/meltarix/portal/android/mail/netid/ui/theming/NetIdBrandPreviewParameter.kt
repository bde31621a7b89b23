/*
 * Feeds both brand values into Compose previews that take a NetIdBrand parameter.
 */
package com.meltarix.portal.android.mail.netid.ui.theming

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.meltarix.portal.android.mail.netid.ui.NetIdBrand

/**
 * [PreviewParameterProvider] for [NetIdBrand]
 */
class NetIdBrandPreviewParameter : PreviewParameterProvider<NetIdBrand> {
    /**
     * Each element yields one rendered preview variant.
     */
    override val values = sequenceOf(NetIdBrand.GMX, NetIdBrand.WEBDE)
}
