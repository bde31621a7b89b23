/*
 * Builds AccountNotificationScreenViewModel from a saved-state handle and four collaborators that
 * the alert center component injects into this factory. Injection runs in the init block during
 * construction. That fills every lateinit field before the framework calls create, which passes
 * the handle and all four fields straight into the view model constructor.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.account_notification

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.alertcenter.AlertCenterModule
import com.meltarix.portal.android.mail.alertcenter.repository.AlertCenterRepository
import com.meltarix.portal.android.mail.alertcenter.tracking.AlertCenterTracker
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver
import javax.inject.Inject

class AccountNotificationScreenViewModelFactory(
    savedStateRegistryOwner: SavedStateRegistryOwner,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, defaultArgs) {
    /**
     * Must run before create. A field left unset throws UninitializedPropertyAccessException when
     * read.
     */
    init {
        AlertCenterModule.component.inject(this)
    }

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var alertCenterRepository: AlertCenterRepository

    @Inject
    lateinit var alertCenterTracker: AlertCenterTracker

    @Inject
    lateinit var anaGeneralResolver: AnaGeneralResolver

    /**
     * Ignores key and modelClass. The same view model type is returned for any requested class,
     * through an unchecked cast to T.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        return AccountNotificationScreenViewModel(
            handle,
            accountManager,
            alertCenterRepository,
            alertCenterTracker,
            anaGeneralResolver
        ) as T
    }
}
