/*
 * Shows a centred, full-screen message that the cloud feature is unsupported, with one button that
 * calls the caller's onClick. The Column applies the Scaffold's content paddings and then consumes
 * them, so nested layouts do not add the same insets again.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.meltarix.portal.android.looksui.components.LooksButton
import com.meltarix.portal.android.onlinestorage.module.R

@Composable
fun SmartDriveNotSupportedScreen(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The caller's modifier goes to the Scaffold, so it shapes the whole screen rather than only
    // the centred column.
    Scaffold(modifier = modifier) { paddings ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddings)
                .consumeWindowInsets(paddings),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                stringResource(R.string.cloud_not_supported),
            )

            LooksButton(onClick = onClick) {
                Text(stringResource(R.string.cloud_not_supported_button))
            }
        }
    }
}

@Preview
@Composable
private fun SmartDriveNotSupportedScreenPreview() {
    // An empty onClick lets the preview render with nothing wired up.
    SmartDriveNotSupportedScreen(modifier = Modifier, onClick = {})
}
