/*
 * Supplies the eSIM graph's bindings from values handed in at construction: the app context, a
 * lazy account manager and remote configs, an HTTP client and a pay-mail check. The context feeds
 * the eUICC and brand wrappers, which are combined with the shop-offer communicator into
 * ESimRepositoryImpl. The account manager and remote configs reach the repository still wrapped in
 * Lazy, so building the repository does not resolve them. The network communicator provider comes
 * from the authentication component rather than from this module.
 */
package com.meltarix.portal.android.mail.esim.di

import android.content.Context
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.commons.esim.ESimRepository
import com.meltarix.portal.android.mail.esim.ESimRepositoryImpl
import com.meltarix.portal.android.mail.esim.abstraction.BrandHelperWrapper
import com.meltarix.portal.android.mail.esim.abstraction.EuiccManagerWrapper
import com.meltarix.portal.android.mail.esim.data.network.EsimShopOfferCommunicator
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.authentication.AuthenticationModule
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import dagger.Lazy
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

@Module
class EsimInjectionModule(
    private val appContext: Context,
    private val accountManager: Lazy<AccountManager>,
    private val remoteConfigsRepository: Lazy<RemoteConfigsRepository>,
    private val client: OkHttpClient,
    private val isPayMailCustomer: () -> Boolean
) {

    @Provides
    fun provideIsPayMailCustomer(): () -> Boolean = isPayMailCustomer

    @Provides
    fun provideEsimContext(): Context = appContext

    /**
     * Calls get() on each injection; because Dagger's Lazy caches its first result, every caller
     * shares one instance.
     */
    @Provides
    fun provideEsimAccountManager(): AccountManager = accountManager.get()

    @Provides
    fun provideEsimOkHttpClient(): OkHttpClient = client

    /**
     * Delegates to the component held by AuthenticationModule instead of building a provider here.
     */
    @Provides
    fun provideEsimNetworkCommunicatorProvider(): NetworkCommunicatorProvider =
        AuthenticationModule.authenticationComponent.provideNetworkCommunicatorProvider()

    @Provides
    fun provideEsimEuiccManagerWrapper(context: Context): EuiccManagerWrapper = EuiccManagerWrapper(context)

    @Provides
    fun provideEsimBrandHelperWrapper(context: Context): BrandHelperWrapper = BrandHelperWrapper(context)

    /**
     * Passes the Lazy fields through as they are and wraps the injected check in a new lambda that
     * runs it on each use.
     */
    @Provides
    fun provideEsimRepositoryBinding(
        euiccManagerWrapper: EuiccManagerWrapper,
        brandHelperWrapper: BrandHelperWrapper,
        esimShopOfferCommunicator: EsimShopOfferCommunicator,
        isPayMailCustomer: () -> Boolean
    ): ESimRepository = ESimRepositoryImpl(
        euiccManagerWrapper,
        brandHelperWrapper,
        accountManager,
        esimShopOfferCommunicator,
        remoteConfigsRepository
    ) { isPayMailCustomer() }
}
