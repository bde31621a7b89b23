package com.meltarix.portal.android.mail.compose.ui.dialog

import com.meltarix.portal.android.mail.compose.data.ComposeIapEntryPoint

/**
 * An enum that keeps the quota dialog use cases.
 *
 * @property iapEntryPoint use case specific source of IAPClient.
 * @property campaign use case specific webstore campaign.
 */
enum class QuotaUsecase(val iapEntryPoint: ComposeIapEntryPoint, val campaign: String) {
    /**
     * The campaign strings are query fragments in key=value form, one per use case.
     */
    MAIL_STORAGE(ComposeIapEntryPoint.STORAGE_FULL, "campaign=premium_mailstorage_quotadialog"),
    ATTACHMENT_SIZE(ComposeIapEntryPoint.ATTACHMENT_SIZE, "campaign=premium_attachments_mailcompose_quotadialog")
}
