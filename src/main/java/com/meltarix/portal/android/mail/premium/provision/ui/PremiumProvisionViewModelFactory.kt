/*
 * Builds PremiumProvisionViewModel instances for the lifecycle ViewModelProvider. Each one gets
 * the params and collaborators this factory was constructed with.
 */
package com.meltarix.portal.android.mail.premium.provision.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.inapppurchase.repository.QuotaRefresher
import com.meltarix.portal.android.lib.util.TimeProvider
import com.meltarix.portal.android.mail.premium.provision.PremiumFeatureToggleAdapter
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository

internal class PremiumProvisionViewModelFactory(
    private val params: PremiumProvisionViewModel.Params,
    private val featureToggleAdapter: PremiumFeatureToggleAdapter,
    private val timeProvider: TimeProvider,
    private val quotaRefresher: QuotaRefresher,
    private val remoteConfigsRepository: RemoteConfigsRepository
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only PremiumProvisionViewModel or a supertype of it is served. Any other requested class
        // falls through to the exception below.
        if (modelClass.isAssignableFrom(PremiumProvisionViewModel::class.java)) {
            // The arguments follow the view model constructor's order, which puts
            // remoteConfigsRepository before timeProvider, unlike this factory's own parameter
            // list.
            return PremiumProvisionViewModel(
                params,
                featureToggleAdapter,
                remoteConfigsRepository,
                timeProvider,
                quotaRefresher
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
