/*
 * Handles the upgrade choice in the attachment-size quota dialog. When in-app purchase is enabled
 * for the current account, it logs the upgrade click and opens the purchase screen with the
 * attachment-size entry point.
 */
package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.mail.compose.data.ComposeIapEntryPoint
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_ATTACHMENTS_DIALOG_UPGRADE
import com.meltarix.portal.android.mail.compose.ui.dialog.QuotaUsecase

internal class ComposeActivityComposeShowDialogAttachmentQuotaExceededClosure1x1x1(
    private val composeActivity: ComposeActivityCompose
) : () -> Unit {
    override fun invoke() {
        val composeModulePlugin = composeActivity.composeModulePlugin
        val accountId = composeActivity.accountId
        // If the feature is off for this account, the click does nothing: it is neither tracked
        // nor opened.
        if (composeModulePlugin.isIapFeatureEnabled(accountId)) {
            composeActivity.viewModel.trackQuotaUpsellDialog(
                COMPOSE_CLICK_ATTACHMENTS_DIALOG_UPGRADE,
                true,
                QuotaUsecase.ATTACHMENT_SIZE
            )
            composeActivity.startIapActivity(composeActivity.viewModel.getIapEntryPoint(ComposeIapEntryPoint.ATTACHMENT_SIZE))
        }
    }
}
