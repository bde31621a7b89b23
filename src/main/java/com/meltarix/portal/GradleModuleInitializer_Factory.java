/*
 * Dagger-generated factory that builds GradleModuleInitializer objects from two injected
 * providers. create stores the providers, get pulls a core initializer right away and passes the
 * feature initializer as a lazy handle, and newInstance does the construction, so callers can also
 * build one from values they already have.
 */
package com.meltarix.portal;

import com.meltarix.portal.module_init.CoreModulesInitializer;
import com.meltarix.portal.module_init.FeatureModulesInitializer;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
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
public final class GradleModuleInitializer_Factory implements Factory<GradleModuleInitializer> {
  private final Provider<CoreModulesInitializer> coreModulesInitializerProvider;

  // In get this provider is wrapped by DoubleCheck.lazy, so the feature initializer is requested
  // only when that Lazy handle is first read, and the handle then caches it.
  private final Provider<FeatureModulesInitializer> featureModulesInitializerProvider;

  private GradleModuleInitializer_Factory(
      Provider<CoreModulesInitializer> coreModulesInitializerProvider,
      Provider<FeatureModulesInitializer> featureModulesInitializerProvider) {
    this.coreModulesInitializerProvider = coreModulesInitializerProvider;
    this.featureModulesInitializerProvider = featureModulesInitializerProvider;
  }

  @Override
  public GradleModuleInitializer get() {
    // The core initializer is resolved and the feature one wrapped lazily on every get call, so with no scope each call yields a new
    // GradleModuleInitializer.
    return newInstance(coreModulesInitializerProvider.get(), DoubleCheck.lazy(featureModulesInitializerProvider));
  }

  // This is the only way to get the factory, since the constructor is private; it stores the
  // providers and resolves nothing until get is called.
  public static GradleModuleInitializer_Factory create(
      Provider<CoreModulesInitializer> coreModulesInitializerProvider,
      Provider<FeatureModulesInitializer> featureModulesInitializerProvider) {
    return new GradleModuleInitializer_Factory(coreModulesInitializerProvider, featureModulesInitializerProvider);
  }

  public static GradleModuleInitializer newInstance(
      CoreModulesInitializer coreModulesInitializer,
      Lazy<FeatureModulesInitializer> featureModulesInitializer) {
    return new GradleModuleInitializer(coreModulesInitializer, featureModulesInitializer);
  }
}
