/*
 * Builds the welcome tour view model for the AndroidX ViewModelProvider. It gives the view model a
 * SavedStateHandle taken from the creation extras, plus the collaborators this factory received in
 * its constructor. The factory keeps no state beyond those references. Each create call therefore
 * returns a new view model, but every instance shares the same use cases, ports, trackers and
 * providers. A request for any other ViewModel class fails with an exception.
 */
package com.meltarix.portal.android.mail.welcometour.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.meltarix.portal.android.lib.util.TimeProvider
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.welcometour.domain.GetScreenDefinitionUseCase
import com.meltarix.portal.android.mail.welcometour.domain.GetWelcomeTourPagesUseCase
import com.meltarix.portal.android.mail.welcometour.error.WelcomeTourErrorTracker
import com.meltarix.portal.android.mail.welcometour.permissions.WelcomeTourPermissionManager
import com.meltarix.portal.android.mail.welcometour.ports.activation.ActivationPort
import com.meltarix.portal.android.mail.welcometour.ports.premium.PremiumPort
import com.meltarix.portal.android.mail.welcometour.rebranding.WelcomeTourRebrandingFeatureProvider
import com.meltarix.portal.android.mail.welcometour.tracking.WelcomeTourTracker

/**
 * Holds every dependency WelcomeTourViewModel needs, so the ViewModelProvider can create it
 * without knowing how to assemble them.
 */
@Suppress("LongParameterList")
internal class WelcomeTourViewModelFactory(
    private val getWelcomeTourPagesUseCase: GetWelcomeTourPagesUseCase,
    private val getScreenDefinitionUseCase: GetScreenDefinitionUseCase,
    private val activationPort: ActivationPort,
    private val permissionManager: WelcomeTourPermissionManager,
    private val premiumPort: PremiumPort,
    private val tracker: WelcomeTourTracker,
    private val errorTracker: WelcomeTourErrorTracker,
    private val rebrandingFeatureProvider: WelcomeTourRebrandingFeatureProvider,
    private val screenUiDefinitionMapper: ScreenUiDefinitionMapper,
    private val accountManager: AccountManager,
    private val timeProvider: TimeProvider,
) : ViewModelProvider.Factory {

    /**
     * Uses the CreationExtras overload, so the provider can pass in the owner's saved-state data.
     * The unchecked cast holds because that branch runs only when T is WelcomeTourViewModel or one
     * of its supertypes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Requires the extras to carry the saved-state registry owner and view model store owner
        // entries. The handle is built before the class check, so it is created even for a request
        // that then fails.
        val savedStateHandle = extras.createSavedStateHandle()
        return with(modelClass) {
            when {
                isAssignableFrom(WelcomeTourViewModel::class.java) -> {
                    WelcomeTourViewModel(
                        savedStateHandle = savedStateHandle,
                        accountManager = accountManager,
                        getWelcomeTourPagesUseCase = getWelcomeTourPagesUseCase,
                        getScreenDefinitionUseCase = getScreenDefinitionUseCase,
                        activationPort = activationPort,
                        permissionManager = permissionManager,
                        premiumPort = premiumPort,
                        tracker = tracker,
                        errorTracker = errorTracker,
                        rebrandingFeatureProvider = rebrandingFeatureProvider,
                        screenUiDefinitionMapper = screenUiDefinitionMapper,
                        false,
                        timeProvider = timeProvider,
                    ) as T
                }
                else -> {
                    // Any class that WelcomeTourViewModel cannot be assigned to ends here, with
                    // the class name in the message to help trace the bad request.
                    throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
                }
            }
        }
    }
}
