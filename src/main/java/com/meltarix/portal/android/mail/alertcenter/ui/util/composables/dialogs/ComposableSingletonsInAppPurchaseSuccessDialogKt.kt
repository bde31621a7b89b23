/*
 * Holds composable lambdas for the in-app purchase success dialog: its button label and a preview
 * rendering of the dialog. The label is upper-cased with Locale.ROOT, so the casing rules stay the
 * same whatever the device locale.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.util.composables.dialogs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.res.stringResource

import com.meltarix.portal.android.mail.alertcenter.R

import java.util.Locale

// Upper-cased label of the success dialog button
internal val inAppPurchaseSuccessButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.iap_success_dialog_button_text).uppercase(Locale.ROOT))
}

// Preview content showing the success dialog inside a full-size box
internal val inAppPurchaseSuccessDialogPreviewContent: @Composable () -> Unit = {
    Box(modifier = Modifier.fillMaxSize().clipToBounds()) {
        // Called with fixed arguments, true and an empty lambda, so the preview needs no live
        // state and its callback does nothing.
        InAppPurchaseSuccessDialog(true, {})
    }
}
