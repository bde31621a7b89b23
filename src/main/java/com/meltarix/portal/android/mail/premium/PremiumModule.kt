/*
 * Holds process-wide premium wiring: two Dagger components, one for advertisement status and one
 * for in-app purchase availability, plus a feature toggle adapter. init must run before any getter
 * or onSuccessfulPayment, because every backing field is lateinit and reading it earlier throws
 * UninitializedPropertyAccessException. init stores the adapter, builds the advertisement
 * component, builds the availability component, and then registers the external result listeners
 * through the advertisement component's registry. A payment success later flows through that same
 * component's result handler.
 */
package com.meltarix.portal.android.mail.premium

import com.meltarix.portal.android.lib.di.async.DispatcherComponent
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.premium.advertisementstatus.AdvertisementStatusCallback
import com.meltarix.portal.android.mail.premium.advertisementstatus.di.AdvertisementStatusComponent
import com.meltarix.portal.android.mail.premium.advertisementstatus.di.DaggerInternalAdvertisementStatusComponent
import com.meltarix.portal.android.mail.premium.advertisementstatus.di.InternalAdvertisementStatusComponent
import com.meltarix.portal.android.mail.premium.iap_availability.di.DaggerInternalPremiumIapAvailabilityComponent
import com.meltarix.portal.android.mail.premium.iap_availability.di.InternalPremiumIapAvailabilityComponent
import com.meltarix.portal.android.mail.premium.iap_availability.di.PremiumIapAvailabilityComponent
import com.meltarix.portal.android.mail.premium.provision.PremiumFeatureToggleAdapter
import com.meltarix.portal.android.mail.premium.result.PremiumResultListener
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.UpdateUserConfig
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import kotlinx.coroutines.CoroutineScope

object PremiumModule {

    /**
     * accountManager feeds both components. ioScope and networkCommunicatorProvider feed only the
     * availability component, while the listener, callback, config and dispatcher fields feed only
     * the advertisement component.
     */
    data class Dependencies(
        val ioScope: CoroutineScope,
        val dispatchers: DispatcherComponent,
        val accountManager: AccountManager,
        val networkCommunicatorProvider: NetworkCommunicatorProvider,
        val statusCallback: AdvertisementStatusCallback,
        val mobileContextListener: NetworkCommunicatorProvider.MobileContextListener,
        val remoteConfigsRepo: RemoteConfigsRepository,
        val updateUserConfig: UpdateUserConfig,
        val externalPremiumListeners: Set<PremiumResultListener>,
        val provisionFeatureToggleAdapter: PremiumFeatureToggleAdapter,
    )

    private lateinit var premiumIapAvailabilityComponent: InternalPremiumIapAvailabilityComponent
    private lateinit var internalAdvertisementStatusComponent: InternalAdvertisementStatusComponent
    private lateinit var provisionFeatureToggleAdapter: PremiumFeatureToggleAdapter

    /**
     * Reads the backing field on each access, so it returns whatever the test setter last
     * installed.
     */
    val advertisementStatusComponent: AdvertisementStatusComponent
        get() = internalAdvertisementStatusComponent

    @JvmStatic
    fun getPremiumIapAvailabilityComponent(): PremiumIapAvailabilityComponent = premiumIapAvailabilityComponent

    internal fun getProvisionFeatureToggleAdapter(): PremiumFeatureToggleAdapter =
        provisionFeatureToggleAdapter

    fun init(dependencies: Dependencies) {
        // Overwritten on every init call, unlike the two components, which are built only once.
        provisionFeatureToggleAdapter = dependencies.provisionFeatureToggleAdapter
        initAdvertisementStatusComponent(dependencies)
        initPremiumIapAvailabilityComponent(dependencies)
        // Runs on every init call, so repeated calls register the set again on the existing
        // component; how repeats are handled is up to the registry.
        registerPremiumListeners(dependencies.externalPremiumListeners)
    }

    /**
     * Call this before init so the isInitialized guard keeps the test component. If it is called
     * after init, the listeners stay registered on the replaced component.
     */
    internal fun setAdvertisementStatusTestComponent(advertisementStatusComponent: InternalAdvertisementStatusComponent) {
        internalAdvertisementStatusComponent = advertisementStatusComponent
    }

    /**
     * Throws if neither init nor the test setter has set the component.
     */
    fun onSuccessfulPayment(accountUuid: String) {
        internalAdvertisementStatusComponent.providePremiumResultHandler().onSuccess(accountUuid)
    }

    private fun initAdvertisementStatusComponent(dependencies: Dependencies) {
        // The guard makes the build happen once, so a later init with different dependencies does
        // not rebuild the component.
        if (!this::internalAdvertisementStatusComponent.isInitialized) {
            internalAdvertisementStatusComponent = DaggerInternalAdvertisementStatusComponent.factory().create(
                dependencies.mobileContextListener,
                dependencies.statusCallback,
                dependencies.remoteConfigsRepo,
                dependencies.updateUserConfig,
                dependencies.accountManager,
                dependencies.dispatchers,
            )
        }
    }

    private fun initPremiumIapAvailabilityComponent(dependencies: Dependencies) {
        if (!this::premiumIapAvailabilityComponent.isInitialized) {
            premiumIapAvailabilityComponent = DaggerInternalPremiumIapAvailabilityComponent.builder()
                .ioScope(dependencies.ioScope)
                .accountManager(dependencies.accountManager)
                .networkCommunicatorProvider(dependencies.networkCommunicatorProvider)
                .build()
        }
    }

    private fun registerPremiumListeners(premiumListeners: Set<PremiumResultListener>) {
        // This depends on initAdvertisementStatusComponent having already run, which is why init
        // calls it first.
        internalAdvertisementStatusComponent.providePremiumResultRegistry().registerListeners(premiumListeners)
    }
}
