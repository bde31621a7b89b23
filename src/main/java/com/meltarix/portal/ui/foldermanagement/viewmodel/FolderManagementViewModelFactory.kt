/*
 * Creates FolderManagementViewModel instances for ViewModelProvider. The factory holds every
 * dependency it receives and passes each one to the view model constructor. Any other requested
 * class is rejected with an exception, so the factory serves only this one view model.
 */
package com.meltarix.portal.ui.foldermanagement.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.featuretoggle.features.UpsellFeature
import com.meltarix.portal.helper.refresh.MailRefresherProvider
import com.meltarix.portal.iap.IAPEntryPointDataCreator
import com.meltarix.portal.tracking.foldermanagement.FolderManagementTrackerManager
import com.meltarix.portal.ui.foldermanagement.FolderManagementRepo
import com.meltarix.portal.ui.utils.FolderListPersister

/**
 * The lint warning for custom view model factories is suppressed for this class.
 */
@Suppress("CustomViewModelFactory")
class FolderManagementViewModelFactory(
    private val folderManagementRepo: FolderManagementRepo,
    private val folderListPersister: FolderListPersister,
    private val preferences: Preferences,
    private val mailRefresherProvider: MailRefresherProvider,
    private val iapEntryPointDataCreator: IAPEntryPointDataCreator,
    private val folderManagementTrackerManager: FolderManagementTrackerManager,
    private val upsellFeature: UpsellFeature,
    private val entryPointManager: EntryPointManager,
    private val featureManager: FeatureManager,
    private val anaGeneralResolver: AnaGeneralResolver
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom passes for FolderManagementViewModel itself or for a supertype such as
        // ViewModel; for an unrelated class it fails, and control falls through to the throw.
        if (modelClass.isAssignableFrom(FolderManagementViewModel::class.java)) {
            // The cast is unchecked because T is erased at runtime; the isAssignableFrom check
            // above is the only guard.
            @Suppress("UNCHECKED_CAST")
            return FolderManagementViewModel(
                folderManagementRepo,
                folderListPersister,
                preferences,
                mailRefresherProvider,
                iapEntryPointDataCreator,
                folderManagementTrackerManager,
                upsellFeature,
                entryPointManager = entryPointManager,
                featureManager = featureManager,
                anaGeneralResolver = anaGeneralResolver
            ) as T
        }
        // Reached only when the requested class cannot hold a FolderManagementViewModel.
        throw IllegalArgumentException("Only FolderManagementViewModel can be created by this factory")
    }
}
