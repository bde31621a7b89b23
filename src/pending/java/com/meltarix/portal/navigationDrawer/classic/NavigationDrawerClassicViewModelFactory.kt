/*
 * Builds NavigationDrawerClassicViewModel instances, with the SavedStateHandle supplied by the
 * saved-state factory base class. Dependencies arrive by field injection from the application
 * component during construction. create then passes them into the view model constructor, together
 * with the IO dispatcher and the default shared preferences.
 */
package com.meltarix.portal.navigationDrawer.classic

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.preference.PreferenceManager
import androidx.savedstate.SavedStateRegistryOwner

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.manager.UpsellingConfigBlock
import com.meltarix.portal.navigationDrawer.repo.DefaultNavigationDrawerRepo
import com.meltarix.portal.service.PersistentCommandEnqueuer
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers

class NavigationDrawerClassicViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?
) :
    AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    @Inject
    lateinit var context: Context
    @Inject
    lateinit var smartInboxPermissionStore: SmartInboxPermissionStore
    @Inject
    lateinit var navigationDrawerRepo: DefaultNavigationDrawerRepo
    @Inject
    lateinit var featureManager: FeatureManager
    @Inject
    lateinit var upSellingConfigBlock: UpsellingConfigBlock
    @Inject
    lateinit var preferences: Preferences
    @Inject
    lateinit var commandEnqueuer: PersistentCommandEnqueuer

    /**
     * Injection runs in init, so every lateinit field is set before create can be called; reading
     * one before injection would throw UninitializedPropertyAccessException.
     */
    init {
        ComponentProvider.getApplicationComponent().inject(this)
    }

    /**
     * Ignores key and modelClass and always returns the classic drawer view model, so the
     * unchecked cast fails at the call site if another class is requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)

        return NavigationDrawerClassicViewModel(
            handle,
            smartInboxPermissionStore,
            Dispatchers.IO,
            navigationDrawerRepo,
            featureManager,
            upSellingConfigBlock,
            preferences,
            sharedPrefs,
            commandEnqueuer
        ) as T
    }
}
