/*
 * Builds SecurityVerificationViewModelFactory from eight providers: module adapter, account
 * manager, tracker, notification manager, confirmation metadata use case, unverified login use
 * case, remote config repository and coroutine dispatcher. create only stores the providers. get()
 * resolves all eight, left to right in constructor order, and newInstance calls the constructor,
 * so each get() returns a new view model factory.
 */
package com.meltarix.portal.android.securityverification.ui;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.android.securityverification.SecurityVerificationModuleAdapter;
import com.meltarix.portal.android.securityverification.confirmation.domain.metadata.LoadConfirmationMetadataUseCase;
import com.meltarix.portal.android.securityverification.notification.SecurityNotificationManager;
import com.meltarix.portal.android.securityverification.unverifiedlogin.RequestUnverifiedLoginObligationUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SecurityVerificationViewModelFactory_Factory implements Factory<SecurityVerificationViewModelFactory> {
  private final Provider<SecurityVerificationModuleAdapter> moduleAdapterProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<Tracker> trackerProvider;

  /**
   * Supplies the SecurityNotificationManager. If that manager comes from
   * SecurityNotificationManager_Factory, each resolution here builds a new manager with its own
   * five dependencies.
   */
  private final Provider<SecurityNotificationManager> securityNotificationManagerProvider;

  private final Provider<LoadConfirmationMetadataUseCase> loadConfirmationMetadataUseCaseProvider;

  /**
   * Yields a RequestUnverifiedLoginObligationUseCase, which newInstance receives under the
   * parameter name unverifiedLoginUseCase.
   */
  private final Provider<RequestUnverifiedLoginObligationUseCase> unverifiedLoginUseCaseProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  /**
   * Supplies a kotlinx.coroutines CoroutineDispatcher, unlike the kotlin.coroutines
   * CoroutineContext used by SecurityPushSubscriber_Factory.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Private, so create is the only public way to wire the providers. None of them is queried until
   * get() runs.
   */
  private SecurityVerificationViewModelFactory_Factory(
      Provider<SecurityVerificationModuleAdapter> moduleAdapterProvider,
      Provider<AccountManager> accountManagerProvider, Provider<Tracker> trackerProvider,
      Provider<SecurityNotificationManager> securityNotificationManagerProvider,
      Provider<LoadConfirmationMetadataUseCase> loadConfirmationMetadataUseCaseProvider,
      Provider<RequestUnverifiedLoginObligationUseCase> unverifiedLoginUseCaseProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.moduleAdapterProvider = moduleAdapterProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.trackerProvider = trackerProvider;
    this.securityNotificationManagerProvider = securityNotificationManagerProvider;
    this.loadConfirmationMetadataUseCaseProvider = loadConfirmationMetadataUseCaseProvider;
    this.unverifiedLoginUseCaseProvider = unverifiedLoginUseCaseProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SecurityVerificationViewModelFactory get() {
    // Each call queries all eight providers once, in the order of newInstance's parameters, before
    // anything is constructed. If any provider throws, construction stops and no view model
    // factory is returned.
    return newInstance(moduleAdapterProvider.get(), accountManagerProvider.get(), trackerProvider.get(), securityNotificationManagerProvider.get(), loadConfirmationMetadataUseCaseProvider.get(), unverifiedLoginUseCaseProvider.get(), remoteConfigsRepositoryProvider.get(), dispatcherProvider.get());
  }

  /**
   * Takes the same eight providers as the constructor, in the same order, and returns a new
   * factory each time it is called.
   */
  public static SecurityVerificationViewModelFactory_Factory create(
      Provider<SecurityVerificationModuleAdapter> moduleAdapterProvider,
      Provider<AccountManager> accountManagerProvider, Provider<Tracker> trackerProvider,
      Provider<SecurityNotificationManager> securityNotificationManagerProvider,
      Provider<LoadConfirmationMetadataUseCase> loadConfirmationMetadataUseCaseProvider,
      Provider<RequestUnverifiedLoginObligationUseCase> unverifiedLoginUseCaseProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new SecurityVerificationViewModelFactory_Factory(moduleAdapterProvider, accountManagerProvider, trackerProvider, securityNotificationManagerProvider, loadConfirmationMetadataUseCaseProvider, unverifiedLoginUseCaseProvider, remoteConfigsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Callers that already hold the dependencies can build the view model factory directly. The
   * order here must stay in step with the constructor and with the argument list in get().
   */
  public static SecurityVerificationViewModelFactory newInstance(
      SecurityVerificationModuleAdapter moduleAdapter, AccountManager accountManager,
      Tracker tracker, SecurityNotificationManager securityNotificationManager,
      LoadConfirmationMetadataUseCase loadConfirmationMetadataUseCase,
      RequestUnverifiedLoginObligationUseCase unverifiedLoginUseCase,
      RemoteConfigsRepository remoteConfigsRepository, CoroutineDispatcher dispatcher) {
    return new SecurityVerificationViewModelFactory(moduleAdapter, accountManager, tracker, securityNotificationManager, loadConfirmationMetadataUseCase, unverifiedLoginUseCase, remoteConfigsRepository, dispatcher);
  }
}
