/*
 * Composable that shows or hides a progress dialog with a fixed loading text, driven by the view
 * model's loading-dialog flow.
 */
package com.meltarix.portal.mailview.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meltarix.portal.mailview.R
import com.meltarix.portal.mailview.ui.dialog.ProgressDialog

internal class MailViewFragmentInitializeComposeViewsClosure2x1x1(
    private val fragment: MailViewFragment,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The initial value is false, so the dialog stays hidden until the flow emits. Collection
        // pauses while the lifecycle is below STARTED.
        val isLoadingDialogVisible by fragment.mailViewModel.loadingDialogFlow.collectAsStateWithLifecycle(false)
        ProgressDialog(
            dialogText = stringResource(R.string.mail_view_ott_loading_dialog_text),
            showProgressDialog = isLoadingDialogVisible,
        )
    }
}
