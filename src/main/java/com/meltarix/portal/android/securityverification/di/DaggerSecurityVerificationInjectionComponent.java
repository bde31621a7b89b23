/*
 * Assembles the security verification object graph for Dagger. A nested Factory checks and takes a
 * SecurityVerificationInjectionModule and a RemoteConfigsRepository, and the component turns them
 * into providers in initialize. Long-lived pieces such as the adapter, account manager, tracker,
 * dispatcher, context, push subscriber, database and time retriever are wrapped so repeated gets
 * reuse one value. Use cases, the notification repository, the notification manager and the view
 * model factory are rebuilt on each call from those shared pieces. inject fills a
 * SecurityVerificationActivity's view model factory and module adapter.
 */
package com.meltarix.portal.android.securityverification.di;

import android.content.Context;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.TimeRetriever_Factory;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.commons.util.Android15ActivityOptionsProvider;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.android.securityverification.SecurityVerificationModuleAdapter;
import com.meltarix.portal.android.securityverification.confirmation.domain.metadata.LoadConfirmationMetadataUseCase;
import com.meltarix.portal.android.securityverification.notification.SecurityNotificationManager;
import com.meltarix.portal.android.securityverification.notification.data.SecurityNotificationRepository;
import com.meltarix.portal.android.securityverification.notification.data.persistence.SecurityNotificationDatabase;
import com.meltarix.portal.android.securityverification.subscriber.SecurityNotificationCapability;
import com.meltarix.portal.android.securityverification.subscriber.SecurityNotificationCapability_Factory;
import com.meltarix.portal.android.securityverification.subscriber.SecurityPushSubscriber;
import com.meltarix.portal.android.securityverification.ui.SecurityVerificationActivity;
import com.meltarix.portal.android.securityverification.ui.SecurityVerificationActivity_MembersInjector;
import com.meltarix.portal.android.securityverification.ui.SecurityVerificationViewModelFactory;
import com.meltarix.portal.android.securityverification.unverifiedlogin.GetObligationFromAllSourcesUseCase;
import com.meltarix.portal.android.securityverification.unverifiedlogin.GetObligationFromRequestOrNotificationUseCase;
import com.meltarix.portal.android.securityverification.unverifiedlogin.GetObligationWithRetriesUseCase;
import com.meltarix.portal.android.securityverification.unverifiedlogin.RequestUnverifiedLoginObligationUseCase;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DaggerSecurityVerificationInjectionComponent {
  private DaggerSecurityVerificationInjectionComponent() {
  }

  /**
   * Each create call on the returned Factory builds a separate component with its own cached
   * providers, so singletons are per component, not per process.
   */
  public static SecurityVerificationInjectionComponent.Factory factory() {
    return new Factory();
  }

  public static final class Factory implements SecurityVerificationInjectionComponent.Factory {
    private Factory() {
    }

    @Override
    public SecurityVerificationInjectionComponent create(
        SecurityVerificationInjectionModule securityVerificationInjectionModule,
        RemoteConfigsRepository remoteConfigsRepository) {
      // Both arguments are checked before construction, so null fails here with
      // NullPointerException instead of later, when a provider first runs.
      Preconditions.checkNotNull(securityVerificationInjectionModule);
      Preconditions.checkNotNull(remoteConfigsRepository);
      return new SecurityVerificationInjectionComponentImpl(securityVerificationInjectionModule, remoteConfigsRepository);
    }
  }

  public static final class SecurityVerificationInjectionComponentImpl implements SecurityVerificationInjectionComponent {
    private final SecurityVerificationInjectionComponentImpl securityVerificationInjectionComponentImpl = this;

    private final SecurityVerificationInjectionModule securityVerificationInjectionModule;

    /**
     * The raw repository feeds the methods that pass it straight to constructors; the same object
     * is also wrapped as remoteConfigsRepositoryProvider for the push subscriber factory, which
     * takes providers.
     */
    private final RemoteConfigsRepository remoteConfigsRepository;

    /**
     * The provider fields below are assigned only in initialize, which the constructor runs, so
     * they are non-null once construction finishes.
     */
    Provider<SecurityVerificationModuleAdapter> provideSecurityVerificationModuleAdapterProvider;

    Provider<AccountManager> provideAccountManagerProvider;

    Provider<Tracker> provideTrackerProvider;

    Provider<CoroutineDispatcher> backgroundDispatcherProvider;

    Provider<Context> provideAppContextProvider;

    Provider<SecurityNotificationCapability> securityNotificationCapabilityProvider;

    Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

    Provider<SecurityPushSubscriber> provideSecurityPushSubscriberProvider;

    Provider<SecurityNotificationDatabase> provideSecurityNotificationDatabaseProvider;

    Provider<TimeRetriever> timeRetrieverProvider;

    Provider<Android15ActivityOptionsProvider> provideAndroid15OptionsProvider;

    public SecurityVerificationInjectionComponentImpl(
        SecurityVerificationInjectionModule securityVerificationInjectionModuleParam,
        RemoteConfigsRepository remoteConfigsRepositoryParam) {
      this.securityVerificationInjectionModule = securityVerificationInjectionModuleParam;
      this.remoteConfigsRepository = remoteConfigsRepositoryParam;

      // initialize only wraps factories and calls none of them, so no module method runs until a
      // binding is first requested.
      initialize(securityVerificationInjectionModuleParam, remoteConfigsRepositoryParam);

    }

    /**
     * Builds a new use case on every call from the cached adapter, tracker and dispatcher;
     * securityVerificationViewModelFactory calls it for each view model factory.
     */
    public LoadConfirmationMetadataUseCase loadConfirmationMetadataUseCase() {
      return new LoadConfirmationMetadataUseCase(provideSecurityVerificationModuleAdapterProvider.get(), provideTrackerProvider.get(), backgroundDispatcherProvider.get());
    }

    /**
     * Goes to the module's static method with the module, cached adapter, raw repository and
     * dispatcher; nothing is cached, so each call reaches the module again.
     */
    public RequestUnverifiedLoginObligationUseCase requestUnverifiedLoginObligationUseCase() {
      return SecurityVerificationInjectionModule_ProvideUnverifiedLoginTargetAccountBrandsFactory.provideUnverifiedLoginTargetAccountBrands(securityVerificationInjectionModule, provideSecurityVerificationModuleAdapterProvider.get(), remoteConfigsRepository, backgroundDispatcherProvider.get());
    }

    /**
     * The adapter, account manager, tracker and dispatcher are shared singletons, but the
     * notification manager, metadata use case and obligation use case are built anew for every
     * view model factory.
     */
    public SecurityVerificationViewModelFactory securityVerificationViewModelFactory() {
      return new SecurityVerificationViewModelFactory(provideSecurityVerificationModuleAdapterProvider.get(), provideAccountManagerProvider.get(), provideTrackerProvider.get(), provideSecurityNotificationManager(), loadConfirmationMetadataUseCase(), requestUnverifiedLoginObligationUseCase(), remoteConfigsRepository, backgroundDispatcherProvider.get());
    }

    /**
     * A new repository per call, yet all of them sit on the single DoubleCheck-held database and
     * the cached time retriever.
     */
    public SecurityNotificationRepository securityNotificationRepository() {
      return new SecurityNotificationRepository(provideSecurityNotificationDatabaseProvider.get(), timeRetrieverProvider.get());
    }

    public GetObligationFromRequestOrNotificationUseCase getObligationFromRequestOrNotificationUseCase() {
      return new GetObligationFromRequestOrNotificationUseCase(requestUnverifiedLoginObligationUseCase(), securityNotificationRepository(), timeRetrieverProvider.get(), remoteConfigsRepository);
    }

    public GetObligationWithRetriesUseCase getObligationWithRetriesUseCase() {
      // The obligation chain from provideGetObligationFromAllSourcesUseCase down through this
      // method, getObligationFromRequestOrNotificationUseCase and
      // requestUnverifiedLoginObligationUseCase is rebuilt in full on every top-level call.
      return SecurityVerificationInjectionModule_ProvideRequestObligationWithRetriesUseCaseFactory.provideRequestObligationWithRetriesUseCase(securityVerificationInjectionModule, getObligationFromRequestOrNotificationUseCase(), remoteConfigsRepository);
    }

    @SuppressWarnings("unchecked")
    private void initialize(
        final SecurityVerificationInjectionModule securityVerificationInjectionModuleParam,
        final RemoteConfigsRepository remoteConfigsRepositoryParam) {
      // SingleCheck keeps the first value the module returns and hands it back afterwards, but it
      // does not lock, so concurrent first calls may reach the module more than once.
      this.provideSecurityVerificationModuleAdapterProvider = SingleCheck.provider(SecurityVerificationInjectionModule_ProvideSecurityVerificationModuleAdapterFactory.create(securityVerificationInjectionModuleParam));
      this.provideAccountManagerProvider = SingleCheck.provider(SecurityVerificationInjectionModule_ProvideAccountManagerFactory.create(securityVerificationInjectionModuleParam));
      this.provideTrackerProvider = SingleCheck.provider(SecurityVerificationInjectionModule_ProvideTrackerFactory.create(securityVerificationInjectionModuleParam));
      this.backgroundDispatcherProvider = SingleCheck.provider(SecurityVerificationInjectionModule_BackgroundDispatcherFactory.create(securityVerificationInjectionModuleParam));
      this.provideAppContextProvider = SingleCheck.provider(SecurityVerificationInjectionModule_ProvideAppContextFactory.create(securityVerificationInjectionModuleParam));
      // Must come after provideAppContextProvider is assigned, because the field's current value
      // is captured; it is left unwrapped, so each get makes a new capability.
      this.securityNotificationCapabilityProvider = SecurityNotificationCapability_Factory.create(provideAppContextProvider);
      // Wraps the already checked repository as a provider that returns that same object every
      // time.
      this.remoteConfigsRepositoryProvider = InstanceFactory.create(remoteConfigsRepositoryParam);
      this.provideSecurityPushSubscriberProvider = SingleCheck.provider(SecurityVerificationInjectionModule_ProvideSecurityPushSubscriberFactory.create(securityVerificationInjectionModuleParam, securityNotificationCapabilityProvider, remoteConfigsRepositoryProvider));
      // Only the database uses DoubleCheck, which locks so that the module creates it at most once
      // even under concurrent first access.
      this.provideSecurityNotificationDatabaseProvider = DoubleCheck.provider(SecurityVerificationInjectionModule_ProvideSecurityNotificationDatabaseFactory.create(securityVerificationInjectionModuleParam, provideAppContextProvider));
      this.timeRetrieverProvider = SingleCheck.provider(TimeRetriever_Factory.create());
      this.provideAndroid15OptionsProvider = SingleCheck.provider(SecurityVerificationInjectionModule_ProvideAndroid15OptionsProviderFactory.create(securityVerificationInjectionModuleParam));
    }

    @Override
    public void inject(SecurityVerificationActivity activity) {
      // Must run before the activity reads its injected members; each call builds a fresh view
      // model factory for that activity.
      injectSecurityVerificationActivity(activity);
    }

    @Override
    public SecurityVerificationModuleAdapter provideSecurityModuleAdapter() {
      return provideSecurityVerificationModuleAdapterProvider.get();
    }

    @Override
    public SecurityPushSubscriber provideSecurityPushSubscriber() {
      return provideSecurityPushSubscriberProvider.get();
    }

    /**
     * Uncached: each call builds a new use case and the whole obligation chain beneath it, sharing
     * only the singleton-backed dependencies.
     */
    @Override
    public GetObligationFromAllSourcesUseCase provideGetObligationFromAllSourcesUseCase() {
      return new GetObligationFromAllSourcesUseCase(provideAccountManagerProvider.get(), getObligationWithRetriesUseCase());
    }

    @Override
    public SecurityNotificationManager provideSecurityNotificationManager() {
      // Each call asks the module again with a fresh SecurityNotificationRepository, so separate
      // managers share the database and time retriever but not the repository object.
      return SecurityVerificationInjectionModule_ProvideSecurityNotificationManagerFactory.provideSecurityNotificationManager(securityVerificationInjectionModule, provideAppContextProvider.get(), provideAccountManagerProvider.get(), provideTrackerProvider.get(), securityNotificationRepository(), provideAndroid15OptionsProvider.get());
    }

    private SecurityVerificationActivity injectSecurityVerificationActivity(
        SecurityVerificationActivity instance) {
      SecurityVerificationActivity_MembersInjector.injectViewModelFactory(instance, securityVerificationViewModelFactory());
      SecurityVerificationActivity_MembersInjector.injectModuleAdapter(instance, provideSecurityVerificationModuleAdapterProvider.get());
      return instance;
    }
  }
}
