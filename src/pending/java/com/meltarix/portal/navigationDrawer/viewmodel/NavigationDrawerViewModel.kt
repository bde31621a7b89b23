/*
 * Backs the navigation drawer with two observable streams: whether an in-app update is available,
 * and whether the upselling entry should be shown. Account id, folder id and teaser visibility are
 * kept in the SavedStateHandle so they survive process recreation. The ViewModel registers itself
 * as the update helper's availability listener when built and calls unregister in onCleared; the
 * listener callbacks post states to inAppUpdateIndicator. An account change re-runs the upselling
 * check on the IO dispatcher, which posts its result to shouldShowUpSellingLiveData.
 */
package com.meltarix.portal.navigationDrawer.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.brand.Brand
import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.android.mail.tracking.MailModuleTracker
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.featuretoggle.FeatureEnum
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.helper.update.InAppUpdateHelper
import com.meltarix.portal.helper.update.UpdateAvailabilityListener
import com.meltarix.portal.helper.update.UpdateAvailabilityState
import com.meltarix.portal.helper.update.UpdateStatus
import com.meltarix.portal.iap.EntryPoint
import com.meltarix.portal.iap.IapWrapper
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.manager.PayMailManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

/**
 * ViewModel for NavigationDrawer
 */
class NavigationDrawerViewModel(
    private val savedStateBundle: SavedStateHandle,
    private val payMailManager: PayMailManager,
    private val accountPreferences: Preferences,
    private val inAppUpdateHelper: InAppUpdateHelper,
    private val featureManager: FeatureManager,
    private val trackerHelper: MailModuleTracker,
    private val iapWrapper: IapWrapper,
    private val backgroundDispatcher: CoroutineContext
) : ViewModel(), UpdateAvailabilityListener {
    companion object {
        const val ACCOUNT_ID_KEY = "NavigationDrawerFragment.AccountId"
        const val FOLDER_ID_KEY = "NavigationDrawerFragment.FolderId"
        private const val TEASER_VISIBILITY_KEY = "NavigationDrawerFragment.TeaserVisibility"
    }

    /**
     * The getter reads the saved state, not the backing field, so reading before any assignment
     * throws IllegalArgumentException; the initial -1 is never returned.
     */
    var accountId: Long = -1
        set(value) {
            field = value
            savedStateBundle.set(ACCOUNT_ID_KEY, value)
        }
        get() = savedStateBundle.get<Long>(ACCOUNT_ID_KEY)
            ?: throw IllegalArgumentException("Account should not be null")

    /**
     * Read from saved state only once, at construction, falling back to -1; later assignments are
     * not written back to the handle.
     */
    var selectedFolderId: Long = savedStateBundle.get<Long>(FOLDER_ID_KEY) ?: -1L

    val inAppUpdateIndicator = MutableLiveData<UpdateAvailabilityState>()

    private val _shouldShowUpSellingLiveData = MutableLiveData<Boolean>()

    /**
     * From here on, update callbacks can post to inAppUpdateIndicator; onCleared ends the
     * registration.
     */
    init {
        inAppUpdateHelper.setAvailabilityListener(this)
    }

    /**
     * Defaults to false when the key has never been stored.
     */
    var isTeaserVisible: Boolean
        get() = savedStateBundle.get<Boolean>(TEASER_VISIBILITY_KEY) ?: false
        private set(value) {
            savedStateBundle.set(TEASER_VISIBILITY_KEY, value)
        }

    val shouldShowUpSellingLiveData: LiveData<Boolean> = _shouldShowUpSellingLiveData

    /**
     * Any exception from the check is logged at info level and swallowed, so inAppUpdateIndicator
     * keeps its last value.
     */
    fun checkIfFlexibleUpdateIsAvailable() = viewModelScope.launch {
        try {
            inAppUpdateHelper.checkFlexibleUpdateAvailability()
        } catch (e: Exception) {
            Timber.i(e)
        }
    }

    override fun onCleared() {
        super.onCleared()
        inAppUpdateHelper.unregister()
    }

    fun getAccount(): Account? = accountPreferences.getAccount(accountId)

    /**
     * Passing the current id does nothing, so the upselling state is only recomputed on a real
     * account change.
     */
    fun updateAfterAccountChange(newAccountId: Long) {
        if (accountId != newAccountId) {
            accountId = newAccountId
            getShouldShowUpSelling()
        }
    }

    /**
     * Runs on the IO dispatcher; a missing account posts false instead of leaving the value unset.
     */
    fun getShouldShowUpSelling() = viewModelScope.launch(Dispatchers.IO) {
        val account = getAccount()
        if (account == null) {
            _shouldShowUpSellingLiveData.postValue(false)
            return@launch
        }

        // With IAP_UPSELLING off, the older rules apply; with it on, the entry point availability
        // decides.
        val shouldShowUpSelling = if (!featureManager.isFeatureActivatedForAccount(
                account,
                FeatureEnum.IAP_UPSELLING
            )
        ) {
            // Every condition must hold: not a paying customer, an app brand other than 3 or 4, an
            // account of one of the three supported kinds, and the same app brand name for account
            // and app.
            val brand = BrandHelper.detectBrand(
                ComponentProvider.getApplicationComponent()
                    .getApplication()
            )
            (!payMailManager.isPayMailCustomer) && supportsUpSelling(brand) &&
                supportsUpSelling(account) && toAppBrandName(account.brand) == toAppBrandName(brand)
        } else {
            // isUpsellingPossible acts as a gate; only then is the nav-drawer entry point, chosen
            // by account.isGMXCom, queried.
            if (!payMailManager.isUpsellingPossible(account)) {
                false
            } else {
                iapWrapper.isEntryPointAvailable(
                    EntryPoint.getEntryPointForAccount(
                        account.isGMXCom,
                        EntryPoint.MAIL_NAV_DRAWER
                    )
                )
            }
        }
        // postValue is required because this runs off the main thread.
        _shouldShowUpSellingLiveData.postValue(shouldShowUpSelling)
    }

    private fun supportsUpSelling(brand: Int): Boolean {
        return brand != 3 && brand != 4
    }

    private fun supportsUpSelling(account: Account): Boolean {
        return account.isGMXNet || account.isWEBDE || account.isMailcom
    }

    private fun toAppBrandName(brand: Int): String {
        return Brand.getAppBrandName(brand)
    }

    /**
     * Staleness is passed through unchanged and may be null.
     */
    override fun onFlexibleUpdateAvailable(staleness: UpdateAvailabilityListener.Staleness?) {
        inAppUpdateIndicator.postValue(UpdateAvailabilityState(true, staleness))
    }

    /**
     * An incomplete update still shows the indicator, at LOW staleness.
     */
    override fun onFlexibleUpdateInComplete(updateStatus: UpdateStatus) {
        inAppUpdateIndicator.postValue(
            UpdateAvailabilityState(
                true,
                UpdateAvailabilityListener.Staleness.LOW
            )
        )
    }

    /**
     * Hides the indicator; no staleness applies.
     */
    override fun onFlexibleUpdateNotAvailable() {
        inAppUpdateIndicator.postValue(UpdateAvailabilityState(false, null))
    }

    fun trackIapEntryPoint(trackerSection: TrackerSection, mediaCode: String) {
        viewModelScope.launch(backgroundDispatcher) {
            // Without an account, nothing is tracked.
            getAccount()?.let { account ->
                val trackingLabels = iapWrapper.getTrackingLabelsForEntryPoint(
                    account.isGMXCom,
                    EntryPoint.MAIL_NAV_DRAWER
                )
                // The media code is appended to the entry point's labels as "&mc=" followed by
                // mediaCode.
                trackerHelper.callTracker(
                    account.id,
                    trackerSection,
                    trackingLabels + "&mc=$mediaCode"
                )
            }
        }
    }
}
