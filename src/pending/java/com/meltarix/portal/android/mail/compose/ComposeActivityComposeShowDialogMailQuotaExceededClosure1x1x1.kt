/*
 * Handles the upgrade choice in the mail-storage quota dialog. When in-app purchase is enabled for
 * the current account, it logs the upgrade click and opens the purchase screen with the
 * storage-full entry point.
 */
package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.mail.compose.data.ComposeIapEntryPoint
import com.meltarix.portal.android.mail.compose.tracking.COMPOSE_CLICK_MAIL_STORAGE_DIALOG_UPGRADE
import com.meltarix.portal.android.mail.compose.ui.dialog.QuotaUsecase

internal class ComposeActivityComposeShowDialogMailQuotaExceededClosure1x1x1(
    private val composeActivity: ComposeActivityCompose
) : () -> Unit {
    override fun invoke() {
        val composeModulePlugin = composeActivity.composeModulePlugin
        val accountId = composeActivity.accountId
        // When the feature is off for this account nothing happens; otherwise tracking runs before
        // the purchase screen starts.
        if (composeModulePlugin.isIapFeatureEnabled(accountId)) {
            composeActivity.viewModel.trackQuotaUpsellDialog(
                COMPOSE_CLICK_MAIL_STORAGE_DIALOG_UPGRADE,
                true,
                QuotaUsecase.MAIL_STORAGE
            )
            composeActivity.startIapActivity(composeActivity.viewModel.getIapEntryPoint(ComposeIapEntryPoint.STORAGE_FULL))
        }
    }
}
