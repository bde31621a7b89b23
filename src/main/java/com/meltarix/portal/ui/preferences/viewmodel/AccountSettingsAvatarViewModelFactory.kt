/*
 * Builds AccountSettingsAvatarViewModel for a ViewModelProvider, passing in the five dependencies
 * this factory was given. Any other requested class is rejected with an exception.
 */
package com.meltarix.portal.ui.preferences.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.cloud.CloudPlugin
import com.meltarix.portal.ui.preferences.CameraHelper
import dagger.Reusable

@Reusable
class AccountSettingsAvatarViewModelFactory(
    private val tracker: Tracker,
    private val accountManager: AccountManager,
    private val cloudPlugin: CloudPlugin,
    private val accountAvatarRepository: AccountAvatarRepository,
    private val cameraHelper: CameraHelper,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes when the requested class is AccountSettingsAvatarViewModel or one of
        // its supertypes. A request for ViewModel::class.java passes, but a request for a subclass
        // of the view model fails.
        if (modelClass.isAssignableFrom(AccountSettingsAvatarViewModel::class.java)) {
            // T is erased at runtime, so this cast is unchecked. The assignability check above is
            // what makes it hold.
            @Suppress("UNCHECKED_CAST")
            return AccountSettingsAvatarViewModel(
                tracker = tracker,
                accountManager = accountManager,
                cloudPlugin = cloudPlugin,
                accountAvatarRepository = accountAvatarRepository,
                cameraHelper = cameraHelper,
            ) as T
        } else {
            // Thrown to the caller of ViewModelProvider.get when this factory is used for an
            // unsupported class.
            throw IllegalArgumentException("Only AccountSettingsAvatarViewModel can be created by this factory")
        }
    }
}
