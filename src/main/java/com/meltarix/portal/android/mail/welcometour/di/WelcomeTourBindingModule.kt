/*
 * Tells Dagger which implementation class to hand out whenever the welcome tour graph asks for one
 * of its resolver, data store, repository or eligibility interfaces. Because every method is a
 * @Binds, no instance is built here: each impl class must itself be obtainable from the graph, for
 * example through an @Inject constructor. The module is listed in WelcomeTourInjectionComponent,
 * which is where these bindings become usable.
 */
package com.meltarix.portal.android.mail.welcometour.di

import com.meltarix.portal.android.mail.welcometour.data.OrderingCatalogRepository
import com.meltarix.portal.android.mail.welcometour.data.OrderingCatalogRepositoryImpl
import com.meltarix.portal.android.mail.welcometour.data.store.WelcomeTourDataStore
import com.meltarix.portal.android.mail.welcometour.data.store.WelcomeTourDataStoreApi
import com.meltarix.portal.android.mail.welcometour.data.store.WelcomeTourDataStoreImpl
import com.meltarix.portal.android.mail.welcometour.domain.ports.GmxU30Resolver
import com.meltarix.portal.android.mail.welcometour.domain.ports.GmxU30ResolverImpl
import com.meltarix.portal.android.mail.welcometour.domain.ports.NotificationPermissionA13Resolver
import com.meltarix.portal.android.mail.welcometour.domain.ports.NotificationPermissionA13ResolverImpl
import com.meltarix.portal.android.mail.welcometour.ports.eligibility.ScreenEligibilityProvider
import com.meltarix.portal.android.mail.welcometour.ports.eligibility.ScreenEligibilityProviderImpl
import dagger.Binds
import dagger.Module

@Module
internal interface WelcomeTourBindingModule {

    @Binds
    fun bindGmxU30Resolver(impl: GmxU30ResolverImpl): GmxU30Resolver

    @Binds
    fun bindNotificationPermissionA13Resolver(
        impl: NotificationPermissionA13ResolverImpl
    ): NotificationPermissionA13Resolver

    @Binds
    fun bindOnBoardingFlavourDataStore(impl: WelcomeTourDataStoreImpl): WelcomeTourDataStore

    @Binds
    fun bindOrderingCatalogRepository(impl: OrderingCatalogRepositoryImpl): OrderingCatalogRepository

    /**
     * WelcomeTourDataStoreImpl is bound twice, here and under WelcomeTourDataStore above, so both
     * interfaces are served by the same implementation class. Whether they share one object
     * depends on how that class is scoped. The component exposes this binding to outside callers
     * through WelcomeTourInjectionComponentApi.
     */
    @Binds
    fun bindOnBoardingFlavourDataStoreApi(impl: WelcomeTourDataStoreImpl): WelcomeTourDataStoreApi

    @Binds
    fun bindScreenEligibilityProvider(impl: ScreenEligibilityProviderImpl): ScreenEligibilityProvider
}
