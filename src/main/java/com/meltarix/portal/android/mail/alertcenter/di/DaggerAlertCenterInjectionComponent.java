/*
 * Builds and wires the alert center's object graph. factory() returns a Factory whose create()
 * null-checks six inputs (Context, OkHttpClient, AccountManager, AnaGeneralResolver, AnaDispatcher
 * and the module) and constructs AlertCenterInjectionComponentImpl. That constructor stores the
 * values that are injected directly and calls initialize, which chains the per-binding factories
 * into providers. The database, module adapter, repository and tracker are memoized with
 * DoubleCheck, TimeRetriever with SingleCheck, and the rest create fresh objects on each get().
 * The inject methods then copy values from these providers into the activities and the view model
 * factory.
 */
package com.meltarix.portal.android.mail.alertcenter.di;

import android.content.Context;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.TimeRetriever_Factory;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.alertcenter.AlertCenterModuleAdapter;
import com.meltarix.portal.android.mail.alertcenter.config.AlertCenterFixedConfig;
import com.meltarix.portal.android.mail.alertcenter.config.AlertCenterFixedConfig_Factory;
import com.meltarix.portal.android.mail.alertcenter.data.local.room.AlertCenterDatabase;
import com.meltarix.portal.android.mail.alertcenter.data.network.AlertCenterCommunicator;
import com.meltarix.portal.android.mail.alertcenter.data.network.AlertCenterCommunicator_Factory;
import com.meltarix.portal.android.mail.alertcenter.data.network.AlertCenterNetworkCommunicatorProvider;
import com.meltarix.portal.android.mail.alertcenter.data.network.AlertCenterNetworkCommunicatorProvider_Factory;
import com.meltarix.portal.android.mail.alertcenter.repository.AlertCenterRepository;
import com.meltarix.portal.android.mail.alertcenter.tracking.AlertCenterTracker;
import com.meltarix.portal.android.mail.alertcenter.ui.account_notification.AccountNotificationScreenViewModelFactory;
import com.meltarix.portal.android.mail.alertcenter.ui.account_notification.AccountNotificationScreenViewModelFactory_MembersInjector;
import com.meltarix.portal.android.mail.alertcenter.ui.account_notification.AppUpdateNotificationProvider;
import com.meltarix.portal.android.mail.alertcenter.ui.account_notification.AppUpdateNotificationProvider_Factory;
import com.meltarix.portal.android.mail.alertcenter.ui.activity.AlertCenterAccountNotificationsActivity;
import com.meltarix.portal.android.mail.alertcenter.ui.activity.AlertCenterAccountNotificationsActivity_MembersInjector;
import com.meltarix.portal.android.mail.alertcenter.ui.upp.UppActivity;
import com.meltarix.portal.android.mail.alertcenter.ui.upp.UppActivity_MembersInjector;
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher;
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import okhttp3.OkHttpClient;

public final class DaggerAlertCenterInjectionComponent {
  private DaggerAlertCenterInjectionComponent() {
  }

  public static AlertCenterInjectionComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Holds no state; each create() call yields an independent component with its own scoped single
   * instances.
   */
  public static final class Factory implements AlertCenterInjectionComponent.Factory {
    private Factory() {
    }

    @Override
    public AlertCenterInjectionComponent create(Context context, OkHttpClient client,
        AccountManager accountManager, AnaGeneralResolver anaGeneralResolver,
        AnaDispatcher anaDispatcher, AlertCenterInjectionModule alertCenterInjectionModule) {
      // All six arguments are required; a null one throws here, before any provider is built.
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(client);
      Preconditions.checkNotNull(accountManager);
      Preconditions.checkNotNull(anaGeneralResolver);
      Preconditions.checkNotNull(anaDispatcher);
      Preconditions.checkNotNull(alertCenterInjectionModule);
      return new AlertCenterInjectionComponentImpl(alertCenterInjectionModule, context, client, accountManager, anaGeneralResolver, anaDispatcher);
    }
  }

  /**
   * Holds every provider for one component instance. Scoped bindings live as long as this object,
   * so two components built from the factory do not share a repository or database.
   */
  public static final class AlertCenterInjectionComponentImpl implements AlertCenterInjectionComponent {
    private final AlertCenterInjectionComponentImpl alertCenterInjectionComponentImpl;

    /**
     * Unscoped: each get() makes a new AlertCenterCommunicator over a new
     * AlertCenterNetworkCommunicatorProvider.
     */
    Provider<AlertCenterCommunicator> alertCenterCommunicatorProvider;

    /**
     * Stored directly rather than as providers, because the inject methods pass them through
     * unchanged.
     */
    private final AnaDispatcher anaDispatcher;

    private final AccountManager accountManager;

    private final AnaGeneralResolver anaGeneralResolver;

    Provider<AlertCenterDatabase> provideAlertCenterDatabaseBindingProvider;

    Provider<AlertCenterModuleAdapter> getModuleAdapterProvider;

    Provider<AlertCenterFixedConfig> alertCenterFixedConfigProvider;

    Provider<AppUpdateNotificationProvider> appUpdateNotificationProvider;

    /**
     * Wrapped in DoubleCheck in initialize: the first get() builds the repository and its
     * collaborators, and later calls return the same instance.
     */
    Provider<AlertCenterRepository> provideAlertCenterRepositoryBindingProvider;

    Provider<Tracker> provideTrackerProvider;

    /**
     * SingleCheck caches the TimeRetriever but, unlike DoubleCheck, does not lock, so concurrent
     * first calls may build more than one.
     */
    Provider<TimeRetriever> timeRetrieverProvider;

    Provider<NetworkCommunicatorProvider> provideAlertCenterNetworkCommunicatorProvider;

    Provider<OkHttpClient> clientProvider;

    Provider<Context> contextProvider;

    Provider<AccountManager> accountManagerProvider;

    Provider<AlertCenterNetworkCommunicatorProvider> alertCenterNetworkCommunicatorProvider;

    public AlertCenterInjectionComponentImpl(AlertCenterInjectionModule alertCenterInjectionModuleParam,
        Context contextParam, OkHttpClient clientParam, AccountManager accountManagerParam,
        AnaGeneralResolver anaGeneralResolverParam, AnaDispatcher anaDispatcherParam) {
      this.alertCenterInjectionComponentImpl = this;
      this.anaDispatcher = anaDispatcherParam;
      this.accountManager = accountManagerParam;
      this.anaGeneralResolver = anaGeneralResolverParam;
      // initialize must run in the constructor: every provider field is null until it does, and
      // all the public methods read them.
      initialize(alertCenterInjectionModuleParam, contextParam, clientParam, accountManagerParam, anaGeneralResolverParam, anaDispatcherParam);
    }

    @Override
    public AlertCenterRepository provideAlertCenterRepository() {
      // Returns the shared, memoized repository; repeated calls give the same object.
      return provideAlertCenterRepositoryBindingProvider.get();
    }

    public AlertCenterTracker alertCenterTracker() {
      // Makes a new AlertCenterTracker on each call, but it wraps the shared Tracker and the
      // cached TimeRetriever.
      return new AlertCenterTracker(provideTrackerProvider.get(), timeRetrieverProvider.get());
    }

    @Override
    public void inject(AlertCenterAccountNotificationsActivity alertCenterAccountNotificationsActivity) {
      injectAlertCenterAccountNotificationsActivity(alertCenterAccountNotificationsActivity);
    }

    @Override
    public void inject(AccountNotificationScreenViewModelFactory accountNotificationScreenViewModelFactory) {
      injectAccountNotificationScreenViewModelFactory(accountNotificationScreenViewModelFactory);
    }

    @Override
    public void inject(UppActivity uppActivity) {
      injectUppActivity(uppActivity);
    }

    /**
     * Order matters here. Each factory's create() captures the provider fields passed to it, so a
     * provider must be assigned before any line that uses it. Moving the contextProvider
     * assignment below the AlertCenterNetworkCommunicatorProvider_Factory line would leave that
     * factory holding null.
     */
    private void initialize(final AlertCenterInjectionModule alertCenterInjectionModuleParam,
        final Context contextParam, final OkHttpClient clientParam,
        final AccountManager accountManagerParam, final AnaGeneralResolver anaGeneralResolverParam,
        final AnaDispatcher anaDispatcherParam) {
      this.provideAlertCenterNetworkCommunicatorProvider = AlertCenterInjectionModule_ProvideAlertCenterNetworkCommunicatorProviderFactory.create(alertCenterInjectionModuleParam);
      this.clientProvider = InstanceFactory.create(clientParam);
      this.contextProvider = InstanceFactory.create(contextParam);
      // Network stack: the module's NetworkCommunicatorProvider, the client and the context feed
      // AlertCenterNetworkCommunicatorProvider, which in turn backs AlertCenterCommunicator.
      this.alertCenterNetworkCommunicatorProvider = AlertCenterNetworkCommunicatorProvider_Factory.create(provideAlertCenterNetworkCommunicatorProvider, clientProvider, contextProvider);
      this.alertCenterCommunicatorProvider = AlertCenterCommunicator_Factory.create(alertCenterNetworkCommunicatorProvider);
      // One database per component, built lazily on the first get().
      this.provideAlertCenterDatabaseBindingProvider = DoubleCheck.provider(AlertCenterInjectionModule_ProvideAlertCenterDatabaseBindingFactory.create(alertCenterInjectionModuleParam, contextProvider));
      this.getModuleAdapterProvider = DoubleCheck.provider(AlertCenterInjectionModule_GetModuleAdapterFactory.create(alertCenterInjectionModuleParam));
      this.accountManagerProvider = InstanceFactory.create(accountManagerParam);
      // Neither the config nor the notification provider is scoped. In this component both are
      // read only when the repository is built, and that happens once.
      this.alertCenterFixedConfigProvider = AlertCenterFixedConfig_Factory.create(contextProvider, accountManagerProvider);
      this.appUpdateNotificationProvider = AppUpdateNotificationProvider_Factory.create(contextProvider);
      // The repository receives all five collaborator providers assigned above; because of
      // DoubleCheck they are resolved only on the first repository get().
      this.provideAlertCenterRepositoryBindingProvider = DoubleCheck.provider(AlertCenterInjectionModule_ProvideAlertCenterRepositoryBindingFactory.create(alertCenterInjectionModuleParam, alertCenterCommunicatorProvider, provideAlertCenterDatabaseBindingProvider, getModuleAdapterProvider, alertCenterFixedConfigProvider, appUpdateNotificationProvider));
      this.provideTrackerProvider = DoubleCheck.provider(AlertCenterInjectionModule_ProvideTrackerFactory.create(alertCenterInjectionModuleParam));
      // TimeRetriever_Factory needs no inputs; SingleCheck keeps the first instance.
      this.timeRetrieverProvider = SingleCheck.provider(TimeRetriever_Factory.create());
    }

    private AlertCenterAccountNotificationsActivity injectAlertCenterAccountNotificationsActivity(
        AlertCenterAccountNotificationsActivity instance) {
      // The activity receives only the dispatcher; nothing else is built for it.
      AlertCenterAccountNotificationsActivity_MembersInjector.injectAnaDispatcher(instance, anaDispatcher);
      return instance;
    }

    private AccountNotificationScreenViewModelFactory injectAccountNotificationScreenViewModelFactory(
        AccountNotificationScreenViewModelFactory instance) {
      // Each inject call resolves the shared repository but a fresh AlertCenterTracker.
      // AccountManager and AnaGeneralResolver are the same objects passed to the component
      // factory.
      AccountNotificationScreenViewModelFactory_MembersInjector.injectAlertCenterRepository(instance, provideAlertCenterRepositoryBindingProvider.get());
      AccountNotificationScreenViewModelFactory_MembersInjector.injectAlertCenterTracker(instance, alertCenterTracker());
      AccountNotificationScreenViewModelFactory_MembersInjector.injectAccountManager(instance, accountManager);
      AccountNotificationScreenViewModelFactory_MembersInjector.injectAnaGeneralResolver(instance, anaGeneralResolver);
      return instance;
    }

    private UppActivity injectUppActivity(UppActivity instance) {
      // The first inject triggers creation of the DoubleCheck-cached adapter; later injections
      // reuse it.
      UppActivity_MembersInjector.injectAlertCenterModuleAdapter(instance, getModuleAdapterProvider.get());
      return instance;
    }
  }
}
