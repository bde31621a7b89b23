/*
 * Handles dismissal of the attachment-size quota dialog by hiding it in the view model and logging
 * a dismiss event.
 */
package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_ATTACHMENTS_DIALOG_DISMISS
import com.meltarix.portal.android.mail.compose.ui.dialog.QuotaUsecase

internal class ComposeActivityComposeShowDialogAttachmentQuotaExceededClosure1x1x3(
    private val composeActivity: ComposeActivityCompose
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        composeActivity.viewModel.hideAttachmentQuotaExceeded()
        // It takes the same steps as the OK handler, differing only in the tracked event, and
        // passes the dialog's Boolean through as is.
        composeActivity.viewModel.trackQuotaUpsellDialog(
            COMPOSE_CLICK_ATTACHMENTS_DIALOG_DISMISS,
            value,
            QuotaUsecase.ATTACHMENT_SIZE
        )
    }
}
