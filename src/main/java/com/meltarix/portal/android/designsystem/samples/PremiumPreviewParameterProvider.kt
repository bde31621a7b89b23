/*
 * Feeds false, then true, to parameterized previews, so each such preview renders twice.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

private class PremiumPreviewParameterProvider : PreviewParameterProvider<Boolean> {

    override val values = sequenceOf(false, true)
}
