/*
 * Assembles the in-app purchase availability repository with Dagger. The builder takes a
 * downloader instance and two parent components, whose exposed provision methods supply what the
 * bound implementations need. The binding module maps three repository interfaces to their
 * implementations, so callers only see the interface returned by the single entry point.
 */
package com.meltarix.portal.iap.di

import com.meltarix.portal.android.inapppurchase.cocos.IapConfigurationDownloader
import com.meltarix.portal.android.inapppurchase.repository.IapCocosConfigDownloader
import com.meltarix.portal.android.inapppurchase.repository.IapCocosDataRepository
import com.meltarix.portal.android.inapppurchase.repository.InAppPurchaseAvailabilityRepo
import com.meltarix.portal.android.mail.premium.iap_availability.di.PremiumIapAvailabilityComponent
import com.meltarix.portal.iap.repo.IapCocosConfigDownloaderImpl
import com.meltarix.portal.iap.repo.IapCocosDataRepositoryImpl
import com.meltarix.portal.iap.repo.InAppPurchaseAvailabilityRepoImpl
import com.meltarix.portal.injection.ApplicationComponent
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module

@Component(
    modules = [IapAvailabilityComponent.BindingModule::class],
    dependencies = [ApplicationComponent::class, PremiumIapAvailabilityComponent::class]
)
interface IapAvailabilityComponent {

    @Component.Builder
    interface Builder {

        fun build(): IapAvailabilityComponent

        /**
         * Bound as an instance: the object passed here is injected wherever
         * IapConfigurationDownloader is requested, and the generated build() fails if this setter
         * was never called.
         */
        @BindsInstance
        fun iapConfigurationDownloader(iapConfigurationDownloader: IapConfigurationDownloader): Builder

        /**
         * Only the types this parent exposes through provision methods become visible to this
         * graph, and build() fails if this parent was not set.
         */
        fun applicationComponent(applicationComponent: ApplicationComponent): Builder

        fun premiumIapAvailabilityComponent(premiumIapAvailabilityComponent: PremiumIapAvailabilityComponent): Builder
    }

    @Module
    abstract class BindingModule {

        /**
         * Requests for the interface resolve to the implementation, so the implementation type
         * must itself be obtainable in this graph.
         */
        @Binds
        internal abstract fun bindIapCocosConfigDownloader(repo: IapCocosConfigDownloaderImpl): IapCocosConfigDownloader

        @Binds
        internal abstract fun bindIapCocosDataDownloader(repo: IapCocosDataRepositoryImpl): IapCocosDataRepository

        @Binds
        internal abstract fun bindInAppPurchaseAvailabilityRepoImpl(repo: InAppPurchaseAvailabilityRepoImpl): InAppPurchaseAvailabilityRepo
    }

    /**
     * The component declares no scope annotation.
     */
    fun inAppPurchaseAvailabilityRepo(): InAppPurchaseAvailabilityRepo
}
