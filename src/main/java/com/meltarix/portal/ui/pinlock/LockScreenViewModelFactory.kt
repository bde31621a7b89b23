/*
 * Builds LockScreenViewModel instances for ViewModelProvider. Each one gets the four injected
 * collaborators plus Dispatchers.IO, and a request for any other class is rejected with an
 * exception.
 */
package com.meltarix.portal.ui.pinlock

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.cleaning.AccountRemover
import com.meltarix.portal.trackingcrashes.CrashManager
import kotlinx.coroutines.Dispatchers

class LockScreenViewModelFactory(
    private val accountRemover: AccountRemover,
    private val preferences: Preferences,
    private val screenPinLockManager: PinLockManager,
    private val crashManager: CrashManager
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of LockScreenViewModel, which is
        // why the result has to be cast to T unchecked.
        return if (modelClass.isAssignableFrom(LockScreenViewModel::class.java)) {
            LockScreenViewModel(Dispatchers.IO, accountRemover, preferences, screenPinLockManager, crashManager) as T
        } else {
            throw IllegalArgumentException("Only LockScreenViewModel can be created by this factory")
        }
    }
}
