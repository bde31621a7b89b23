/*
 * Builds SmartHeaderAdFragmentViewModel instances for a ViewModelProvider and hands each one the
 * six collaborators this factory was constructed with. The provider calls create with the class it
 * wants, and any class that the view model cannot stand in for is rejected.
 */
package com.meltarix.portal.android.mail.advertising.presentation.ui.smartheaderad

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository

import kotlinx.coroutines.CoroutineDispatcher

class SmartHeaderAdFragmentViewModelFactory(
    private val inboxAdsRepository: InboxAdsRepository,
    private val remoteConfigsRepository: RemoteConfigsRepository,
    private val accountManager: AccountManager,
    private val backgroundDispatcher: CoroutineDispatcher,
    private val timeRetriever: TimeRetriever,
    private val tracker: Tracker
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This is true when modelClass is the view model's own class or one of its supertypes,
        // such as ViewModel itself. That is why the unchecked cast to T below holds.
        return if (modelClass.isAssignableFrom(SmartHeaderAdFragmentViewModel::class.java)) {
            SmartHeaderAdFragmentViewModel(
                inboxAdsRepository,
                remoteConfigsRepository,
                accountManager,
                backgroundDispatcher,
                timeRetriever,
                tracker
            ) as T
        } else {
            // Any other requested class fails fast here, because this factory builds nothing else.
            throw IllegalArgumentException("Only SmartHeaderAdFragmentViewModel can be created by this factory")
        }
    }
}
