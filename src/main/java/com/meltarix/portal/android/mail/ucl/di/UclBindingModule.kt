/*
 * Maps six feature interfaces to their implementations with @Binds, so anything requesting an
 * interface receives the matching implementation class. No scope annotations appear here, so each
 * request builds a fresh instance unless the implementation class is scoped itself.
 */
package com.meltarix.portal.android.mail.ucl.di

import com.meltarix.portal.android.mail.premium.result.PremiumResultListener
import com.meltarix.portal.android.mail.ucl.data.UclPremiumResultListener
import com.meltarix.portal.android.mail.ucl.data.UclRepository
import com.meltarix.portal.android.mail.ucl.data.UclRepositoryImpl
import com.meltarix.portal.android.mail.ucl.factory.PclFactory
import com.meltarix.portal.android.mail.ucl.factory.PclFactoryImpl
import com.meltarix.portal.android.mail.ucl.factory.actions.UriActionProvider
import com.meltarix.portal.android.mail.ucl.factory.actions.UriActionProviderImpl
import com.meltarix.portal.android.mail.ucl.providers.LocalQuotaImageProvider
import com.meltarix.portal.android.mail.ucl.providers.QuotaImageProvider
import com.meltarix.portal.android.mail.ucl.providers.ResourceUriProvider
import com.meltarix.portal.android.mail.ucl.providers.ResourceUriProviderImpl
import dagger.Binds
import dagger.Module

@Module
internal interface UclBindingModule {

    /**
     * Each implementation must be constructible by Dagger for these abstract bindings to compile.
     */
    @Binds
    fun bindUclRepository(uclRepositoryImpl: UclRepositoryImpl): UclRepository

    @Binds
    fun bindUriActionProvider(impl: UriActionProviderImpl): UriActionProvider

    @Binds
    fun bindPclFactoryImpl(impl: PclFactoryImpl): PclFactory

    @Binds
    fun bindDrawableUriProvider(impl: ResourceUriProviderImpl): ResourceUriProvider

    /**
     * The premium package's listener interface is satisfied by this feature's own listener, which
     * the component then exposes.
     */
    @Binds
    fun bindUclPremiumResultListener(impl: UclPremiumResultListener): PremiumResultListener

    @Binds
    fun bindQuotaImageProvider(impl: LocalQuotaImageProvider): QuotaImageProvider

}
