/*
 * Turns the selected account id into a stream of profile avatar UI state and a stream of exposure
 * tracking events. The id is resolved through the account manager and switched into a flow for
 * either a single or a unified account. That flow combines picture, unread alert count, premium
 * flag and display name into AccountWithExtras. Both public streams start from that same flow. The
 * lazily injected repositories are fetched with get() only when a per-account flow is built.
 */
package com.meltarix.portal.mail.maillist.view.appbar.avatar

import android.net.Uri
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarText
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.data.AccountVariant
import com.meltarix.portal.android.mail.account.data.UnifiedAccount
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.alertcenter.repository.AlertCenterRepository
import com.meltarix.portal.android.mail.premium.confix.isPremiumLookAndFeelEnabled
import com.meltarix.portal.android.mail.tracking.tracking2.TrackerData
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.repository.SelectedStateRepository
import dagger.Lazy
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.scan

@OptIn(ExperimentalCoroutinesApi::class)
class ProfileAvatarUiStateProvider(
    selectedStateRepository: SelectedStateRepository,
    private val accountManager: AccountManager,
    private val accountAvatarRepository: AccountAvatarRepository,
    private val alertCenterRepository: Lazy<AlertCenterRepository>,
    private val remoteConfigsRepository: Lazy<RemoteConfigsRepository>,
    private val mailListModuleAdapter: MailListModuleAdapter,
) {
    /**
     * Holds one combined snapshot per emission; trackerData is recomputed on every read, not
     * stored.
     */
    data class AccountWithExtras(
        val accountId: AccountId,
        val account: AccountVariant,
        val fullName: String,
        val pic: Uri?,
        val unreadAlertCount: Int,
        val showPremium: Boolean,
    ) {
        /**
         * The expose event of what the avatar shows: the alert badge while there are unread
         * alerts, else the picture.
         */
        val trackerData: TrackerData
            get() = if (unreadAlertCount > 0) {
                ProfileAvatarTrackingEventFactory.exposeBadge(accountId, unreadAlertCount)
            } else {
                ProfileAvatarTrackingEventFactory.exposeProfilePic(accountId)
            }
    }

    /**
     * Ids with no account are dropped before flatMapLatest, so the previous account's flow keeps
     * emitting instead of being cancelled. A new valid id cancels the old inner flow. Any other
     * account kind yields an empty flow, so nothing is emitted until the next id.
     */
    private val selectedAccountWithExtras: Flow<AccountWithExtras> =
        selectedStateRepository.selectedAccountId
            .mapNotNull { accountId -> accountId.takeIf { accountManager.getAccountOrUnified(it) != null } }
            .flatMapLatest { accountId ->
                when (val account = accountManager.getAccountOrUnified(accountId)) {
                    is Account2 -> selectedAccountFlowForAccount2(account)
                    is UnifiedAccount -> selectedAccountFlowForUnifiedAccount(account)
                    else -> emptyFlow()
                }
            }

    /**
     * Equality covers only these five fields, so emissions that change nothing visible are
     * dropped. For example, an alert count moving from 3 to 5 keeps hasBadge true and yields no
     * new state.
     */
    val selectedAccountProfileAvatarUiState: Flow<ProfileAvatarUiState> =
        selectedAccountWithExtras
            .map { accountWithExtras ->
                ProfileAvatarUiState(
                    accountId = accountWithExtras.accountId,
                    username = accountWithExtras.fullName,
                    imageUri = accountWithExtras.pic,
                    hasBadge = accountWithExtras.unreadAlertCount > 0,
                    isPremium = accountWithExtras.showPremium,
                )
            }
            .distinctUntilChanged()

    /**
     * A unified account has no avatar, alert count or name of its own. It shows premium if any
     * member account is premium.
     */
    private fun selectedAccountFlowForUnifiedAccount(unifiedAccount: UnifiedAccount): Flow<AccountWithExtras> =
        combine(
            unifiedAccount.accounts.map { account ->
                premiumFlowForAccountId(account.accountId)
            },
        ) { results ->
            AccountWithExtras(
                accountId = AccountId.UNIFIED,
                account = unifiedAccount,
                fullName = "",
                pic = null,
                unreadAlertCount = 0,
                showPremium = results.any { it },
            )
        }

    // Premium is shown only when the premium look and feel is enabled and the account is premium.
    private fun premiumFlowForAccountId(accountId: AccountId): Flow<Boolean> =
        flow {
            // Emits once and completes, so premium is read once per subscription and not updated
            // afterwards. Because of &&, isAccountPremium is not called when the remote config
            // check is false.
            emit(
                remoteConfigsRepository.get().isPremiumLookAndFeelEnabled(accountId.uuid) &&
                    mailListModuleAdapter.isAccountPremium(accountId),
            )
        }

    /**
     * combine emits nothing until all four sources have emitted once, then re-emits with the
     * latest value of each. An account without email uses flowOf(null), so the picture is null.
     * The alert count takes the entry whose uuid matches and falls back to 0. The name is "first
     * last" trimmed. Empty first and last names "" and "Doe" give "Doe". A blank result or missing
     * user info falls back to the email, and then to "".
     */
    private fun selectedAccountFlowForAccount2(account: Account2): Flow<AccountWithExtras> =
        combine(
            account.email?.let(accountAvatarRepository::uriFlow) ?: flowOf(null),
            alertCenterRepository.get().getUnreadCountFlow(listOf(account.accountId)).map { pairs ->
                pairs.firstOrNull { it.accountUuid == account.accountId.uuid }?.unreadCount ?: 0
            },
            premiumFlowForAccountId(account.accountId),
            mailListModuleAdapter.getUserInfoFlow(account.accountId).map { userInfo ->
                userInfo?.let { "${it.firstName} ${it.lastName}".trim() }?.ifBlank { null } ?: account.email
            },
        ) { avatar, unreadAlertCount, isPremium, userInfoName ->
            AccountWithExtras(
                accountId = account.accountId,
                account = account,
                fullName = userInfoName ?: account.email.orEmpty(),
                pic = avatar,
                unreadAlertCount = unreadAlertCount,
                showPremium = isPremium,
            )
        }

    /**
     * The tab is reduced to a boolean and deduplicated, so repeated Mail values do not restart the
     * inner flow. Leaving Mail cancels it. Returning starts a fresh scan, so the current event is
     * emitted again.
     */
    fun exposeEvents(tabNameFlow: Flow<TopAppBarText>): Flow<TrackerData> =
        tabNameFlow.map { it is TopAppBarText.Mail }
            .distinctUntilChanged()
            .flatMapLatest { isMailListSelected ->
                if (isMailListSelected) {
                    exposeEventsFlow()
                } else {
                    // Outside the mail tab no exposure events are produced.
                    emptyFlow()
                }
            }

    // Emits tracker data only when it differs from the previously seen one.
    private fun exposeEventsFlow(): Flow<TrackerData> =
        selectedAccountWithExtras.scan(Pair<TrackerData?, TrackerData?>(null, null)) { (entryTrackerData, _), entry ->
            if (entryTrackerData != entry.trackerData) {
                // The pair is (last seen, to emit). The seed's null second value is dropped by
                // mapNotNull. New tracker data is remembered and emitted. Example: badge with
                // count 2, then badge with count 2 again, then count 0. This emits the badge event
                // once and then the profile picture event.
                entry.trackerData to entry.trackerData
            } else {
                // Unchanged tracker data keeps the last seen value and emits nothing.
                entryTrackerData to null
            }
        }.mapNotNull { (_, exposeEvent) ->
            exposeEvent
        }
}
