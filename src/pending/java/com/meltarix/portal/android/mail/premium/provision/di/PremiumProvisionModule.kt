/*
 * Dagger module that builds the premium provision screen's dependencies, mostly from the activity
 * it is built with. Blocking time, brand name and benefits are read from the activity. The
 * reducer, brand helper, time provider and repository are created new on each request, since no
 * provider is scoped. The view model factory gathers these together with a ProvisionDependencies
 * bundle, which it takes as a parameter, into one PremiumProvisionViewModelFactory.
 */
package com.meltarix.portal.android.mail.premium.provision.di

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner
import com.meltarix.portal.android.inapppurchase.repository.QuotaRefresher
import com.meltarix.portal.android.lib.ExcludeFromTestCoverage
import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.android.lib.util.TimeProvider
import com.meltarix.portal.android.mail.premium.provision.data.ProvisionRepositoryImpl
import com.meltarix.portal.android.mail.premium.provision.domain.ProvisionRepository
import com.meltarix.portal.android.mail.premium.provision.ui.PremiumProvisionActivity
import com.meltarix.portal.android.mail.premium.provision.ui.PremiumProvisionViewModelFactory
import com.meltarix.portal.android.mail.premium.provision.ui.PremiumProvisionViewStateReducer
import dagger.Module
import dagger.Provides

@Module
@StabilityInferred(parameters = 0)
internal class PremiumProvisionModule(private val activity: PremiumProvisionActivity) {

    @Provides
    fun provideBlockingTime() = activity.getBlockingTime()

    @Provides
    fun provideBrandName() = activity.getBrandName()

    @Provides
    fun provideBrandHelper() = BrandHelper()

    /**
     * Blocking time, brand name, benefits, quota refresher and time provider are taken from the
     * ProvisionDependencies bundle, not from this module's own providers of the same values. Only
     * the repository, reducer and saved state owner are injected as separate bindings.
     */
    @Provides
    fun bindViewModelFactory(
        repository: ProvisionRepository,
        savedStateRegistryOwner: SavedStateRegistryOwner,
        stateReducer: PremiumProvisionViewStateReducer,
        dependencies: ProvisionDependencies
    ): ViewModelProvider.Factory {
        return PremiumProvisionViewModelFactory(
            timeProvider = dependencies.timeProvider,
            blockingTime = dependencies.blockingTime,
            brandName = dependencies.brandName,
            brandBenefits = dependencies.brandBenefits,
            repository = repository,
            stateReducer = stateReducer,
            quotaRefresher = dependencies.quotaRefresher,
            savedStateRegistryOwner = savedStateRegistryOwner,
        )
    }

    @Provides
    fun provideBrandBenefits(): List<String> = activity.getBrandedBenefits()

    @Provides
    fun provideStateReducer(): PremiumProvisionViewStateReducer = PremiumProvisionViewStateReducer()

    /**
     * The cast throws ClassCastException when this is provided if the activity does not implement
     * SavedStateRegistryOwner.
     */
    @Provides
    fun provideSaveStateRegistryOwner() = activity as SavedStateRegistryOwner

    /**
     * The TimeProvider here comes from the graph's TimeProvider binding, separate from the
     * instance held in ProvisionDependencies.
     */
    @Provides
    internal fun provideRepository(timeProvider: TimeProvider): ProvisionRepository =
        ProvisionRepositoryImpl(timeProvider = timeProvider)

    @Provides
    fun provideTimeProvider(): TimeProvider = TimeProvider()

    /**
     * Bundles the values the view model factory needs so they arrive as one injected parameter.
     */
    @StabilityInferred(parameters = 0)
    @ExcludeFromTestCoverage
    data class ProvisionDependencies(
        val blockingTime: Int,
        val brandName: String,
        val brandBenefits: List<String>,
        val quotaRefresher: QuotaRefresher,
        val timeProvider: TimeProvider
    )
}
