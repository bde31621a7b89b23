/*
 * Builds a GetObligationWithRetriesUseCase for dependency injection by handing a
 * GetObligationFromRequestOrNotificationUseCase and a RemoteConfigsRepository to the module's
 * provideRequestObligationWithRetriesUseCase method. get() pulls both dependencies from their
 * providers and delegates to the static provide method, which adds a null check. The factory
 * stores no built instance, and the empty scope metadata marks the binding as unscoped, so each
 * get() builds a new result.
 */
package com.meltarix.portal.android.securityverification.di;

import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.android.securityverification.unverifiedlogin.GetObligationFromRequestOrNotificationUseCase;
import com.meltarix.portal.android.securityverification.unverifiedlogin.GetObligationWithRetriesUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SecurityVerificationInjectionModule_ProvideRequestObligationWithRetriesUseCaseFactory implements Factory<GetObligationWithRetriesUseCase> {
  // The module whose method does the construction, kept so every get() call can invoke it.
  private final SecurityVerificationInjectionModule module;

  private final Provider<GetObligationFromRequestOrNotificationUseCase> getObligationFromRequestOrNotificationUseCaseProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private SecurityVerificationInjectionModule_ProvideRequestObligationWithRetriesUseCaseFactory(
      SecurityVerificationInjectionModule module,
      Provider<GetObligationFromRequestOrNotificationUseCase> getObligationFromRequestOrNotificationUseCaseProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    this.module = module;
    this.getObligationFromRequestOrNotificationUseCaseProvider = getObligationFromRequestOrNotificationUseCaseProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
  }

  // Both providers are resolved again on every call, the use case before the repository, and the
  // result is passed straight through without being stored.
  @Override
  public GetObligationWithRetriesUseCase get() {
    return provideRequestObligationWithRetriesUseCase(module, getObligationFromRequestOrNotificationUseCaseProvider.get(), remoteConfigsRepositoryProvider.get());
  }

  // The constructor is private, so this is the only way to obtain a factory.
  public static SecurityVerificationInjectionModule_ProvideRequestObligationWithRetriesUseCaseFactory create(
      SecurityVerificationInjectionModule module,
      Provider<GetObligationFromRequestOrNotificationUseCase> getObligationFromRequestOrNotificationUseCaseProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    return new SecurityVerificationInjectionModule_ProvideRequestObligationWithRetriesUseCaseFactory(module, getObligationFromRequestOrNotificationUseCaseProvider, remoteConfigsRepositoryProvider);
  }

  // The static form lets callers build the use case without a factory instance.
  // checkNotNullFromProvides throws if the module returns null, so consumers never receive null.
  public static GetObligationWithRetriesUseCase provideRequestObligationWithRetriesUseCase(
      SecurityVerificationInjectionModule instance,
      GetObligationFromRequestOrNotificationUseCase getObligationFromRequestOrNotificationUseCase,
      RemoteConfigsRepository remoteConfigsRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideRequestObligationWithRetriesUseCase(getObligationFromRequestOrNotificationUseCase, remoteConfigsRepository));
  }
}
