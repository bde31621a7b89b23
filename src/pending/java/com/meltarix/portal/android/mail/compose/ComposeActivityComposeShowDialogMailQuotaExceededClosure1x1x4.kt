/*
 * Records only a view event and changes no dialog state. The flag is forwarded as hasUpsell to
 * trackQuotaUpsellDialog for MAIL_STORAGE, which picks IAP entry-point labels or a campaign label
 * depending on the account.
 */
package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_EVENT_MAIL_STORAGE_DIALOG_VIEW
import com.meltarix.portal.android.mail.compose.ui.dialog.QuotaUsecase

// Tracks that the mail storage dialog was shown.
internal class ComposeActivityComposeShowDialogMailQuotaExceededClosure1x1x4(
    private val composeActivity: ComposeActivityCompose
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        composeActivity.viewModel.trackQuotaUpsellDialog(
            COMPOSE_EVENT_MAIL_STORAGE_DIALOG_VIEW,
            checked,
            QuotaUsecase.MAIL_STORAGE
        )
    }
}
