/*
 * Handles the OK button of the attachment-size quota dialog by hiding the dialog state and
 * tracking the click.
 */
package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_ATTACHMENTS_DIALOG_OK
import com.meltarix.portal.android.mail.compose.ui.dialog.QuotaUsecase

internal class ComposeActivityComposeShowDialogAttachmentQuotaExceededClosure1x1x2(
    private val composeActivity: ComposeActivityCompose
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Hiding comes before tracking, and the Boolean from the dialog is forwarded to tracking
        // unchanged.
        composeActivity.viewModel.hideAttachmentQuotaExceeded()
        composeActivity.viewModel.trackQuotaUpsellDialog(
            COMPOSE_CLICK_ATTACHMENTS_DIALOG_OK,
            value,
            QuotaUsecase.ATTACHMENT_SIZE
        )
    }
}
