/*
 * Builds the navigation drawer view model from a SavedStateHandle supplied by the saved-state
 * factory base class and dependencies injected from the application component. The init block
 * fills the injected fields, so create can read them.
 */
package com.meltarix.portal.navigationDrawer.viewmodel

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.tracking.MailModuleTracker
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.helper.FolderHelperWrapper
import com.meltarix.portal.helper.update.InAppUpdateHelper
import com.meltarix.portal.iap.IapWrapper
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.manager.PayMailManager
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

class NavigationDrawerFragmentViewModelFactory(owner: SavedStateRegistryOwner, defaultArgs: Bundle?) :
    AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    @Inject
    lateinit var payMailManager: PayMailManager

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var inAppUpdateHelper: InAppUpdateHelper

    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    lateinit var trackerHelper: MailModuleTracker

    @Inject
    lateinit var iapWrapper: IapWrapper

    /**
     * A dispatcher is itself a coroutine context, so it can be passed as the view model's
     * background context for tracking and folder type lookups.
     */
    @Inject
    lateinit var backgroundDispatcher: CoroutineDispatcher

    @Inject
    lateinit var folderHelperWrapper: FolderHelperWrapper


    init {
        // Injection has to run here, before any create call, or reading a lateinit field would
        // throw UninitializedPropertyAccessException.
        ComponentProvider.getApplicationComponent().inject(this)

    }

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // The cast is unchecked: the same view model type is returned whatever modelClass is
        // requested.
        @Suppress("UNCHECKED_CAST")
        return NavigationDrawerFragmentViewModel(
            handle, payMailManager, preferences, inAppUpdateHelper, featureManager,
            trackerHelper, iapWrapper, backgroundDispatcher,
            folderHelperWrapper
        ) as T
    }
}
