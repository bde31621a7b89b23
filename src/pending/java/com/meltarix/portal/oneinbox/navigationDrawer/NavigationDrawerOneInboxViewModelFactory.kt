/*
 * Builds NavigationDrawerOneInboxViewModel instances tied to a SavedStateRegistryOwner, so each
 * view model receives a SavedStateHandle seeded from defaultArgs. Its dependencies are
 * field-injected from the application component in init, which must finish before create runs.
 */
package com.meltarix.portal.oneinbox.navigationDrawer

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.preference.PreferenceManager
import androidx.savedstate.SavedStateRegistryOwner

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.navigationDrawer.repo.DefaultNavigationDrawerRepo
import com.meltarix.portal.service.PersistentCommandEnqueuer

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers

class NavigationDrawerOneInboxViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    @Inject
    lateinit var navigationDrawerRepo: DefaultNavigationDrawerRepo

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var commandEnquirer: PersistentCommandEnqueuer

    init {
        ComponentProvider.getApplicationComponent().inject(this)
    }

    /**
     * The key and modelClass are ignored. This factory always returns the one-inbox drawer view
     * model, which is why the cast is unchecked. Loading runs on Dispatchers.IO, and the show-all
     * flag is kept in the app's default SharedPreferences.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ) = NavigationDrawerOneInboxViewModel(handle,
        Dispatchers.IO,
        navigationDrawerRepo,
        preferences,
        PreferenceManager.getDefaultSharedPreferences(context),
        commandEnquirer) as T
}
