package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.mail.types.AccountTypes
import kotlinx.coroutines.flow.FlowCollector

class AccountIdCollector(
    private val collector: FlowCollector<Long>,
    private val viewModel: MailComposeViewModel
) : FlowCollector<Long> {

    override suspend fun emit(value: Long) {
        // The view model's account id wins over the upstream value unless it is one of the special
        // ids.
        val actualAccountId = viewModel.mailData.accountId
        // These special account ids fall back to the upstream value
        val expectedAccountId = when (actualAccountId) {
            AccountTypes.UNIFIED_ACCOUNT_ID, AccountTypes.ACCOUNT_ID_INVALID -> null
            else -> actualAccountId
        }
        // For the unified or invalid account id, the upstream id is forwarded instead.
        collector.emit(expectedAccountId ?: value)
    }
}
