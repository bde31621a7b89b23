/*
 * When invoked with one flag, it first resets the view model's mail storage quota state to HIDE.
 * It then passes the flag as hasUpsell to trackQuotaUpsellDialog with the dismiss section and the
 * MAIL_STORAGE use case.
 */
package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_MAIL_STORAGE_DIALOG_DISMISS
import com.meltarix.portal.android.mail.compose.ui.dialog.QuotaUsecase

// Hides the mail storage dialog and tracks its dismissal.
internal class ComposeActivityComposeShowDialogMailQuotaExceededClosure1x1x3(
    private val composeActivity: ComposeActivityCompose
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        composeActivity.viewModel.hideMailboxQuotaExceeded()
        composeActivity.viewModel.trackQuotaUpsellDialog(
            COMPOSE_CLICK_MAIL_STORAGE_DIALOG_DISMISS,
            checked,
            QuotaUsecase.MAIL_STORAGE
        )
    }
}
