/*
 * Supplies the authentication graph's bindings. Values handed in through the constructor are
 * returned as they are, account objects are fetched from AccountModule's component, and the rest
 * are built from those. Methods marked AuthenticationScope yield one shared instance per
 * component, while unmarked ones run again on every injection. The authentication HTTP client is
 * derived from the standard client by adding UserAgentIdInterceptor.
 */
package com.meltarix.portal.authentication.di

import android.content.Context

import com.meltarix.portal.android.lib.authenticator.EncryptHelper
import com.meltarix.portal.android.lib.authenticator.oauth2client.JsonOAuth2ClientFactoryFactory
import com.meltarix.portal.android.lib.network.NoRedirectHttpClient
import com.meltarix.portal.android.lib.network.StandardHttpClient
import com.meltarix.portal.android.lib.retrofit.interceptor.MobileServiceInterceptor
import com.meltarix.portal.android.mail.account.AccountModule
import com.meltarix.portal.android.mail.account.data.store.DataStoreProvider
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.account.manager.SystemAccountManager
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.TrackingModule
import com.meltarix.portal.authentication.AuthenticationModuleAdapter
import com.meltarix.portal.authentication.authenticator.OAuthCredentialStore
import com.meltarix.portal.authentication.authenticator.UserAgentIdInterceptor
import com.meltarix.portal.authentication.login.AccountSetUpInterface
import com.meltarix.portal.authentication.login.PerformLoginUseCase
import com.meltarix.portal.authentication.login.PerformLoginUseCaseImpl
import com.meltarix.portal.authentication.login.RestAccountSetUpController
import com.meltarix.portal.authentication.login.authcodegrant.AuthorizationCodeGrantHandler
import com.meltarix.portal.authentication.login.authcodegrant.AuthorizationCodeGrantHandlerImpl
import com.meltarix.portal.authentication.login.authcodegrant.CodeVerifierUtil
import com.meltarix.portal.authentication.login.authcodegrant.OAuth2AuthenticatorFactory
import com.meltarix.portal.authentication.login.authcodegrant.RedirectUri
import com.meltarix.portal.authentication.login.relogin.ReloginWithCodeGrantUseCase
import com.meltarix.portal.authentication.login.relogin.ReloginWithCodeGrantUseCaseImpl
import com.meltarix.portal.authentication.network.MailAuthorisedRequestExecutorProvider
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import com.meltarix.portal.authentication.util.StringResourceProvider

import dagger.Lazy
import dagger.Provides

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import okhttp3.OkHttpClient

/**
 * Every argument is kept as given. The HTTP clients and listeners are created outside and only
 * republished here, so their configuration is decided by the caller.
 */
class AuthenticationInjectionModule(
    private val appContext: Context,
    private val moduleAdapter: AuthenticationModuleAdapter,
    private val okHttpClient: OkHttpClient,
    private val nonRedirectOkHttpClient: OkHttpClient,
    private val preferencesInterface: PreferencesInterface,
    private val mobileContextListener: Lazy<NetworkCommunicatorProvider.MobileContextListener>,
    private val logoutListener: NetworkCommunicatorProvider.LogoutListener
) {

    @AuthenticationScope
    @Provides
    fun providePreferencesInterface(): PreferencesInterface {
        return preferencesInterface
    }

    @AuthenticationScope
    @Provides
    fun provideAppContext(): Context {
        return appContext
    }

    @AuthenticationScope
    @Provides
    fun provideModuleAdapter(): AuthenticationModuleAdapter {
        return moduleAdapter
    }

    /**
     * The two OkHttpClient arguments share one type, so the StandardHttpClient and
     * NoRedirectHttpClient qualifiers let consumers pick which of them they receive.
     */
    @AuthenticationScope
    @Provides
    @StandardHttpClient
    fun provideOkHttpClient(): OkHttpClient {
        return okHttpClient
    }

    @AuthenticationScope
    @Provides
    @NoRedirectHttpClient
    fun provideNonRedirectOkHttpClient(): OkHttpClient {
        return nonRedirectOkHttpClient
    }

    /**
     * Reads AccountModule.accountInjectionComponent when this binding is first requested, so that
     * component has to be set up before the graph asks for an AccountManager. Scoping keeps the
     * first result.
     */
    @AuthenticationScope
    @Provides
    fun provideAccountManager(): AccountManager {
        return AccountModule.accountInjectionComponent.provideAccountManager()
    }

    @AuthenticationScope
    @Provides
    fun provideDataStoreProvider(): DataStoreProvider {
        return AccountModule.accountInjectionComponent.provideDataStoreProvider()
    }

    @AuthenticationScope
    @Provides
    fun provideSystemAccountManager(): SystemAccountManager {
        return AccountModule.accountInjectionComponent.provideSystemAccountManager()
    }

    /**
     * Not scoped, so the tracking component is looked up again for each injection.
     */
    @Provides
    fun provideTracker(): Tracker {
        return TrackingModule.getTrackingComponent().tracker
    }

    /**
     * Any unqualified CoroutineDispatcher injected from this graph is Dispatchers.IO.
     */
    @Provides
    fun providesCoroutineDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * Each handler gets a fresh RedirectUri alongside the injected factory and verifier helper.
     * Scoping means there is one handler per component.
     */
    @AuthenticationScope
    @Provides
    fun provideMfaCodeGrantHandler(
        oAuth2AuthenticatorFactory: OAuth2AuthenticatorFactory,
        codeVerifierUtil: CodeVerifierUtil
    ): AuthorizationCodeGrantHandler {
        return AuthorizationCodeGrantHandlerImpl(oAuth2AuthenticatorFactory, codeVerifierUtil, RedirectUri())
    }

    /**
     * The mobile context listener is forwarded still wrapped in dagger Lazy, so it is only
     * resolved when get() is called on it, not while this provider is built.
     */
    @AuthenticationScope
    @Provides
    fun provideNetworkCommunicatorProvider(
        context: Context,
        accountManager: AccountManager
    ): NetworkCommunicatorProvider {
        return NetworkCommunicatorProvider(
            context,
            accountManager,
            mobileContextListener,
            logoutListener
        )
    }

    /**
     * Wraps the scoped NetworkCommunicatorProvider, so the interceptor shares that one instance
     * with every other consumer in the scope.
     */
    @AuthenticationScope
    @Provides
    fun provideMobileServiceInterceptor(
        networkCommunicatorProvider: NetworkCommunicatorProvider
    ): MobileServiceInterceptor {
        return MobileServiceInterceptor(MailAuthorisedRequestExecutorProvider(networkCommunicatorProvider))
    }

    /**
     * Unscoped, so each injection builds a new client. newBuilder() keeps the standard client's
     * settings and shares its connection pool and dispatcher, but the interceptor is added only to
     * the copy, so the standard client sends no X-UI-UA-ID header.
     */
    @Provides
    @AuthenticationHttpClient
    fun provideAuthenticationOkhttpClient(
        @StandardHttpClient okHttpClient: OkHttpClient,
        userAgentIdInterceptor: UserAgentIdInterceptor
    ): OkHttpClient {
        return okHttpClient.newBuilder()
            .addInterceptor(userAgentIdInterceptor)
            .build()
    }

    /**
     * A new OAuthCredentialStore is created here and paired with the app resources. Scoping keeps
     * this factory factory, and with it that store, single per component.
     */
    @AuthenticationScope
    @Provides
    fun provideJsonOAuth2ClientFactoryFactory(): JsonOAuth2ClientFactoryFactory {
        val oAuthCredentialStore = OAuthCredentialStore()
        val resources = appContext.resources
        return JsonOAuth2ClientFactoryFactory(oAuthCredentialStore, resources)
    }

    /**
     * Implements StringResourceProvider as a lambda that resolves ids through
     * appContext.getString.
     */
    @Provides
    fun provideStringResourcesProvider() = StringResourceProvider { id -> appContext.getString(id) }

    @Provides
    fun provideEncryptHelper(): EncryptHelper = EncryptHelper.getInstance(appContext)

    /**
     * Binds the interface to the implementation Dagger constructs. Because this method is scoped,
     * every PerformLoginUseCase request within one component gets the same object.
     */
    @AuthenticationScope
    @Provides
    fun provideLoginUseCase(loginUseCase: PerformLoginUseCaseImpl): PerformLoginUseCase {
        return loginUseCase
    }

    @AuthenticationScope
    @Provides
    fun provideReloginWithCodeGrantUseCase(
        reloginWithCodeUseCase: ReloginWithCodeGrantUseCaseImpl
    ): ReloginWithCodeGrantUseCase {
        return reloginWithCodeUseCase
    }

    /**
     * Unlike the use case bindings, this one is unscoped, so each injection gets whatever
     * RestAccountSetUpController Dagger produces at that moment.
     */
    @Provides
    fun providesAccountSetUpInterface(
        restAccountSetUpController: RestAccountSetUpController
    ): AccountSetUpInterface {
        return restAccountSetUpController
    }
}
