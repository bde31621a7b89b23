package com.meltarix.portal.android.designsystem.samples

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.meltarix.portal.android.designsystem.component.checkbox.NovaCheckbox
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme

/**
 * Checked state is fixed to true with no-op callbacks, so the preview always shows the checked
 * look; the empty label renders no label content.
 */
@Preview
@Composable
private fun NovaCheckboxPreview() {
    NovaTheme(LocalNovaBrand.current) {
        NovaCheckbox(checked = true, onCheckedChange = {}, label = {}, modifier = Modifier.padding(NovaTheme.spacing.s))
    }
}
