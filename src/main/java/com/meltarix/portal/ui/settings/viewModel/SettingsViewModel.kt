package com.meltarix.portal.ui.settings.viewModel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.alertcenter.repository.AlertCenterRepository
import com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb
import com.meltarix.portal.android.mail.commons.tracking.Type
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper
import com.meltarix.portal.cleaning.AccountRemover
import com.meltarix.portal.commands.mail.rest.MailQuotaRepo
import com.meltarix.portal.helper.update.InAppUpdateHelper
import com.meltarix.portal.helper.update.UpdateAvailabilityListener
import com.meltarix.portal.helper.update.UpdateAvailabilityState
import com.meltarix.portal.helper.update.UpdateStatus
import com.meltarix.portal.helper.update.UpdateStatusListener
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.trackingcrashes.sentry.addBreadcrumb
import com.meltarix.portal.ui.settings.SettingsAccountAdapter
import com.meltarix.portal.util.viewmodel.Event
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

class SettingsViewModel(
    private val preferences: Preferences,
    private val backgroundCoroutineDispatcher: CoroutineContext,
    private val mailQuotaRepo: MailQuotaRepo,
    private val inAppUpdateHelper: InAppUpdateHelper,
    private val connectivityManagerWrapper: ConnectivityManagerWrapper,
    private val accountRemover: AccountRemover,
    private val crashManager: CrashManager,
    private val alertCenterRepository: AlertCenterRepository
) : ViewModel(),
    UpdateStatusListener,
    UpdateAvailabilityListener {

    val inAppUpdateAvailability = MutableLiveData<UpdateAvailabilityState>()
    val inAppUpdateStatusListener = MutableLiveData<UpdateStatus>()
    val networkConnectionError = MutableLiveData<Event<Unit>>()
    val openMailCompose = MutableLiveData<Event<String>>()
    val accounts = MutableLiveData<List<SettingsAccountAdapter.Item>>()
    val accountDeletionProgress = MutableLiveData<Event<Boolean>>()

    /**
     * The listeners are registered before the availability check, so its result reaches this
     * ViewModel.
     */
    init {
        getAccounts()
        setInAppUpdateListeners()
        checkIfFlexibleUpdateIsAvailable()
    }

    private fun setInAppUpdateListeners() {
        inAppUpdateHelper.setAvailabilityListener(this)
        inAppUpdateHelper.setStatusListener(this)
    }

    fun getAccounts() {
        viewModelScope.launch {
            val accountIds = preferences.availableAccounts.map { it.toAccountId() }
            // Takes only the first emission of the unread-count flow, so later count changes do
            // not update this list until getAccounts runs again.
            val alertUnreadCounts = alertCenterRepository.getUnreadCountFlow(accountIds).first()
            accounts.value = preferences.availableAccounts.map {
                SettingsAccountAdapter.Item(
                    it.id,
                    it.uuid,
                    it.email ?: it.name,
                    it.mailaccountQuota.maxSize,
                    it.mailaccountQuota.currentSize,
                    alertUnreadCounts.find { accountUuidUnreadCountPair ->
                        accountUuidUnreadCountPair.accountUuid == it.uuid
                    }?.unreadCount ?: 0
                )
            }

            // Second emission: the list is shown first with stored quotas and unread counts, then
            // replaced once each quota refresh on the background context finishes.
            getUpdatedAccountsWithMailQuota()?.let {
                accounts.postValue(it)
            }
        }
    }

    fun deleteAccount(accountUuid: String) {
        // Set synchronously before the background work, so the progress state is shown before
        // removal starts.
        accountDeletionProgress.value = Event(true)
        viewModelScope.launch(backgroundCoroutineDispatcher) {
            crashManager.addBreadcrumb(
                GenericBreadcrumb(
                    type = Type.USER,
                    message = "Settings: Initiate remove account",
                    category = "Settings",
                    data = mapOf("ticketId" to "AMAIL-32406"),

                )
            )
            accountRemover.removeAccount(accountUuid)
            // postValue is used because this runs on the background dispatcher, where setting
            // value directly is not allowed.
            accountDeletionProgress.postValue(Event(false))
            // Reloads the list after removal so the deleted account disappears from the screen.
            getAccounts()
        }
    }

    private suspend fun getUpdatedAccountsWithMailQuota(): List<SettingsAccountAdapter.Item>? {
        // Returns null when no list has been set yet, so there is nothing to refresh and no second
        // post happens.
        val adapterItems = accounts.value ?: return null
        return withContext(backgroundCoroutineDispatcher) {
            // Mutates the Item objects already held in accounts.value, so observers see the new
            // sizes only once the list is posted again. A null quota leaves that item unchanged.
            adapterItems.forEachIndexed { index, item ->
                mailQuotaRepo.refresh(item.id)?.let { quota ->
                    adapterItems[index].maxSize = quota.maxSize
                    adapterItems[index].currentSize = quota.currentSize
                }
            }
            adapterItems
        }
    }

    /**
     * Unregisters the update helper so it holds no callbacks into this ViewModel after it is
     * cleared.
     */
    override fun onCleared() {
        inAppUpdateHelper.unregister()
    }

    override fun onStatusChanged(updateStatus: UpdateStatus) {
        inAppUpdateStatusListener.postValue(updateStatus)
    }

    override fun onFlexibleUpdateAvailable(staleness: UpdateAvailabilityListener.Staleness?) {
        inAppUpdateAvailability.postValue(UpdateAvailabilityState(true, staleness))
    }

    override fun onFlexibleUpdateNotAvailable() {
        inAppUpdateAvailability.postValue(UpdateAvailabilityState(false, null))
    }

    override fun onFlexibleUpdateInComplete(updateStatus: UpdateStatus) {
        inAppUpdateStatusListener.postValue(updateStatus)
    }

    fun checkIfFlexibleUpdateIsAvailable() = viewModelScope.launch {
        try {
            inAppUpdateHelper.checkFlexibleUpdateAvailability()
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    fun completeInAppUpdate() {
        inAppUpdateHelper.completeUpdate()
    }

    /**
     * Without a connection no update is started, and a one-shot error event is posted for the
     * screen instead.
     */
    fun startFlexibleUpdateIfAvailable(activity: Activity) = viewModelScope.launch {
        if (connectivityManagerWrapper.isConnectedToInternet()) {
            inAppUpdateHelper.startFlexibleUpdateIfAvailable(activity)
        } else {
            networkConnectionError.postValue(Event(Unit))
        }
    }
}
