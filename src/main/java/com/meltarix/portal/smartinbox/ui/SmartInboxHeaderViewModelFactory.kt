/*
 * Creates SmartInboxHeaderViewModel instances for ViewModelProvider and passes its six
 * dependencies straight into the constructor. It refuses every other requested class.
 */
package com.meltarix.portal.smartinbox.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.android.mail.tracking.MailModuleTracker
import com.meltarix.portal.helper.FolderManager
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore

import kotlinx.coroutines.CoroutineDispatcher

import java.lang.Class

class SmartInboxHeaderViewModelFactory(
    private val smartInboxPermissionStore: SmartInboxPermissionStore,
    private val preferences: Preferences,
    private val backgroundDispatcher: CoroutineDispatcher,
    private val tracker: MailModuleTracker,
    private val mailRepository: MailRepository,
    private val folderManager: FolderManager,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes such as ViewModel itself, so a request for any
        // class that this view model extends is served as well.
        return if (modelClass.isAssignableFrom(SmartInboxHeaderViewModel::class.java)) {
            // The cast is unchecked because T is erased at runtime, and the branch condition is
            // the only thing tying T to this view model.
            @Suppress("UNCHECKED_CAST")
            SmartInboxHeaderViewModel(
                smartInboxPermissionStore = smartInboxPermissionStore,
                preferences = preferences,
                backgroundDispatcher = backgroundDispatcher,
                tracker = tracker,
                mailRepository = mailRepository,
                folderManager = folderManager,
            ) as T
        } else {
            // error throws IllegalStateException for any unrelated class.
            error("Only SmartInboxHeaderViewModel can be created by this factory")
        }
    }
}
