/*
 * Supplies MainFragmentViewModel instances to a ViewModelProvider. The collaborators given to the
 * factory are held and passed on in the view model's constructor order. backgroundDispatcher
 * defaults to Dispatchers.IO and is shared by the view model and its feature store.
 */
package com.meltarix.portal.ui.main

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.helper.FolderManager
import com.meltarix.portal.helper.MailSignatureUpdater
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.OneInboxRepository
import com.meltarix.portal.repository.SelectedStateRepository
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class MainFragmentViewModelFactory(
    private val appContext: Context,
    private val preferences: Preferences,
    private val folderManager: FolderManager,
    private val mailSignatureUpdater: MailSignatureUpdater,
    private val virtualFolderRepository: VirtualFolderRepository,
    private val oneInboxRepository: OneInboxRepository,
    private val smartInboxPermissionStore: SmartInboxPermissionStore,
    private val selectedStateRepository: SelectedStateRepository,
    private val mailListModuleAdapter: MailListModuleAdapter,
    private val backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModelProvider.Factory {
    /**
     * The result is cast to T without a check, so callers must request MainFragmentViewModel or
     * one of its supertypes. Each call builds a fresh view model.
     */
    override fun <T : ViewModel> create(
        modelClass: Class<T>
    ): T {
        // Each call creates a new FeaturesStateStore from appContext and the same dispatcher, so
        // view models built here never share a store.
        return MainFragmentViewModel(
            preferences,
            folderManager,
            backgroundDispatcher,
            mailSignatureUpdater,
            smartInboxPermissionStore,
            virtualFolderRepository,
            oneInboxRepository,
            selectedStateRepository,
            mailListModuleAdapter,
            MainFragmentViewModel.FeaturesStateStore(
                appContext,
                backgroundDispatcher
            )
        ) as T
    }
}
