/*
 * Builds a GetObligationFromRequestOrNotificationUseCase for Dagger from four dependencies: a
 * RequestUnverifiedLoginObligationUseCase, a SecurityNotificationRepository, a TimeRetriever and a
 * RemoteConfigsRepository. create captures one provider per dependency, and get resolves all four
 * on every call and passes them to newInstance. The same use case is in turn a dependency of
 * GetObligationWithRetriesUseCase, so this factory sits upstream of that one when the graph is
 * wired.
 */
package com.meltarix.portal.android.securityverification.unverifiedlogin;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.android.securityverification.notification.data.SecurityNotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetObligationFromRequestOrNotificationUseCase_Factory implements Factory<GetObligationFromRequestOrNotificationUseCase> {
  private final Provider<RequestUnverifiedLoginObligationUseCase> requestSecurityObligationProvider;

  private final Provider<SecurityNotificationRepository> repositoryProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  /**
   * Private, so instances come only from create, which takes the providers in the same order.
   */
  private GetObligationFromRequestOrNotificationUseCase_Factory(
      Provider<RequestUnverifiedLoginObligationUseCase> requestSecurityObligationProvider,
      Provider<SecurityNotificationRepository> repositoryProvider,
      Provider<TimeRetriever> timeRetrieverProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    this.requestSecurityObligationProvider = requestSecurityObligationProvider;
    this.repositoryProvider = repositoryProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
  }

  @Override
  public GetObligationFromRequestOrNotificationUseCase get() {
    // The four providers are read in constructor order, and each get call resolves them afresh, so
    // a new use case is built every time unless this factory is wrapped in a scoping provider.
    return newInstance(requestSecurityObligationProvider.get(), repositoryProvider.get(), timeRetrieverProvider.get(), remoteConfigsRepositoryProvider.get());
  }

  public static GetObligationFromRequestOrNotificationUseCase_Factory create(
      Provider<RequestUnverifiedLoginObligationUseCase> requestSecurityObligationProvider,
      Provider<SecurityNotificationRepository> repositoryProvider,
      Provider<TimeRetriever> timeRetrieverProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    return new GetObligationFromRequestOrNotificationUseCase_Factory(requestSecurityObligationProvider, repositoryProvider, timeRetrieverProvider, remoteConfigsRepositoryProvider);
  }

  /**
   * Skips the providers so callers that already hold the four objects, for example in tests, can
   * build the use case directly.
   */
  public static GetObligationFromRequestOrNotificationUseCase newInstance(
      RequestUnverifiedLoginObligationUseCase requestSecurityObligation,
      SecurityNotificationRepository repository, TimeRetriever timeRetriever,
      RemoteConfigsRepository remoteConfigsRepository) {
    return new GetObligationFromRequestOrNotificationUseCase(requestSecurityObligation, repository, timeRetriever, remoteConfigsRepository);
  }
}
