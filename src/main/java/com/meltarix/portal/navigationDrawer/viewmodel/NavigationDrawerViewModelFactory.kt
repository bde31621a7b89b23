/*
 * Builds the navigation drawer view model for a saved-state owner. On construction, the factory
 * asks the application component to fill its injected fields. Each create call then passes those
 * dependencies, plus the app's default shared preferences, to NavigationDrawerViewModelImpl.
 * Injection has to finish before create runs, and the init block ensures this because it runs
 * during construction.
 */
package com.meltarix.portal.navigationDrawer.viewmodel

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.preference.PreferenceManager
import androidx.savedstate.SavedStateRegistryOwner
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.database.repository.FolderRepository
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository
import com.meltarix.portal.android.looksui.components.accountspicker.AccountPickerStateManager
import com.meltarix.portal.android.mail.alertcenter.repository.AlertCenterRepository
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver
import com.meltarix.portal.android.mail.commons.esim.ESimRepository
import com.meltarix.portal.android.mail.tracking.MailModuleTracker
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.core.controller.rest.CommandsProvider
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.featuretoggle.features.UpsellFeature
import com.meltarix.portal.helper.FolderManager
import com.meltarix.portal.iap.IAPEntryPointDataCreator
import com.meltarix.portal.iap.IapWrapper
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.injection.qualifiers.MediaCode
import com.meltarix.portal.mail.maillist.OneInboxRepository
import com.meltarix.portal.manager.PayMailManager
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager
import com.meltarix.portal.navigationDrawer.repo.DefaultNavigationDrawerRepo
import com.meltarix.portal.navigationDrawer.repo.DrawerAccountListRepo
import com.meltarix.portal.repository.SelectedStateRepository
import com.meltarix.portal.service.PersistentCommandEnqueuer
import com.meltarix.portal.tracking.EsimTrackerHelper
import com.meltarix.portal.ui.SpinnerStateManager
import com.meltarix.portal.ui.pinlock.PinLockManager
import com.meltarix.portal.ui.smartinbox.SmartInboxAccountBrandMatcher
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * owner and defaultArgs go only to the superclass, which uses them to build the SavedStateHandle
 * it hands to create.
 */
internal class NavigationDrawerViewModelFactory(
    owner: SavedStateRegistryOwner, defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var drawerAccountListRepo: DrawerAccountListRepo

    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    lateinit var navigationDrawerRepo: DefaultNavigationDrawerRepo

    @Inject
    lateinit var payMailManager: PayMailManager

    @Inject
    lateinit var iapWrapper: IapWrapper

    @Inject
    lateinit var entryPointManager: EntryPointManager

    @Inject
    lateinit var trackerHelper: MailModuleTracker

    /**
     * The MediaCode qualifier picks which String binding is injected here, because the bare String
     * type alone does not single out one value.
     */
    @Inject
    @MediaCode(type = MediaCode.Type.NavDrawer)
    lateinit var mediaCode: String

    @Inject
    lateinit var commandEnqueuer: PersistentCommandEnqueuer

    @Inject
    lateinit var commandsProvider: CommandsProvider

    @Inject
    lateinit var anaGeneralResolver: AnaGeneralResolver

    /**
     * Injected by type alone, with no qualifier, and passed by name as the view model's background
     * dispatcher.
     */
    @Inject
    lateinit var backgroundDispatcher: CoroutineDispatcher

    @Inject
    lateinit var pinLockManager: PinLockManager

    @Inject
    lateinit var spinnerStateManager: SpinnerStateManager

    @Inject
    lateinit var navigationDrawerManager: NavigationDrawerManager

    @Inject
    lateinit var folderManager: FolderManager

    @Inject
    lateinit var accountPickerStateManager: AccountPickerStateManager

    @Inject
    lateinit var alertCenterRepository: AlertCenterRepository

    @Inject
    lateinit var esimRepository: ESimRepository

    @Inject
    lateinit var esimTrackerHelper: EsimTrackerHelper

    @Inject
    lateinit var selectedStateRepository: SelectedStateRepository

    @Inject
    lateinit var smartInboxPermissionStore: SmartInboxPermissionStore

    @Inject
    lateinit var smartInboxAccountBrandMatcher: SmartInboxAccountBrandMatcher

    @Inject
    lateinit var iapEntryPointDataCreator: IAPEntryPointDataCreator

    @Inject
    lateinit var folderRepository: FolderRepository

    @Inject
    lateinit var accountAvatarRepository: AccountAvatarRepository

    @Inject
    lateinit var remoteConfigsRepository: RemoteConfigsRepository

    /**
     * Used only in create, to look up the default shared preferences for the view model.
     */
    @Inject
    lateinit var context: Context

    @Inject
    lateinit var oneInboxRepository: OneInboxRepository

    @Inject
    lateinit var upsellFeature: UpsellFeature

    init {
        ComponentProvider.getApplicationComponent().inject(this)
    }

    /**
     * key, modelClass and handle are not used. Whatever class is requested, the result is a new
     * NavigationDrawerViewModelImpl cast unchecked to T, so asking for another type only fails
     * where the caller uses the result.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T {
        // Named and positional arguments are mixed here, which Kotlin accepts only while each
        // positional argument stays in the constructor's own parameter order. Reordering these
        // lines can stop compilation or, between parameters of the same type, silently swap
        // values. Shared preferences are fetched from the injected context on every call rather
        // than cached in a field.
        return NavigationDrawerViewModelImpl(
            backgroundDispatcher = backgroundDispatcher,
            preferences,
            drawerAccountListRepo,
            featureManager,
            navigationDrawerRepo,
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context),
            payMailManager,
            iapWrapper,
            entryPointManager,
            pinLockManager,
            trackerHelper,
            commandEnqueuer,
            commandsProvider,
            spinnerStateManager,
            navigationDrawerManager,
            folderManager,
            accountPickerStateManager,
            alertCenterRepository,
            esimRepository,
            selectedStateRepository,
            smartInboxPermissionStore,
            accountAvatarRepository,
            esimTrackerHelper,
            mediaCode,
            anaGeneralResolver,
            iapEntryPointDataCreator,
            smartInboxAccountBrandMatcher,
            oneInboxRepository,
            upsellFeature,
            remoteConfigsRepository
        ) as T
    }
}
