/*
 * Supplies the HostApi binding by calling ApplicationModule.provideHostApi, which takes no
 * dependencies; get forwards to the static helper, which rejects null.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope is metadata only; no HostApi is stored here, so each direct get call reaches the
 * module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideHostApiFactory implements Factory<HostApi> {
  private final ApplicationModule module;

  private ApplicationModule_ProvideHostApiFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public HostApi get() {
    // No providers are involved, so the call goes straight to the module.
    return provideHostApi(module);
  }

  public static ApplicationModule_ProvideHostApiFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideHostApiFactory(module);
  }

  public static HostApi provideHostApi(ApplicationModule instance) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideHostApi());
  }
}
