/*
 * Renders a design-system preview inside NovaTheme, using whichever brand LocalNovaBrand currently
 * provides.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme

@Composable
@Preview(showBackground = true)
private fun NovaRadioButtonPreview() {
    // Reading LocalNovaBrand.current needs a composable context, which this function supplies.
    NovaTheme(LocalNovaBrand.current) {

    }
}
