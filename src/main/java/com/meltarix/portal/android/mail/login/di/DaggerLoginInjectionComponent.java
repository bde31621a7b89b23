/*
 * Builds the login feature's object graph with Dagger: a builder collects eight required inputs,
 * checks that each one is set, and passes them to the component implementation along with new
 * LoginInjectionModule and FedCMModule instances. The component then assembles objects on demand.
 * Most accessors call the module provider methods again on every request, while four providers
 * created once in initialize cache the FedCM preference store, the time retriever, the tracker and
 * a coroutine dispatcher. Activities call inject, which fills their fields through the members
 * injectors. Other callers pull objects such as the FedCM repository or the exception reporter
 * straight from the component.
 */
package com.meltarix.portal.android.mail.login.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.TimeRetriever_Factory;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.lib.ott.OneTimeTokenProvider;
import com.meltarix.portal.android.mail.account.manager.CleanAccountData;
import com.meltarix.portal.android.mail.commons.appupdate.AppUpdateRepository;
import com.meltarix.portal.android.mail.commons.appupdate.AppUpdateViewModelFactory;
import com.meltarix.portal.android.mail.login.LoginModuleAdapter;
import com.meltarix.portal.android.mail.login.application.ReportException;
import com.meltarix.portal.android.mail.login.fedcm.data.AccessTokenProviderFactory;
import com.meltarix.portal.android.mail.login.fedcm.data.AppInstallationTime;
import com.meltarix.portal.android.mail.login.fedcm.data.FedCMDataStore;
import com.meltarix.portal.android.mail.login.fedcm.data.FedCMSharedLoginJump;
import com.meltarix.portal.android.mail.login.fedcm.data.ServiceMapping;
import com.meltarix.portal.android.mail.login.fedcm.di.FedCMModule;
import com.meltarix.portal.android.mail.login.fedcm.di.FedCMModule_BindFedCMDebugMenuFactory;
import com.meltarix.portal.android.mail.login.fedcm.di.FedCMModule_FedCmDataStoreFactory;
import com.meltarix.portal.android.mail.login.fedcm.di.FedCMModule_ProvideAppInstallationTimeFactory;
import com.meltarix.portal.android.mail.login.fedcm.di.FedCMModule_ProvideServiceMappingFactory;
import com.meltarix.portal.android.mail.login.fedcm.domain.FedCMDataCleaner;
import com.meltarix.portal.android.mail.login.fedcm.domain.FedCMDebugMenu;
import com.meltarix.portal.android.mail.login.fedcm.domain.FedCMDisplayLogic;
import com.meltarix.portal.android.mail.login.fedcm.domain.FedCMFeatureToggle;
import com.meltarix.portal.android.mail.login.fedcm.domain.FedCMRepository;
import com.meltarix.portal.android.mail.login.mainscreen.AuthenticationMainActivity;
import com.meltarix.portal.android.mail.login.mainscreen.AuthenticationMainActivityViewModelFactory;
import com.meltarix.portal.android.mail.login.mainscreen.AuthenticationMainActivity_MembersInjector;
import com.meltarix.portal.android.mail.login.utils.connection.InternetConnectionService;
import com.meltarix.portal.android.mail.login.webauthentication.WebAuthenticationActivity;
import com.meltarix.portal.android.mail.login.webauthentication.WebAuthenticationActivity_MembersInjector;
import com.meltarix.portal.android.mail.login.webauthentication.WebAuthenticationViewModelFactory;
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.OkHttpClient;

/**
 * Holds only static entry points; the private constructor stops instantiation, so callers start
 * from builder().
 */
public final class DaggerLoginInjectionComponent {
  private DaggerLoginInjectionComponent() {
  }

  /**
   * Returns a new, empty builder on each call, and every setter on it must be called before
   * build() succeeds.
   */
  public static LoginInjectionComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Collects the component's inputs. Each setter rejects null with a NullPointerException and
   * returns the same builder so calls can be chained. Calling a setter again replaces the earlier
   * value.
   */
  public static final class Builder implements LoginInjectionComponent.Builder {
    private Context context;

    private RemoteConfigsRepository remoteConfigsRepository;

    private OkHttpClient noRedirectOkHttpClient;

    private LoginModuleAdapter loginModuleAdapter;

    private ConnectionModule connectionModule;

    private FedCMFeatureToggle fedCMFeatureToggle;

    private PremiumProvisionNavigationFactory premiumProvisionNavigationFactory;

    private DispatcherComponent dispatcherComponent;

    private Builder() {
    }

    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder remoteConfigsRepository(RemoteConfigsRepository remoteConfigsRepository) {
      this.remoteConfigsRepository = Preconditions.checkNotNull(remoteConfigsRepository);
      return this;
    }

    @Override
    public Builder noRedirectOkHttpClient(OkHttpClient noRedirectOkHttpClient) {
      this.noRedirectOkHttpClient = Preconditions.checkNotNull(noRedirectOkHttpClient);
      return this;
    }

    @Override
    public Builder loginModuleAdapter(LoginModuleAdapter loginModuleAdapter) {
      this.loginModuleAdapter = Preconditions.checkNotNull(loginModuleAdapter);
      return this;
    }

    @Override
    public Builder connectionModule(ConnectionModule connectionModule) {
      this.connectionModule = Preconditions.checkNotNull(connectionModule);
      return this;
    }

    @Override
    public Builder fedCMFeatureToggle(FedCMFeatureToggle fedCMFeatureToggle) {
      this.fedCMFeatureToggle = Preconditions.checkNotNull(fedCMFeatureToggle);
      return this;
    }

    @Override
    public Builder premiumProvisionNavigationFactory(
        PremiumProvisionNavigationFactory premiumProvisionNavigationFactory) {
      this.premiumProvisionNavigationFactory = Preconditions.checkNotNull(premiumProvisionNavigationFactory);
      return this;
    }

    @Override
    public Builder dispatcherComponent(DispatcherComponent dispatcherComponent) {
      this.dispatcherComponent = Preconditions.checkNotNull(dispatcherComponent);
      return this;
    }

    @Override
    public LoginInjectionComponent build() {
      // All eight inputs are required. checkBuilderRequirement throws IllegalStateException naming
      // the missing type, so a missing setter call fails here rather than later during injection.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(remoteConfigsRepository, RemoteConfigsRepository.class);
      Preconditions.checkBuilderRequirement(noRedirectOkHttpClient, OkHttpClient.class);
      Preconditions.checkBuilderRequirement(loginModuleAdapter, LoginModuleAdapter.class);
      Preconditions.checkBuilderRequirement(connectionModule, ConnectionModule.class);
      Preconditions.checkBuilderRequirement(fedCMFeatureToggle, FedCMFeatureToggle.class);
      Preconditions.checkBuilderRequirement(premiumProvisionNavigationFactory, PremiumProvisionNavigationFactory.class);
      Preconditions.checkBuilderRequirement(dispatcherComponent, DispatcherComponent.class);
      // The two module classes are created here rather than supplied by the caller, so each built
      // component gets its own LoginInjectionModule and FedCMModule.
      return new LoginInjectionComponentImpl(new LoginInjectionModule(), connectionModule, new FedCMModule(), dispatcherComponent, context, remoteConfigsRepository, noRedirectOkHttpClient, loginModuleAdapter, fedCMFeatureToggle, premiumProvisionNavigationFactory);
    }
  }

  /**
   * The accessors without caching build a new object on each call. For example, two calls to
   * fedCMRepository() yield two separate repositories, yet both still share the DataStore, time
   * retriever and tracker held by the provider fields.
   */
  public static final class LoginInjectionComponentImpl implements LoginInjectionComponent {
    private final LoginInjectionComponentImpl loginInjectionComponentImpl = this;

    private final LoginInjectionModule loginInjectionModule;

    private final ConnectionModule connectionModule;

    private final LoginModuleAdapter loginModuleAdapter;

    private final OkHttpClient noRedirectOkHttpClient;

    private final FedCMModule fedCMModule;

    private final FedCMFeatureToggle fedCMFeatureToggle;

    private final DispatcherComponent dispatcherComponent;

    /**
     * These provider fields are assigned only in initialize, after the constructor has stored its
     * arguments, and stay null until that call returns.
     */
    Provider<Context> contextProvider;

    Provider<TimeRetriever> timeRetrieverProvider;

    Provider<Tracker> provideTrackerProvider;

    /**
     * Wrapped in DoubleCheck, so every FedCMDataStore built by this component works on one shared
     * DataStore, created lazily under a lock even when first requested from several threads.
     */
    Provider<DataStore<Preferences>> fedCmDataStoreProvider;

    Provider<CoroutineDispatcher> provideCoroutineDispatcherProvider;

    public LoginInjectionComponentImpl(LoginInjectionModule loginInjectionModuleParam,
        ConnectionModule connectionModuleParam, FedCMModule fedCMModuleParam,
        DispatcherComponent dispatcherComponentParam, Context contextParam,
        RemoteConfigsRepository remoteConfigsRepositoryParam,
        OkHttpClient noRedirectOkHttpClientParam, LoginModuleAdapter loginModuleAdapterParam,
        FedCMFeatureToggle fedCMFeatureToggleParam,
        PremiumProvisionNavigationFactory premiumProvisionNavigationFactoryParam) {
      this.loginInjectionModule = loginInjectionModuleParam;
      this.loginModuleAdapter = loginModuleAdapterParam;
      this.context = contextParam;
      this.noRedirectOkHttpClient = noRedirectOkHttpClientParam;
      this.fedCMModule = fedCMModuleParam;
      this.fedCMFeatureToggle = fedCMFeatureToggleParam;
      this.connectionModule = connectionModuleParam;
      this.dispatcherComponent = dispatcherComponentParam;
      this.remoteConfigsRepository = remoteConfigsRepositoryParam;
      // initialize runs last because it builds the caching providers from the constructor
      // arguments, and the accessor methods below read those providers.
      initialize(loginInjectionModuleParam, connectionModuleParam, fedCMModuleParam, dispatcherComponentParam, contextParam, remoteConfigsRepositoryParam, noRedirectOkHttpClientParam, loginModuleAdapterParam, fedCMFeatureToggleParam, premiumProvisionNavigationFactoryParam);

    }

    private final Context context;

    private final RemoteConfigsRepository remoteConfigsRepository;

    public AccessTokenProviderFactory accessTokenProviderFactory(
        ) {
      // Asks the module for an AccountManager on every call; whether it is the same object each
      // time is up to LoginInjectionModule.provideAccountManager, and a null result throws
      // NullPointerException.
      return new AccessTokenProviderFactory(context, LoginInjectionModule_ProvideAccountManagerFactory.provideAccountManager(loginInjectionModule));
    }

    public OneTimeTokenProvider oneTimeTokenProvider() {
      // Hands the client supplied as noRedirectOkHttpClient to the module, so the token provider
      // is built on that client rather than a default one.
      return LoginInjectionModule_ProvideOneTimeTokenProviderFactory.provideOneTimeTokenProvider(loginInjectionModule, noRedirectOkHttpClient);
    }

    public ServiceMapping serviceMapping() {
      return FedCMModule_ProvideServiceMappingFactory.provideServiceMapping(fedCMModule, context);
    }

    public FedCMSharedLoginJump fedCMSharedLoginJump() {
      // Builds a fresh chain on each call: a new AccessTokenProviderFactory, token provider and
      // service mapping are created for every FedCMSharedLoginJump.
      return new FedCMSharedLoginJump(accessTokenProviderFactory(), oneTimeTokenProvider(), loginModuleAdapter, serviceMapping());
    }

    public AppInstallationTime appInstallationTime() {
      return FedCMModule_ProvideAppInstallationTimeFactory.provideAppInstallationTime(fedCMModule, context);
    }

    public FedCMDataStore fedCMDataStore() {
      // Creates a new wrapper on each call, but every wrapper gets the single DataStore cached by
      // fedCmDataStoreProvider.
      return new FedCMDataStore(fedCmDataStoreProvider.get());
    }

    public FedCMDisplayLogic fedCMDisplayLogic() {
      // The installation time and store are fetched again per call, while the TimeRetriever comes
      // from the cached SingleCheck provider and is normally shared by all display logic objects.
      return new FedCMDisplayLogic(appInstallationTime(), fedCMDataStore(), timeRetrieverProvider.get());
    }

    public FedCMDataCleaner fedCMDataCleaner() {
      // Gets its own FedCMDataStore wrapper, which still points at the shared DataStore used by
      // the display logic and the debug menu.
      return new FedCMDataCleaner(LoginInjectionModule_ProvideAccountManagerFactory.provideAccountManager(loginInjectionModule), fedCMDataStore());
    }

    public WebAuthenticationViewModelFactory webAuthenticationViewModelFactory() {
      // The authorization code grant handler is requested from the module on each call, so each
      // view model factory receives whatever that module method returns at that moment.
      return new WebAuthenticationViewModelFactory(context, loginModuleAdapter, LoginInjectionModule_ProvideAuthorizationCodeGrantHandlerFactory.provideAuthorizationCodeGrantHandler(loginInjectionModule));
    }

    public InternetConnectionService internetConnectionService() {
      // The ConnectivityManager is obtained from the same ConnectionModule first and then handed
      // to that module's connection-service method; both steps run on every call.
      return ConnectionModule_ProvideConnectionServiceFactory.provideConnectionService(connectionModule, ConnectionModule_ProvideConnectivityManagerFactory.provideConnectivityManager(connectionModule));
    }

    public AuthenticationMainActivityViewModelFactory authenticationMainActivityViewModelFactory(
        ) {
      // dispatcherComponent.ioDispatcher() is read on each call, and checkNotNullFromComponent
      // throws NullPointerException if the parent component returns null. The tracker comes from
      // the cached provider and is the same one given to the FedCM repository and the update
      // repository.
      return new AuthenticationMainActivityViewModelFactory(provideTrackerProvider.get(), context, LoginInjectionModule_ProvideAccountManagerFactory.provideAccountManager(loginInjectionModule), loginModuleAdapter, internetConnectionService(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
    }

    public AppUpdateManager appUpdateManager() {
      // Calls the module with the context stored by the constructor; whether repeated calls return
      // one manager is decided by the module method.
      return LoginInjectionModule_ProvideAppUpdateManagerFactory.provideAppUpdateManager(loginInjectionModule, context);
    }

    public AppUpdateRepository appUpdateRepository() {
      // Uses the module's cached dispatcher, not the DispatcherComponent's ioDispatcher that the
      // main activity view model factory receives.
      return new AppUpdateRepository(appUpdateManager(), provideCoroutineDispatcherProvider.get(), provideTrackerProvider.get());
    }

    public AppUpdateViewModelFactory appUpdateViewModelFactory() {
      // Passes the remote config repository exactly as supplied to the builder, while the
      // AppUpdateRepository argument is rebuilt on each call.
      return LoginInjectionModule_ProvidesAppUpdateViewModelFactoryFactory.providesAppUpdateViewModelFactory(loginInjectionModule, remoteConfigsRepository, appUpdateRepository());
    }

    private void initialize(final LoginInjectionModule loginInjectionModuleParam,
        final ConnectionModule connectionModuleParam, final FedCMModule fedCMModuleParam,
        final DispatcherComponent dispatcherComponentParam, final Context contextParam,
        final RemoteConfigsRepository remoteConfigsRepositoryParam,
        final OkHttpClient noRedirectOkHttpClientParam,
        final LoginModuleAdapter loginModuleAdapterParam,
        final FedCMFeatureToggle fedCMFeatureToggleParam,
        final PremiumProvisionNavigationFactory premiumProvisionNavigationFactoryParam) {
      // contextProvider must exist before the FedCM store provider, because that factory reads the
      // context from it when the store is first requested.
      this.contextProvider = InstanceFactory.create(contextParam);
      // DoubleCheck creates the DataStore at most once per component, on the first get(), and
      // returns that instance afterwards.
      this.fedCmDataStoreProvider = DoubleCheck.provider(FedCMModule_FedCmDataStoreFactory.create(fedCMModuleParam, contextProvider));
      // SingleCheck caches the first value without locking, so concurrent first calls may create
      // more than one instance, but later calls return the cached one.
      this.timeRetrieverProvider = SingleCheck.provider(TimeRetriever_Factory.create());
      this.provideTrackerProvider = SingleCheck.provider(LoginInjectionModule_ProvideTrackerFactory.create(loginInjectionModuleParam));
      this.provideCoroutineDispatcherProvider = SingleCheck.provider(LoginInjectionModule_ProvideCoroutineDispatcherFactory.create(loginInjectionModuleParam));
    }

    @Override
    public ReportException getReportException() {
      // Built anew on each call from the module and the adapter; web activity injection uses this
      // same method for its field.
      return LoginInjectionModule_ProvideReportExceptionFactory.provideReportException(loginInjectionModule, loginModuleAdapter);
    }

    @Override
    public FedCMRepository fedCMRepository() {
      // Each call assembles a full new object chain: login jump, display logic and account manager
      // request. Only the tracker, time retriever and DataStore underneath are shared between
      // repositories.
      return new FedCMRepository(fedCMSharedLoginJump(), fedCMDisplayLogic(), LoginInjectionModule_ProvideAccountManagerFactory.provideAccountManager(loginInjectionModule), fedCMFeatureToggle, provideTrackerProvider.get());
    }

    @Override
    public FedCMDebugMenu getFedCMDEbugMenu() {
      // Works on the same underlying DataStore that FedCMDisplayLogic and FedCMDataCleaner use,
      // through a new wrapper per call.
      return new FedCMDebugMenu(fedCMDataStore());
    }

    @Override
    public CleanAccountData getFedCMDataCleaner() {
      // Hands a fresh FedCMDataCleaner to the module's bind method, which returns it typed as
      // CleanAccountData.
      return FedCMModule_BindFedCMDebugMenuFactory.bindFedCMDebugMenu(fedCMModule, fedCMDataCleaner());
    }

    @Override
    public void inject(WebAuthenticationActivity targetClass) {
      // Fills the activity's fields in place, so the instance returned by the helper is not needed
      // here.
      injectWebAuthenticationActivity(targetClass);
    }

    @Override
    public void inject(AuthenticationMainActivity targetClass) {
      injectAuthenticationMainActivity(targetClass);
    }

    private WebAuthenticationActivity injectWebAuthenticationActivity(
        WebAuthenticationActivity instance) {
      // Every value is requested again for each activity, so two injected activities do not share
      // view model factories or launchers unless the module methods return shared objects.
      WebAuthenticationActivity_MembersInjector.injectFactory(instance, webAuthenticationViewModelFactory());
      WebAuthenticationActivity_MembersInjector.injectCustomTabsLauncher(instance, LoginInjectionModule_ProvideCustomTabsLauncherFactory.provideCustomTabsLauncher(loginInjectionModule));
      WebAuthenticationActivity_MembersInjector.injectLoginModuleAdapter(instance, loginModuleAdapter);
      WebAuthenticationActivity_MembersInjector.injectReportException(instance, getReportException());
      WebAuthenticationActivity_MembersInjector.injectAccountManager(instance, LoginInjectionModule_ProvideAccountManagerFactory.provideAccountManager(loginInjectionModule));
      return instance;
    }

    private AuthenticationMainActivity injectAuthenticationMainActivity(
        AuthenticationMainActivity instance) {
      AuthenticationMainActivity_MembersInjector.injectLoginModuleAdapter(instance, loginModuleAdapter);
      // The view model factory reads ioDispatcher from the parent component at this point, so the
      // DispatcherComponent must already be able to supply it when the activity is injected.
      AuthenticationMainActivity_MembersInjector.injectViewModelFactory(instance, authenticationMainActivityViewModelFactory());
      AuthenticationMainActivity_MembersInjector.injectCustomTabsLauncher(instance, LoginInjectionModule_ProvideCustomTabsLauncherFactory.provideCustomTabsLauncher(loginInjectionModule));
      AuthenticationMainActivity_MembersInjector.injectAppUpdateManager(instance, appUpdateManager());
      // appUpdateViewModelFactory() calls appUpdateManager() again while building its repository,
      // so the module's update-manager method runs twice for one activity.
      AuthenticationMainActivity_MembersInjector.injectAppUpdateViewModelFactory(instance, appUpdateViewModelFactory());
      return instance;
    }
  }
}
