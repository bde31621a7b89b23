/*
 * Builds LoadConfirmationMetadataUseCase objects for Dagger from three providers: the security
 * verification module adapter, a Tracker and a CoroutineDispatcher for background work. get reads
 * each provider in constructor order and passes the values to the static newInstance. Callers that
 * already hold the dependencies can call newInstance directly. Nothing is cached, so each get
 * gives a new use case.
 */
package com.meltarix.portal.android.securityverification.confirmation.domain.metadata;

import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.securityverification.SecurityVerificationModuleAdapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LoadConfirmationMetadataUseCase_Factory implements Factory<LoadConfirmationMetadataUseCase> {
  private final Provider<SecurityVerificationModuleAdapter> moduleAdapterProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private LoadConfirmationMetadataUseCase_Factory(
      Provider<SecurityVerificationModuleAdapter> moduleAdapterProvider,
      Provider<Tracker> trackerProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.moduleAdapterProvider = moduleAdapterProvider;
    this.trackerProvider = trackerProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public LoadConfirmationMetadataUseCase get() {
    // Providers are read in the constructor's parameter order (adapter, tracker, dispatcher), so a
    // change to that constructor means changing this call, create and newInstance together.
    return newInstance(moduleAdapterProvider.get(), trackerProvider.get(), backgroundDispatcherProvider.get());
  }

  public static LoadConfirmationMetadataUseCase_Factory create(
      Provider<SecurityVerificationModuleAdapter> moduleAdapterProvider,
      Provider<Tracker> trackerProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    return new LoadConfirmationMetadataUseCase_Factory(moduleAdapterProvider, trackerProvider, backgroundDispatcherProvider);
  }

  public static LoadConfirmationMetadataUseCase newInstance(SecurityVerificationModuleAdapter moduleAdapter,
      Tracker tracker, CoroutineDispatcher backgroundDispatcher) {
    return new LoadConfirmationMetadataUseCase(moduleAdapter, tracker, backgroundDispatcher);
  }
}
