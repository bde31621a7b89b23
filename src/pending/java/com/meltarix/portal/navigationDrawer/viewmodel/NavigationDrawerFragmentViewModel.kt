package com.meltarix.portal.navigationDrawer.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.tracking.MailModuleTracker
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.featuretoggle.FeatureEnum
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.helper.FolderHelperWrapper
import com.meltarix.portal.helper.update.InAppUpdateHelper
import com.meltarix.portal.iap.IapWrapper
import com.meltarix.portal.mail.maillist.iap.EntryPoint
import com.meltarix.portal.manager.PayMailManager
import com.meltarix.portal.model.Folder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * It's responsible for related logic and data of NavigationDrawer.
 * @param savedStateBundle state holds the current state of view model in case the process is recreated.
 * @param payMailManager required to verify with upselling of IAP
 * @param accountPreferences required to get the current account
 * @param inAppUpdateHelper unregistered when the view model is cleared
 * @param featureManager required to verify if feature is active for an account or not.
 * @param trackerHelper required for tracking.
 * @param iapWrapper required for IAP upselling.
 * @param backgroundDispatcher used for tracking and the folder type lookup.
 * @param folderHelperWrapper required to get folder type of selected folder.
 */
class NavigationDrawerFragmentViewModel constructor(
    private val savedStateBundle: SavedStateHandle,
    private val payMailManager: PayMailManager,
    private val accountPreferences: Preferences,
    private val inAppUpdateHelper: InAppUpdateHelper,
    private val featureManager: FeatureManager,
    private val trackerHelper: MailModuleTracker,
    private val iapWrapper: IapWrapper,
    private val backgroundDispatcher: CoroutineContext,
    private val folderHelperWrapper: FolderHelperWrapper
) : ViewModel() {

    companion object {
        const val ACCOUNT_ID_KEY = "NavigationDrawerFragment.AccountId"
        const val FOLDER_KEY = "NavigationDrawerFragment.Folder"
    }

    /**
     * The getter reads only the saved state, never the backing field, so an id survives process
     * recreation; reading before any assignment throws instead of returning -1.
     */
    var accountId: Long = -1L
        get() {
            return savedStateBundle.get<Long>(ACCOUNT_ID_KEY) ?: throw IllegalArgumentException("Account should not be null")
        }
        set(value) {
            field = value
            savedStateBundle.set(ACCOUNT_ID_KEY, value)
        }

    /**
     * Restored from saved state when present; falls back to Folder.Invalid on first creation.
     * Assigning it later does not write back to the saved state.
     */
    var selectedFolder: Folder =
        (savedStateBundle.get<Folder>(FOLDER_KEY)) ?: Folder.Invalid


    private val _shouldShowUpSellingLiveData = MutableLiveData<Boolean>()

    fun getAccount(): Account? = accountPreferences.getAccount(accountId)

    /**
     * Releases the update helper registration tied to this view model's lifetime.
     */
    override fun onCleared() {
        super.onCleared()
        inAppUpdateHelper.unregister()
    }

    /**
     * Setting the same id again is a no-op, so the up-selling check is not re-run for an unchanged
     * account.
     */
    fun updateAfterAccountChange(newAccountId: Long) {
        if (accountId != newAccountId) {
            accountId = newAccountId
            getShouldShowUpSelling()
        }
    }

    /**
     * Every exit posts a value: false when there is no account, the feature is off or up-selling
     * is not possible, otherwise whether the drawer entry point is available.
     */
    private fun getShouldShowUpSelling(): Job = viewModelScope.launch(Dispatchers.IO) {
        val account = getAccount()
        if (account == null) {
            _shouldShowUpSellingLiveData.postValue(false)
            return@launch
        }
        if (!featureManager.isFeatureActivatedForAccount(account, FeatureEnum.IAP_UPSELLING) || !payMailManager.isUpsellingPossible(
                account
            )
        ) {
            _shouldShowUpSellingLiveData.postValue(false)
            return@launch
        }

        // The entry point depends on whether the account is GMX.com, so the availability check
        // must follow the account lookup.
        val entryPoint = EntryPoint.getEntryPointForAccount(account.isGMXCom, EntryPoint.MAIL_NAV_DRAWER)
        val available = iapWrapper.isEntryPointAvailable(entryPoint)
        _shouldShowUpSellingLiveData.postValue(available)
    }

    /**
     * Nothing is tracked when no account exists for the current id.
     */
    fun trackIapEntryPoint(
        trackerSection: TrackerSection, mediaCode: String,
    ) {
        viewModelScope.launch(backgroundDispatcher) {
            getAccount()?.let { account ->
                val trackingLabels = iapWrapper.getTrackingLabelsForEntryPoint(
                    account.isGMXCom,
                    EntryPoint.MAIL_NAV_DRAWER
                )
                trackerHelper.callTracker(
                    account.id,
                    trackerSection,
                    "$trackingLabels&mc=$mediaCode"
                )
            }
        }
    }

    /**
     * The lookup runs on the background dispatcher, so callers may suspend from the main thread.
     */
    suspend fun getFolderType(): FolderType = withContext(backgroundDispatcher) {
        return@withContext folderHelperWrapper.getFolderType(selectedFolder)
    }
}
