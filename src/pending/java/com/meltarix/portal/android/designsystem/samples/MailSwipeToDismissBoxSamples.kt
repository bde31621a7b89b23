/*
 * Shows the mail list sample inside a swipe-to-dismiss box with a delete icon, plus a preview
 * wrapping it in NovaTheme. A remembered shouldAppear flag starts true, and the box's onDismiss
 * sets it false.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.tooling.preview.Preview
import com.meltarix.portal.android.designsystem.compound.box.MailSwipeToDismissBox
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Delete
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand

@Preview
@Composable
private fun MailSwipeToDismissBoxPreview() {
    NovaTheme(brand = LocalNovaBrand.current) {
        MailSwipeToDismissBoxSample()
    }
}

@Composable
fun MailSwipeToDismissBoxSample() {
    var shouldAppear by remember { mutableStateOf(true) }
    // Once shouldAppear is false, nothing is emitted here, and nothing in this file sets the flag
    // back to true.
    if (shouldAppear) {
        MailSwipeToDismissBox(
            vector = NovaIcons.Outlined.Delete,
            onDismiss = { shouldAppear = false },
        ) {
            // The inner sample keeps its own remembered flags, which are dropped together with the
            // box when shouldAppear turns false.
            MailListItemSample()
        }
    }
}
