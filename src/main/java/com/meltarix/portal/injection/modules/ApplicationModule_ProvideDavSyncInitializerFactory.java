/*
 * Provides a DavSyncInitializer by passing a Context from appContextProvider to the module's
 * provideDavSyncInitializer; being unscoped, each get() fetches the Context and calls the module
 * again.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;

import com.meltarix.DavSyncInitializer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ApplicationModule_ProvideDavSyncInitializerFactory implements Factory<DavSyncInitializer> {
  private final ApplicationModule module;

  /**
   * Resolved only inside get(), so no Context has to exist when create runs.
   */
  private final Provider<Context> appContextProvider;

  private ApplicationModule_ProvideDavSyncInitializerFactory(ApplicationModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public DavSyncInitializer get() {
    return provideDavSyncInitializer(module, appContextProvider.get());
  }

  public static ApplicationModule_ProvideDavSyncInitializerFactory create(ApplicationModule module,
      Provider<Context> appContextProvider) {
    return new ApplicationModule_ProvideDavSyncInitializerFactory(module, appContextProvider);
  }

  /**
   * Static form for when the Context is already available; it calls the module directly and throws
   * a NullPointerException if the module returns null.
   */
  public static DavSyncInitializer provideDavSyncInitializer(ApplicationModule instance,
      Context appContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideDavSyncInitializer(appContext));
  }
}
