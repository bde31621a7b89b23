/*
 * Composable lambdas are kept as fields of two objects, so each one is built once when its object
 * initialises and then shared by every reader. One object passes snackbar data to the themed
 * LooksSnackbar. The other holds a centred notice, a button label and the screen in its loading
 * state.
 */
package com.meltarix.portal.ui.preferences.devsettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarData
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.LooksSnackbar

// Snackbar content shown by the dev settings activity
internal object `ComposableSingletons$DevSettingsActivityKt` {
	/**
	 * Passes the SnackbarData on unchanged, so the look comes from LooksSnackbar and the content
	 * only from the data.
	 */
	val `lambda-1`: @Composable (SnackbarData) -> Unit = { data ->
		LooksSnackbar(data)
	}
}

internal object `ComposableSingletons$DevSettingsScreenKt` {
	// Placeholder content pointing to the debug drawer
	val `lambda-1`: @Composable () -> Unit = {
		Column(
			modifier = Modifier.padding(16.dp),
			verticalArrangement = Arrangement.Center,
			horizontalAlignment = Alignment.CenterHorizontally,
		) {
			Text(
				text = "< Under Development >",
				modifier = Modifier,
				style = LooksTheme.typography.h6,
			)
			// A fixed 16dp gap separates the heading from the instructions.
			Spacer(Modifier.height(16.dp))
			// The newline characters put each step on its own line, and TextAlign.Center centres
			// every line, because the column's horizontal alignment only centres the text block as
			// a whole.
			Text(
				text = "To access available developer tools\n1. Go to 'General Settings'\n2. Open the 'Dev Debug Drawer'",
				modifier = Modifier,
				textAlign = TextAlign.Center,
				style = LooksTheme.typography.body1,
			)
		}
	}

	// Label of the back button
	val `lambda-2`: @Composable RowScope.() -> Unit = {
		Text("Back to Settings")
	}

	// Screen in its loading state with a no-op callback
	val `lambda-3`: @Composable () -> Unit = {
		DevSettingsScreen(DevSettingsModel.State.Loading, {})
	}
}
