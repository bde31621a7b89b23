/*
 * Renders the indicator components on their own for the preview tooling. Each function wraps one
 * indicator, fixed at 100 dp square, in NovaTheme with the brand read from LocalNovaBrand, so the
 * indicator is drawn with that brand's theme.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.preview.LightDarkPreview
import com.meltarix.portal.android.designsystem.preview.ScreenSizePreviews
import com.meltarix.portal.android.designsystem.component.indicator.NovaLoadingIndicator
import com.meltarix.portal.android.designsystem.component.indicator.NovaProgressIndicator

// region preview
@LightDarkPreview @ScreenSizePreviews
@Composable
private fun NovaLoadingIndicatorPreview() {
    NovaTheme(LocalNovaBrand.current) {
        NovaLoadingIndicator(
            modifier = Modifier.size(100.dp),
        )
    }
}
// endregion

// region preview
@LightDarkPreview @ScreenSizePreviews
@Composable
private fun NovaProgressIndicatorPreview() {
    NovaTheme(LocalNovaBrand.current) {
        // Progress is passed as a lambda that always returns 0.75f, so this preview always draws
        // the same fixed amount of progress.
        NovaProgressIndicator(
            modifier = Modifier.size(100.dp),
            progress = { 0.75f },
        )
    }
}
// endregion
