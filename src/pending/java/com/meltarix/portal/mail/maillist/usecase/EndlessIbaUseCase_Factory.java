/*
 * Builds EndlessIbaUseCase objects for Dagger dependency injection. create stores three providers.
 * Each get call then takes one value from each provider and passes them, in the constructor's
 * order, to newInstance, which calls the constructor directly.
 */
package com.meltarix.portal.mail.maillist.usecase;

import com.meltarix.portal.android.mail.featuretoggle.features.ads.AdsFeatureFlagsManager;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class EndlessIbaUseCase_Factory implements Factory<EndlessIbaUseCase> {
  private final Provider<MailListModuleAdapter> mailListModuleAdapterProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private final Provider<AdsFeatureFlagsManager> adsFeatureFlagsManagerProvider;

  // The constructor is private, so a factory can only be made through create; the providers are
  // stored but not queried until get runs.
  private EndlessIbaUseCase_Factory(Provider<MailListModuleAdapter> mailListModuleAdapterProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<AdsFeatureFlagsManager> adsFeatureFlagsManagerProvider) {
    this.mailListModuleAdapterProvider = mailListModuleAdapterProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
    this.adsFeatureFlagsManagerProvider = adsFeatureFlagsManagerProvider;
  }

  @Override
  public EndlessIbaUseCase get() {
    // All three providers are queried again on every call, so each provider's own scoping decides
    // whether the use cases it builds share these dependencies.
    return newInstance(mailListModuleAdapterProvider.get(), backgroundDispatcherProvider.get(), adsFeatureFlagsManagerProvider.get());
  }

  public static EndlessIbaUseCase_Factory create(
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<AdsFeatureFlagsManager> adsFeatureFlagsManagerProvider) {
    return new EndlessIbaUseCase_Factory(mailListModuleAdapterProvider, backgroundDispatcherProvider, adsFeatureFlagsManagerProvider);
  }

  // This skips the providers, so callers that already hold the three dependencies can build the
  // use case without a factory.
  public static EndlessIbaUseCase newInstance(MailListModuleAdapter mailListModuleAdapter,
      CoroutineDispatcher backgroundDispatcher, AdsFeatureFlagsManager adsFeatureFlagsManager) {
    return new EndlessIbaUseCase(mailListModuleAdapter, backgroundDispatcher, adsFeatureFlagsManager);
  }
}
