/*
 * Turns a FeatureProvider into a FeatureManager: get() takes a FeatureProvider from its provider
 * and hands it to the module through the static provideFeatureManager, which refuses a null
 * result. The Singleton scope is recorded only as metadata, and this class stores just the module
 * and the provider, so each get() call asks the provider and the module again.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.featuretoggle.features.FeatureProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideFeatureManagerFactory
    implements Factory<FeatureManager> {
  private final ApplicationModule module;

  private final Provider<FeatureProvider> featureProvider;

  private ApplicationModule_ProvideFeatureManagerFactory(
      ApplicationModule module, Provider<FeatureProvider> featureProvider) {
    this.module = module;
    this.featureProvider = featureProvider;
  }

  @Override
  public FeatureManager get() {
    return provideFeatureManager(module, featureProvider.get());
  }

  public static ApplicationModule_ProvideFeatureManagerFactory create(
      ApplicationModule module, Provider<FeatureProvider> featureProvider) {
    return new ApplicationModule_ProvideFeatureManagerFactory(module, featureProvider);
  }

  /** Proxies {@link ApplicationModule#provideFeatureManager(FeatureProvider)}. */
  public static FeatureManager provideFeatureManager(
      ApplicationModule instance, FeatureProvider featureProvider) {
    // Being public and static, it builds a manager from a FeatureProvider the caller already
    // holds, with no Provider wrapper needed; a null return from the module throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureManager(featureProvider));
  }
}
