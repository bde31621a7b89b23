/*
 * Handles the OK button of the mail-storage quota dialog, hiding the mailbox quota state and
 * logging the click with the mail-storage use case.
 */
package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_MAIL_STORAGE_DIALOG_OK
import com.meltarix.portal.android.mail.compose.ui.dialog.QuotaUsecase

internal class ComposeActivityComposeShowDialogMailQuotaExceededClosure1x1x2(
    private val composeActivity: ComposeActivityCompose
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // The dialog's Boolean goes to tracking unchanged, after the hide call.
        composeActivity.viewModel.hideMailboxQuotaExceeded()
        composeActivity.viewModel.trackQuotaUpsellDialog(
            COMPOSE_CLICK_MAIL_STORAGE_DIALOG_OK,
            value,
            QuotaUsecase.MAIL_STORAGE
        )
    }
}
