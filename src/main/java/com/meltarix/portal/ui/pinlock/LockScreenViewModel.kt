/*
 * Backs the lock screen with two jobs, loading the default account's name and removing all
 * accounts, both launched on backgroundDispatcher inside viewModelScope so they are cancelled with
 * the view model. Results reach the activity through LiveData via postValue, because the work runs
 * off the main thread. The activity reads screenPinLockManager directly for lock checks and
 * unlocking.
 */
package com.meltarix.portal.ui.pinlock

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb
import com.meltarix.portal.android.mail.commons.tracking.Type
import com.meltarix.portal.cleaning.AccountRemover
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.trackingcrashes.sentry.addBreadcrumb

import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

class LockScreenViewModel(
    private val backgroundDispatcher: CoroutineContext,
    private val accountRemover: AccountRemover,
    private val preferences: Preferences,
    val screenPinLockManager: PinLockManager,
    private val crashManager: CrashManager
) : ViewModel() {

    val userNameLiveData: MutableLiveData<String> = MutableLiveData()
    val deleteAccountSuccessLiveData: MutableLiveData<Boolean> = MutableLiveData()

    fun loadUserName() {
        viewModelScope.launch(backgroundDispatcher) {
            // Without a default account nothing is posted and the subtitle keeps its layout text.
            preferences.defaultAccount?.let {
                userNameLiveData.postValue(it.name)
            }
        }
    }

    fun deleteAllAccounts() {
        viewModelScope.launch(backgroundDispatcher) {
            try {
                // With no accounts nothing is posted at all; an exception from any removal stops
                // the loop and posts false.
                preferences.availableAccounts.forEach { account ->
                    accountRemover.removeAccount(account.uuid)
                    // Records a user breadcrumb with the crash manager for each account removed.
                    crashManager.addBreadcrumb(GenericBreadcrumb(
                        type = Type.USER,
                        message = "Lock screen: Initiate remove account",
                        category = "Lock screen",
                        data = mapOf("ticketId" to "AMAIL-32406")
                    ))
                    // Posted after each account, so the first successful removal already makes the
                    // activity finish while the loop continues in the background.
                    deleteAccountSuccessLiveData.postValue(true)
                }
            } catch (e: Exception) {
                // Report the failed removal
                deleteAccountSuccessLiveData.postValue(false)
            }
        }
    }
}
