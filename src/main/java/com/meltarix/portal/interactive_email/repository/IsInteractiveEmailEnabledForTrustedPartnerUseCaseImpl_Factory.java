/*
 * Builds IsInteractiveEmailEnabledForTrustedPartnerUseCaseImpl objects from two providers that are
 * stored when the factory is created. Each get() asks for the debug feature flag manager straight
 * away. It wraps the remote configs provider in DoubleCheck.lazy instead, so the repository is
 * fetched only when the use case first asks for it, and that use case then reuses it. newInstance
 * builds the use case directly from dependencies the caller already has.
 */
package com.meltarix.portal.interactive_email.repository;

import com.meltarix.portal.android.mail.featuretoggle.features.interactive_email.InteractiveEmailDebugFeatureFlagManager;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IsInteractiveEmailEnabledForTrustedPartnerUseCaseImpl_Factory implements Factory<IsInteractiveEmailEnabledForTrustedPartnerUseCaseImpl> {
  private final Provider<InteractiveEmailDebugFeatureFlagManager> interactiveEmailDebugFeatureFlagManagerProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  /**
   * Instances come only from create; the providers are stored without being called, so nothing is
   * resolved until get().
   */
  private IsInteractiveEmailEnabledForTrustedPartnerUseCaseImpl_Factory(
      Provider<InteractiveEmailDebugFeatureFlagManager> interactiveEmailDebugFeatureFlagManagerProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    this.interactiveEmailDebugFeatureFlagManagerProvider = interactiveEmailDebugFeatureFlagManagerProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
  }

  @Override
  public IsInteractiveEmailEnabledForTrustedPartnerUseCaseImpl get() {
    // Every call builds a new use case with its own Lazy wrapper, because the factory caches
    // nothing itself.
    return newInstance(interactiveEmailDebugFeatureFlagManagerProvider.get(), DoubleCheck.lazy(remoteConfigsRepositoryProvider));
  }

  public static IsInteractiveEmailEnabledForTrustedPartnerUseCaseImpl_Factory create(
      Provider<InteractiveEmailDebugFeatureFlagManager> interactiveEmailDebugFeatureFlagManagerProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    return new IsInteractiveEmailEnabledForTrustedPartnerUseCaseImpl_Factory(interactiveEmailDebugFeatureFlagManagerProvider, remoteConfigsRepositoryProvider);
  }

  public static IsInteractiveEmailEnabledForTrustedPartnerUseCaseImpl newInstance(
      InteractiveEmailDebugFeatureFlagManager interactiveEmailDebugFeatureFlagManager,
      Lazy<RemoteConfigsRepository> remoteConfigsRepository) {
    return new IsInteractiveEmailEnabledForTrustedPartnerUseCaseImpl(interactiveEmailDebugFeatureFlagManager, remoteConfigsRepository);
  }
}
