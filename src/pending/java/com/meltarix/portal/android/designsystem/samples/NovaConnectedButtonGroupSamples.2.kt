package com.meltarix.portal.android.designsystem.samples

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme

@Preview
@Composable
private fun NovaConnectedButtonGroupPreview() {
    NovaTheme(LocalNovaBrand.current) {
        NovaConnectedButtonGroupSample()
    }
}

/**
 * Three buttons in single selection mode; the group passes each slot its index and whether it is
 * currently selected.
 */
@Composable
private fun NovaConnectedButtonGroupSample() {
    NovaConnectedButtonGroup(
        numberOfButtons = 3,
        selectionMode = NovaConnectedButtonGroupSelectionMode.Single,
    ) { index, selected ->
        NovaPlainConnectedButton(
            active = selected,
            onClick = {},
            enabled = true,
            content = { Text("Button $index") }
        )
    }
}
