/*
 * Builds a ConfixRequestParametersProvider from two dependencies: get() pulls a
 * CocosBucketProvider and Preferences from their providers and hands both to the module, whose
 * result must be non-null. The static method does the same work when the caller already holds both
 * values.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.remoteconfig.ConfixRequestParametersProvider;
import com.meltarix.portal.cocosconfig.CocosBucketProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RemoteConfigsDaggerModule_ProvideConfixRequestParametersProviderFactory implements Factory<ConfixRequestParametersProvider> {
  private final RemoteConfigsDaggerModule module;

  /**
   * Both dependency providers are stored unresolved, and neither is queried until get().
   */
  private final Provider<CocosBucketProvider> cocosBucketProvider;

  private final Provider<Preferences> preferencesProvider;

  private RemoteConfigsDaggerModule_ProvideConfixRequestParametersProviderFactory(
      RemoteConfigsDaggerModule module, Provider<CocosBucketProvider> cocosBucketProvider,
      Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.cocosBucketProvider = cocosBucketProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ConfixRequestParametersProvider get() {
    // Java evaluates arguments left to right, so the bucket provider is queried before the
    // preferences provider on every call.
    return provideConfixRequestParametersProvider(module, cocosBucketProvider.get(), preferencesProvider.get());
  }

  public static RemoteConfigsDaggerModule_ProvideConfixRequestParametersProviderFactory create(
      RemoteConfigsDaggerModule module, Provider<CocosBucketProvider> cocosBucketProvider,
      Provider<Preferences> preferencesProvider) {
    return new RemoteConfigsDaggerModule_ProvideConfixRequestParametersProviderFactory(module, cocosBucketProvider, preferencesProvider);
  }

  /**
   * Takes already-resolved values and passes them to the module in the same order, so no factory
   * instance is needed.
   */
  public static ConfixRequestParametersProvider provideConfixRequestParametersProvider(
      RemoteConfigsDaggerModule instance, CocosBucketProvider cocosBucketProvider,
      Preferences preferences) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideConfixRequestParametersProvider(cocosBucketProvider, preferences));
  }
}
