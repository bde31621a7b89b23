/*
 * Hands out the module's background CoroutineDispatcher with no inputs, calling
 * provideBackgroundDispatcher on every get(); the singleton scope is metadata only, so this
 * factory keeps no dispatcher itself.
 */
package com.meltarix.portal.injection.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ApplicationModule_ProvideBackgroundDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final ApplicationModule module;

  private ApplicationModule_ProvideBackgroundDispatcherFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideBackgroundDispatcher(module);
  }

  public static ApplicationModule_ProvideBackgroundDispatcherFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideBackgroundDispatcherFactory(module);
  }

  /**
   * Fails with a NullPointerException if the module method returns null, so injected classes never
   * receive a null dispatcher.
   */
  public static CoroutineDispatcher provideBackgroundDispatcher(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBackgroundDispatcher());
  }
}
