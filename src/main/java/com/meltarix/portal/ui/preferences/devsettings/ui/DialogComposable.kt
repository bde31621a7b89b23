/*
 * Wraps caller content in a dialog window that holds a Material Card and stacks the content
 * vertically in a Column. Dismiss requests go to onDismiss, and the modifier styles the card, not
 * the dialog window.
 */
package com.meltarix.portal.ui.preferences.devsettings.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog

import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.preview.LightDarkPreview

@Composable
fun DialogComposable(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    Dialog(onDismissRequest = onDismiss) {
        Card(
            modifier = modifier
        ) {
            Column { content() }
        }
    }
}

@LightDarkPreview
@Composable
fun DialogComposablePreview() {
    LooksTheme {
        // The content lambda adds nothing, so this previews an empty card.
        DialogComposable(onDismiss = {}) {

        }
    }
}
