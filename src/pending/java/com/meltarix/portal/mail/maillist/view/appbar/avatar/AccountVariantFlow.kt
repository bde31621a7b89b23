/*
 * Lazily turns a stream of account ids into a stream of account variants: each collection collects
 * the source and forwards, in source order, the variant the provider's account manager returns.
 */
package com.meltarix.portal.mail.maillist.view.appbar.avatar

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.data.AccountVariant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each valid [AccountId] to its [AccountVariant], skipping ids without one.
 */
class AccountVariantFlow(
    private val source: Flow<AccountId>,
    private val provider: ProfileAvatarUiStateProvider,
) : Flow<AccountVariant> {
    override suspend fun collect(collector: FlowCollector<AccountVariant>) {
        source.collect { accountSelectionId ->
            val variant = when (accountSelectionId.isValid) {
                // Invalid ids skip the lookup, and a null result is dropped, so collectors never
                // receive null.
                true -> provider.accountManager.getAccountOrUnified(accountSelectionId)
                false -> null
            }

            if (variant != null) {
                collector.emit(variant)
            }
        }
    }
}
