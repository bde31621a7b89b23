/*
 * Logs that the attachment-size quota dialog was shown, passing the dialog's flag through
 * unchanged.
 */
package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_EVENT_ATTACHMENTS_DIALOG_VIEW
import com.meltarix.portal.android.mail.compose.ui.dialog.QuotaUsecase

internal class ComposeActivityComposeShowDialogAttachmentQuotaExceededClosure1x1x4(
    private val composeActivity: ComposeActivityCompose
) : (Boolean) -> Unit {
    override fun invoke(isCountEnabled: Boolean) {
        // Unlike the click handlers, it does not hide the dialog; it only tracks the view event.
        composeActivity.viewModel.trackQuotaUpsellDialog(
            COMPOSE_EVENT_ATTACHMENTS_DIALOG_VIEW,
            isCountEnabled,
            QuotaUsecase.ATTACHMENT_SIZE
        )
    }
}
