package com.meltarix.portal.android.mail.advertising.domain

import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.AdvertisingIdentityConfig
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/**
 * Builds the combined [AdvertisingIdentityConfig] flow for all accounts known to the account manager,
 * and switches to a new combination whenever the set of accounts changes. Emits an empty list when
 * there are no accounts at all. Per-account config flows are resolved via
 * [RemoteConfigsRepository.getUserConfigFlow].
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun activeAdvertisingIdentityConfigsFlow(
  accountManager: AccountManager,
  remoteConfigsRepository: RemoteConfigsRepository,
): Flow<List<AdvertisingIdentityConfig>> {
  // Only the UUID list is compared, so account updates that keep the same ids do not rebuild the
  // per-account subscriptions. transformLatest cancels the previous combination when the ids
  // change.
  return accountManager.accountsFlow
    .map { accounts -> accounts.map { it.accountId.uuid } }
    .distinctUntilChanged()
    .transformLatest { accountIds ->
      if (accountIds.isEmpty()) {
        // Handled separately because combine over an empty list would never emit, which would
        // leave downstream consumers without a value.
        emitAll(flowOf(emptyList()))
      } else {
        val configs = accountIds.map { remoteConfigsRepository.getUserConfigFlow(it, AdvertisingIdentityConfig::class) }
        // combine needs at least one flow and waits until every account's config flow has emitted
        // once, so the list appears only after all accounts have a config. Its order follows the
        // account order.
        emitAll(combine(configs) { it.toList() })
      }
    }
    .distinctUntilChanged()
}

/**
 * Any account has Meta IBAs or banner ads enabled.
 */
fun activeAccountsHaveMetaAdsEnabledFlow(
  accountManager: AccountManager,
  remoteConfigsRepository: RemoteConfigsRepository,
): Flow<Boolean> = activeAdvertisingIdentityConfigsFlow(accountManager, remoteConfigsRepository)
  .map { configs -> configs.any { it.isMetaNativeIBAsEnabled || it.isMetaNativeBannerEnabled } }
  .distinctUntilChanged()

/**
 * Any account has ID5 enabled.
 */
fun activeAccountsHaveId5EnabledFlow(
  accountManager: AccountManager,
  remoteConfigsRepository: RemoteConfigsRepository,
): Flow<Boolean> = activeAdvertisingIdentityConfigsFlow(accountManager, remoteConfigsRepository)
  .map { configs -> configs.any { it.isId5Enabled } }
  .distinctUntilChanged()
