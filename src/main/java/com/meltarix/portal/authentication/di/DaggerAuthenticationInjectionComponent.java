/*
 * Builds the object graph for the authentication feature with Dagger. A builder takes the required
 * AuthenticationInjectionModule, and the component wires each binding at construction into a chain
 * of providers. Bindings wrapped in DoubleCheck or SingleCheck hand out one cached instance per
 * component, while the rest create a new object on every request. Callers get services through the
 * component's accessor methods, or have an AuthenticationService filled by inject, and both paths
 * read from the same cached providers.
 */
package com.meltarix.portal.authentication.di;

import android.content.Context;

import com.meltarix.portal.android.lib.authenticator.EncryptHelper;
import com.meltarix.portal.android.lib.authenticator.oauth2client.JsonOAuth2ClientFactoryFactory;
import com.meltarix.portal.android.lib.retrofit.interceptor.MobileServiceInterceptor;
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.account.manager.SystemAccountManager;
import com.meltarix.portal.android.mail.tracking.helper.UserAgentIdProvider;
import com.meltarix.portal.android.mail.tracking.helper.UserAgentIdProvider_Factory;
import com.meltarix.portal.authentication.AuthenticationModuleAdapter;
import com.meltarix.portal.authentication.SyncMobileContext;
import com.meltarix.portal.authentication.SyncMobileContext_Factory;
import com.meltarix.portal.authentication.authenticator.AuthenticationService;
import com.meltarix.portal.authentication.authenticator.AuthenticationService_MembersInjector;
import com.meltarix.portal.authentication.authenticator.UserAgentIdInterceptor;
import com.meltarix.portal.authentication.authenticator.UserAgentIdInterceptor_Factory;
import com.meltarix.portal.authentication.login.AccountSetUpInterface;
import com.meltarix.portal.authentication.login.DeleteOAuthRefreshTokenUseCase;
import com.meltarix.portal.authentication.login.DeleteOAuthRefreshTokenUseCase_Factory;
import com.meltarix.portal.authentication.login.OAuth2LoginController;
import com.meltarix.portal.authentication.login.OAuth2LoginController_Factory;
import com.meltarix.portal.authentication.login.PerformLoginUseCase;
import com.meltarix.portal.authentication.login.PerformLoginUseCaseImpl;
import com.meltarix.portal.authentication.login.PerformLoginUseCaseImpl_Factory;
import com.meltarix.portal.authentication.login.RestAccountSetUpController;
import com.meltarix.portal.authentication.login.RestAccountSetUpController_Factory;
import com.meltarix.portal.authentication.login.authcodegrant.AuthorizationCodeGrantHandler;
import com.meltarix.portal.authentication.login.authcodegrant.CodeVerifierUtil_Factory;
import com.meltarix.portal.authentication.login.authcodegrant.DebugRegistrationUrlProvider;
import com.meltarix.portal.authentication.login.authcodegrant.DebugRegistrationUrlProvider_Factory;
import com.meltarix.portal.authentication.login.authcodegrant.OAuth2AuthenticatorFactory;
import com.meltarix.portal.authentication.login.authcodegrant.OAuth2AuthenticatorFactory_Factory;
import com.meltarix.portal.authentication.login.relogin.ReloginWithCodeGrantUseCase;
import com.meltarix.portal.authentication.login.relogin.ReloginWithCodeGrantUseCaseImpl;
import com.meltarix.portal.authentication.login.relogin.ReloginWithCodeGrantUseCaseImpl_Factory;
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.OkHttpClient;

/**
 * Holds only the builder entry point and the component implementation; the private constructor
 * means instances come from builder() alone.
 */
public final class DaggerAuthenticationInjectionComponent {
  private DaggerAuthenticationInjectionComponent() {}

  /**
   * Each call returns a new, empty builder, so the module must be set on it before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until the setter is called, and build rejects that state.
     */
    private AuthenticationInjectionModule authenticationInjectionModule;

    private Builder() {
    }

    public Builder authenticationInjectionModule(AuthenticationInjectionModule authenticationInjectionModule) {
      // A null module fails here at once rather than at build; calling the setter again replaces
      // the earlier module.
      this.authenticationInjectionModule = Preconditions.checkNotNull(authenticationInjectionModule);
      return this;
    }

    public AuthenticationInjectionComponent build() {
      // Throws IllegalStateException if the module setter was never called.
      Preconditions.checkBuilderRequirement(authenticationInjectionModule, AuthenticationInjectionModule.class);
      // Every build creates a component with its own caches, so the scoped objects from two build
      // calls are different instances even when both use the same module.
      return new AuthenticationInjectionComponentImpl(authenticationInjectionModule);
    }
  }

  /**
   * The provider fields are assigned only during construction, in initialize and then initialize2,
   * and are never reassigned afterwards.
   */
  public static final class AuthenticationInjectionComponentImpl implements AuthenticationInjectionComponent {
    private final AuthenticationInjectionComponentImpl authenticationInjectionComponentImpl = this;

    /**
     * Providers wrapped in DoubleCheck return the same instance on every get for this component;
     * the unwrapped ones call their factory again each time.
     */
    Provider<Context> provideAppContextProvider;

    Provider<AccountManager> provideAccountManagerProvider;

    Provider<NetworkCommunicatorProvider> provideNetworkCommunicatorProvider;

    Provider<MobileServiceInterceptor> provideMobileServiceInterceptorProvider;

    Provider<OkHttpClient> provideOkHttpClientProvider;

    Provider<UserAgentIdProvider> userAgentIdProvider;

    Provider<UserAgentIdInterceptor> userAgentIdInterceptorProvider;

    /**
     * Unscoped: each get asks the module again for a client, built from the shared base client and
     * a freshly made user-agent interceptor.
     */
    Provider<OkHttpClient> provideAuthenticationOkhttpClientProvider;

    Provider<JsonOAuth2ClientFactoryFactory> provideJsonOAuth2ClientFactoryFactoryProvider;

    Provider<DebugRegistrationUrlProvider> debugRegistrationUrlProvider;

    Provider<OAuth2AuthenticatorFactory> oAuth2AuthenticatorFactoryProvider;

    Provider<AuthorizationCodeGrantHandler> provideMfaCodeGrantHandlerProvider;

    Provider<EncryptHelper> provideEncryptHelperProvider;

    Provider<AuthenticationModuleAdapter> provideModuleAdapterProvider;

    Provider<SystemAccountManager> provideSystemAccountManagerProvider;

    Provider<DeleteOAuthRefreshTokenUseCase> deleteOAuthRefreshTokenUseCaseProvider;

    Provider<OAuth2LoginController> oAuth2LoginControllerProvider;

    Provider<SyncMobileContext> syncMobileContextProvider;

    Provider<PreferencesInterface> providePreferencesInterfaceProvider;

    Provider<RestAccountSetUpController> restAccountSetUpControllerProvider;

    Provider<AccountSetUpInterface> providesAccountSetUpInterfaceProvider;

    Provider<CoroutineDispatcher> providesCoroutineDispatcherProvider;

    Provider<PerformLoginUseCaseImpl> performLoginUseCaseImplProvider;

    Provider<PerformLoginUseCase> provideLoginUseCaseProvider;

    Provider<ReloginWithCodeGrantUseCaseImpl> reloginWithCodeGrantUseCaseImplProvider;

    Provider<ReloginWithCodeGrantUseCase> provideReloginWithCodeGrantUseCaseProvider;

    /**
     * Kept for the accessor methods below that call module provider methods directly instead of
     * going through a stored provider.
     */
    private final AuthenticationInjectionModule authenticationInjectionModule;

    public AuthenticationInjectionComponentImpl(AuthenticationInjectionModule authenticationInjectionModuleParam) {
      this.authenticationInjectionModule = authenticationInjectionModuleParam;
      // initialize must run before initialize2, because initialize2 passes
      // reloginWithCodeGrantUseCaseImplProvider to a factory; reversing them would hand that
      // factory a null provider.
      initialize(authenticationInjectionModuleParam);
      initialize2(authenticationInjectionModuleParam);

    }

    /**
     * A new instance per call, built on the cached application context, matching the unscoped
     * UserAgentIdProvider binding.
     */
    public UserAgentIdProvider userAgentIdProvider() {
      return new UserAgentIdProvider(provideAppContextProvider.get());
    }

    public UserAgentIdInterceptor userAgentIdInterceptor() {
      return new UserAgentIdInterceptor(userAgentIdProvider());
    }

    /**
     * Same construction as provideAuthenticationOkhttpClientProvider but inline; nothing is
     * cached, so each call asks the module for another client.
     */
    public OkHttpClient authenticationHttpClientOkHttpClient() {
      return AuthenticationInjectionModule_ProvideAuthenticationOkhttpClientFactory.provideAuthenticationOkhttpClient(authenticationInjectionModule, provideOkHttpClientProvider.get(), userAgentIdInterceptor());
    }

    public DebugRegistrationUrlProvider debugRegistrationUrlProvider() {
      return new DebugRegistrationUrlProvider(provideAppContextProvider.get());
    }

    /**
     * Used when injecting AuthenticationService; each call yields a new factory and a new
     * authentication client, but the JsonOAuth2ClientFactoryFactory is the cached one.
     */
    public OAuth2AuthenticatorFactory oAuth2AuthenticatorFactory() {
      return new OAuth2AuthenticatorFactory(authenticationHttpClientOkHttpClient(), provideJsonOAuth2ClientFactoryFactoryProvider.get(), debugRegistrationUrlProvider());
    }

    /**
     * A new controller per call, though its five dependencies come from cached providers, such as
     * the single OAuth2LoginController.
     */
    public RestAccountSetUpController restAccountSetUpController() {
      return new RestAccountSetUpController(provideModuleAdapterProvider.get(), oAuth2LoginControllerProvider.get(), providePreferencesInterfaceProvider.get(), provideSystemAccountManagerProvider.get(), provideAppContextProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AuthenticationInjectionModule authenticationInjectionModuleParam) {
      // Each provider field must be assigned before any later line passes it to a factory, because
      // create receives the field's current value; the context comes first since several bindings
      // below depend on it.
      this.provideAppContextProvider = DoubleCheck.provider(AuthenticationInjectionModule_ProvideAppContextFactory.create(authenticationInjectionModuleParam));
      this.provideAccountManagerProvider = DoubleCheck.provider(AuthenticationInjectionModule_ProvideAccountManagerFactory.create(authenticationInjectionModuleParam));
      this.provideNetworkCommunicatorProvider = DoubleCheck.provider(AuthenticationInjectionModule_ProvideNetworkCommunicatorProviderFactory.create(authenticationInjectionModuleParam, provideAppContextProvider, provideAccountManagerProvider));
      this.provideMobileServiceInterceptorProvider = DoubleCheck.provider(AuthenticationInjectionModule_ProvideMobileServiceInterceptorFactory.create(authenticationInjectionModuleParam, provideNetworkCommunicatorProvider));
      this.provideOkHttpClientProvider = DoubleCheck.provider(AuthenticationInjectionModule_ProvideOkHttpClientFactory.create(authenticationInjectionModuleParam));
      // Unscoped, so every interceptor built from it gets its own UserAgentIdProvider.
      this.userAgentIdProvider = UserAgentIdProvider_Factory.create(provideAppContextProvider);
      this.userAgentIdInterceptorProvider = UserAgentIdInterceptor_Factory.create(userAgentIdProvider);
      this.provideAuthenticationOkhttpClientProvider = AuthenticationInjectionModule_ProvideAuthenticationOkhttpClientFactory.create(authenticationInjectionModuleParam, provideOkHttpClientProvider, userAgentIdInterceptorProvider);
      this.provideJsonOAuth2ClientFactoryFactoryProvider = DoubleCheck.provider(AuthenticationInjectionModule_ProvideJsonOAuth2ClientFactoryFactoryFactory.create(authenticationInjectionModuleParam));
      this.debugRegistrationUrlProvider = DebugRegistrationUrlProvider_Factory.create(provideAppContextProvider);
      this.oAuth2AuthenticatorFactoryProvider = OAuth2AuthenticatorFactory_Factory.create(provideAuthenticationOkhttpClientProvider, provideJsonOAuth2ClientFactoryFactoryProvider, debugRegistrationUrlProvider);
      // The code verifier factory takes no dependencies; the handler is cached, so the
      // OAuth2AuthenticatorFactory it receives is built once, at its first request.
      this.provideMfaCodeGrantHandlerProvider = DoubleCheck.provider(AuthenticationInjectionModule_ProvideMfaCodeGrantHandlerFactory.create(authenticationInjectionModuleParam, oAuth2AuthenticatorFactoryProvider, CodeVerifierUtil_Factory.create()));
      // Unscoped: the module method runs again on each get, and both the refresh-token deletion
      // and the login controller draw from it.
      this.provideEncryptHelperProvider = AuthenticationInjectionModule_ProvideEncryptHelperFactory.create(authenticationInjectionModuleParam);
      this.provideModuleAdapterProvider = DoubleCheck.provider(AuthenticationInjectionModule_ProvideModuleAdapterFactory.create(authenticationInjectionModuleParam));
      this.provideSystemAccountManagerProvider = DoubleCheck.provider(AuthenticationInjectionModule_ProvideSystemAccountManagerFactory.create(authenticationInjectionModuleParam));
      // Deleting the refresh token uses the base OkHttpClient, not the authentication client that
      // carries the user-agent interceptor.
      this.deleteOAuthRefreshTokenUseCaseProvider = DeleteOAuthRefreshTokenUseCase_Factory.create(provideJsonOAuth2ClientFactoryFactoryProvider, provideOkHttpClientProvider, provideSystemAccountManagerProvider, provideEncryptHelperProvider);
      // SingleCheck caches the first instance without locking, so concurrent first calls may run
      // the factory more than once. Later calls see one cached controller, shared by the account
      // set-up and relogin paths.
      this.oAuth2LoginControllerProvider = SingleCheck.provider(OAuth2LoginController_Factory.create(provideMfaCodeGrantHandlerProvider, oAuth2AuthenticatorFactoryProvider, provideEncryptHelperProvider, provideModuleAdapterProvider, deleteOAuthRefreshTokenUseCaseProvider));
      this.syncMobileContextProvider = DoubleCheck.provider(SyncMobileContext_Factory.create(provideNetworkCommunicatorProvider));
      this.providePreferencesInterfaceProvider = DoubleCheck.provider(AuthenticationInjectionModule_ProvidePreferencesInterfaceFactory.create(authenticationInjectionModuleParam));
      this.restAccountSetUpControllerProvider = RestAccountSetUpController_Factory.create(provideModuleAdapterProvider, oAuth2LoginControllerProvider, providePreferencesInterfaceProvider, provideSystemAccountManagerProvider, provideAppContextProvider);
      // Unscoped: each get wraps a newly built RestAccountSetUpController through the module
      // method.
      this.providesAccountSetUpInterfaceProvider = AuthenticationInjectionModule_ProvidesAccountSetUpInterfaceFactory.create(authenticationInjectionModuleParam, restAccountSetUpControllerProvider);
      this.providesCoroutineDispatcherProvider = AuthenticationInjectionModule_ProvidesCoroutineDispatcherFactory.create(authenticationInjectionModuleParam);
      this.performLoginUseCaseImplProvider = PerformLoginUseCaseImpl_Factory.create(providesAccountSetUpInterfaceProvider, provideModuleAdapterProvider, providesCoroutineDispatcherProvider, provideAccountManagerProvider);
      // Cached: the first get builds PerformLoginUseCaseImpl, taking one AccountSetUpInterface and
      // one dispatcher at that moment. Every later get returns that same use case, so it keeps
      // those instances.
      this.provideLoginUseCaseProvider = DoubleCheck.provider(AuthenticationInjectionModule_ProvideLoginUseCaseFactory.create(authenticationInjectionModuleParam, performLoginUseCaseImplProvider));
      this.reloginWithCodeGrantUseCaseImplProvider = ReloginWithCodeGrantUseCaseImpl_Factory.create(providesCoroutineDispatcherProvider, oAuth2LoginControllerProvider, provideModuleAdapterProvider, provideAccountManagerProvider, provideSystemAccountManagerProvider);
    }

    @SuppressWarnings("unchecked")
    private void initialize2(final AuthenticationInjectionModule authenticationInjectionModuleParam) {
      // Cached like the login use case; the first get builds the relogin implementation with the
      // shared login controller, module adapter and both account managers.
      this.provideReloginWithCodeGrantUseCaseProvider = DoubleCheck.provider(AuthenticationInjectionModule_ProvideReloginWithCodeGrantUseCaseFactory.create(authenticationInjectionModuleParam, reloginWithCodeGrantUseCaseImplProvider));
    }

    /**
     * Returns the component-wide cached instance, so repeated calls give the same object.
     */
    @Override
    public NetworkCommunicatorProvider provideNetworkCommunicatorProvider() {
      return provideNetworkCommunicatorProvider.get();
    }

    @Override
    public MobileServiceInterceptor provideMobileServiceInterceptor() {
      return provideMobileServiceInterceptorProvider.get();
    }

    /**
     * Returns the SingleCheck-cached controller, the same one handed to the account set-up
     * controller and the relogin use case.
     */
    @Override
    public OAuth2LoginController provideOAuth2LoginController() {
      return oAuth2LoginControllerProvider.get();
    }

    @Override
    public SyncMobileContext provideSyncMobileContext() {
      return syncMobileContextProvider.get();
    }

    @Override
    public AuthenticationModuleAdapter provideModuleAdapter() {
      return provideModuleAdapterProvider.get();
    }

    @Override
    public AccountSetUpInterface provideAccountSetUpInterface() {
      // Each call constructs a new RestAccountSetUpController and passes it to the module method
      // directly, skipping providesAccountSetUpInterfaceProvider.
      return AuthenticationInjectionModule_ProvidesAccountSetUpInterfaceFactory.providesAccountSetUpInterface(authenticationInjectionModule, restAccountSetUpController());
    }

    @Override
    public AuthorizationCodeGrantHandler provideAuthorizationCodeGrantHandler() {
      // The handler comes from the binding stored under the Mfa name and is cached after its first
      // request.
      return provideMfaCodeGrantHandlerProvider.get();
    }

    @Override
    public PerformLoginUseCase provideLoginUseCase() {
      // Always the same cached use case; see where provideLoginUseCaseProvider is assigned.
      return provideLoginUseCaseProvider.get();
    }

    @Override
    public ReloginWithCodeGrantUseCase provideReloginWithCodeUseCase() {
      return provideReloginWithCodeGrantUseCaseProvider.get();
    }

    @Override
    public void inject(AuthenticationService authenticationService) {
      // Performs field injection only: the service must already exist, and nothing is returned to
      // the caller.
      injectAuthenticationService(authenticationService);
    }

    private AuthenticationService injectAuthenticationService(AuthenticationService instance) {
      // The module adapter and account manager are the shared cached ones, while the interceptor
      // and authenticator factory are built new for each injection. Injecting the same service
      // twice therefore replaces the last two with fresh objects.
      AuthenticationService_MembersInjector.injectModuleAdapter(instance, provideModuleAdapterProvider.get());
      AuthenticationService_MembersInjector.injectUserAgentIdInterceptor(instance, userAgentIdInterceptor());
      AuthenticationService_MembersInjector.injectAccountManager(instance, provideAccountManagerProvider.get());
      AuthenticationService_MembersInjector.injectOAuth2AuthenticatorFactory(instance, oAuth2AuthenticatorFactory());
      return instance;
    }

    @Override
    public SystemAccountManager provideSystemAccountManager() {
      // The cached system account manager, the same one given to refresh-token deletion, account
      // set-up and relogin.
      return provideSystemAccountManagerProvider.get();
    }
  }
}
