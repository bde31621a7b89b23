/*
 * Loads and exposes the account data shown on the account settings screen: user info with its
 * content quota, the avatar URI, and an account deletion URL. getUserInfo downloads user info on
 * the IO context or re-uses the communicator's cached copy, then emits it into userInfo.
 * resultFlow maps each emitted info to a formatted quota result. The avatar and deletion URL are
 * fetched on request and published through their own state flow and live data. All work runs in
 * viewModelScope, so it is cancelled when the view model is cleared.
 */
package com.meltarix.portal.android.onlinestorage.activity

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.lib.architecture.SingleLiveData
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageFormatter
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageUnit
import com.meltarix.portal.android.lib.digitalstorage.asQuotaFormat
import com.meltarix.portal.android.lib.digitalstorage.toStorageSize
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository
import com.meltarix.portal.android.onlinestorage.account.deletion.AccountDeletionUrlProvider
import com.meltarix.portal.android.onlinestorage.account.deletion.AccountDeletionUrlResult
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Userinfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

class AccountInfoViewModel(
    private val accountDeletionUrlProvider: AccountDeletionUrlProvider,
    private val hostApi: HostApi,
    private val accountAvatarRepository: AccountAvatarRepository,
    private val ioDispatcher: CoroutineContext,
) : ViewModel() {

    /**
     * Starts false, so the first getUserInfo call always downloads. Each later call sets it again
     * from whether that call produced a non-null info.
     */
    private var userInfoWasLoaded = false

    /**
     * Created with default settings, so there is no replay: an info emitted while nothing collects
     * is dropped, and a late collector sees only later emissions.
     */
    private var _userInfo: MutableSharedFlow<Userinfo> = MutableSharedFlow()
    val userInfo: SharedFlow<Userinfo> = _userInfo

    /** The content quota of each loaded user info, formatted for the storage and upgrade views. */
    val resultFlow: Flow<GetUserInfoResult> = userInfo.mapNotNull { info ->
        info.quotas?.get(Contract.QUOTA_TYPES.CONTENT_SIZE)?.let { quota ->
            GetUserInfoResult.Success(
                totalGb = DigitalStorageFormatter.format(quota.max.toStorageSize(DigitalStorageUnit.BYTES).asQuotaFormat()).orEmpty(),
                availableGb = DigitalStorageFormatter.format(quota.remaining.asQuotaFormat()).orEmpty(),
                usedPercent = quota.roundedPercentage,
            )
        }
    }

    /**
     * Null until the first updateAccountAvatarUri call completes.
     */
    private val _accountAvatarUri = MutableStateFlow<Uri?>(null)
    val accountAvatarUri = _accountAvatarUri.asStateFlow()

    val accountDeletionTokenLiveData = SingleLiveData<AccountDeletionUrlResult>()

    fun fetchAccountDeletionUrl(accountId: AccountId): Job = viewModelScope.launch {
        // The assignment runs after the provider suspends and returns, on viewModelScope's main
        // dispatcher.
        accountDeletionTokenLiveData.value = accountDeletionUrlProvider.fetchAccountDeletionUrl(accountId)
    }

    fun removeAccount(accountId: AccountId) {
        // Passes the raw id value to the host's account events. No state in this view model is
        // reset.
        hostApi.getModuleAccountEvents().deleteAccount(accountId.value)
    }

    fun updateAccountAvatarUri(email: String) {
        viewModelScope.launch {
            _accountAvatarUri.emit(accountAvatarRepository.getUri(email))
        }
    }

    /**
     * Example: the first call downloads and gets an info, so the flag becomes true. A second call
     * then uses lastUserInfo without any network access, unless that cache is null, in which case
     * it downloads again.
     */
    fun getUserInfo(smartDriveCommunicator: SmartDriveCommunicator) = viewModelScope.launch {
        val userinfo =
            if (userInfoWasLoaded) {
                // Try to re-use the last userinfo in case the method was triggered more than once.
                smartDriveCommunicator.lastUserInfo
            } else {
                // Don't re-use the last userinfo if it's the first call.
                null
            } ?: run {
                // Keeps the download off the main dispatcher that viewModelScope runs on.
                withContext(ioDispatcher) {
                    smartDriveCommunicator.downloadUserInfosAndSystemFolders()
                }
            }
        // userInfoWasLoaded decides whether the next call may re-use the last user info.
        userInfoWasLoaded = (userinfo != null)
        if (userinfo == null) {
            Timber.w("userInfo is null. That should only happen if application is used with wrong credentials")
        } else {
            // Suspends until current collectors have received the info.
            _userInfo.emit(userinfo)
        }
    }
}
