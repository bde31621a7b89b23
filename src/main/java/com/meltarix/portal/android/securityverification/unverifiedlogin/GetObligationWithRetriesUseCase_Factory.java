/*
 * Builds a GetObligationWithRetriesUseCase for Dagger from a
 * GetObligationFromRequestOrNotificationUseCase and a RemoteConfigsRepository. It is the middle
 * link of the obligation factories shown here: its own product is a dependency of
 * GetObligationFromAllSourcesUseCase. create stores both providers, and get resolves them and
 * passes them to newInstance.
 */
package com.meltarix.portal.android.securityverification.unverifiedlogin;

import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetObligationWithRetriesUseCase_Factory implements Factory<GetObligationWithRetriesUseCase> {

  private final Provider<GetObligationFromRequestOrNotificationUseCase> getObligationFromRequestOrNotificationProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private GetObligationWithRetriesUseCase_Factory(
      Provider<GetObligationFromRequestOrNotificationUseCase> getObligationFromRequestOrNotificationProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    this.getObligationFromRequestOrNotificationProvider = getObligationFromRequestOrNotificationProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
  }

  @Override
  public GetObligationWithRetriesUseCase get() {
    // Resolving the request-or-notification provider here builds that use case through its own
    // factory, with its four dependencies, unless the provider is scoped.
    return newInstance(getObligationFromRequestOrNotificationProvider.get(), remoteConfigsRepositoryProvider.get());
  }

  public static GetObligationWithRetriesUseCase_Factory create(
      Provider<GetObligationFromRequestOrNotificationUseCase> getObligationFromRequestOrNotificationProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    return new GetObligationWithRetriesUseCase_Factory(getObligationFromRequestOrNotificationProvider, remoteConfigsRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies.
   */
  public static GetObligationWithRetriesUseCase newInstance(
      GetObligationFromRequestOrNotificationUseCase getObligationFromRequestOrNotification,
      RemoteConfigsRepository remoteConfigsRepository) {
    return new GetObligationWithRetriesUseCase(getObligationFromRequestOrNotification, remoteConfigsRepository);
  }
}
