package com.meltarix.portal.search.domain.usecase

import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.MailSearchConfig
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.repository.SelectedStateRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Checks if smart search is available for the selected account based on its remote config.
 */
class IsSmartSearchAvailableUseCase(
    private val remoteRepository: RemoteConfigsRepository,
    private val selectedStateRepository: SelectedStateRepository,
    private val mailListModuleAdapter: MailListModuleAdapter,
) {
    /**
     * getOrThrow rethrows anything thrown while building the flow, so those failures reach the
     * caller directly. Failures inside the config flow surface only when it is collected.
     */
    operator fun invoke(): Flow<Boolean> = runCatching {
        // Read once per call, so later account switches are not followed by the returned flow.
        val accountId = selectedStateRepository.selectedAccountIdFlow.value
        // The unified account is not a single real account, so there is no config to look up
        if (accountId == AccountTypes.UNIFIED_ACCOUNT_ID) {
            return@runCatching flowOf(false)
        }
        // An account without a uuid yields false rather than an error.
        val accountUuid = mailListModuleAdapter.getAccountUuid(accountId) ?: return@runCatching flowOf(false)
        remoteRepository.getUserConfigFlow(accountUuid, MailSearchConfig::class)
            .map { it.isSmartSearchEnabled }
    }.getOrThrow()
}
