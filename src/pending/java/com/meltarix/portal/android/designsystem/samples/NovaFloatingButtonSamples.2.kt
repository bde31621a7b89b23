package com.meltarix.portal.android.designsystem.samples

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme

@Preview
@Composable
private fun NovaFloatingButtonPreview() {
    NovaTheme(LocalNovaBrand.current) {
        NovaFloatingButtonSample()
    }
}

@Composable
private fun NovaFloatingButtonSample() {
    // The size modifier fixes the button at 64 dp; the padding passed into content is not applied
    // to the icon.
    NovaFloatingButton(
        modifier = Modifier.size(64.dp),
        content = { padding ->
            Icon(Icons.Default.Add, contentDescription = "Localized description")
        },
        onClick = {}
    )
}

@Preview
@Composable
private fun NovaExtendedFloatingButtonPreview() {
    NovaTheme(LocalNovaBrand.current) {
        NovaExtendedFloatingButtonSample()
    }
}

@Composable
private fun NovaExtendedFloatingButtonSample() {
    // The extended button lays out an icon and a text label together in one content slot.
    NovaExtendedFloatingButton(
        content = {
            NovaIcon(Icons.Default.Add, "Description of the icon")
            Text("New Event")
        },
        onClick = {}
    )
}
