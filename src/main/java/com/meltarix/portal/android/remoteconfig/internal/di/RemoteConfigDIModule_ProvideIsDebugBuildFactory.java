/*
 * Reports whether the app is a debug build by asking RemoteConfigDIModule, given the application
 * Context. It is a factory of the boxed Boolean type, while the static method returns a primitive.
 */
package com.meltarix.portal.android.remoteconfig.internal.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RemoteConfigDIModule_ProvideIsDebugBuildFactory implements Factory<Boolean> {
  private final RemoteConfigDIModule module;

  private final Provider<Context> appContextProvider;

  private RemoteConfigDIModule_ProvideIsDebugBuildFactory(RemoteConfigDIModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public Boolean get() {
    // The primitive boolean from provideIsDebugBuild is autoboxed here to satisfy
    // Factory<Boolean>.
    return provideIsDebugBuild(module, appContextProvider.get());
  }

  public static RemoteConfigDIModule_ProvideIsDebugBuildFactory create(RemoteConfigDIModule module,
      Provider<Context> appContextProvider) {
    return new RemoteConfigDIModule_ProvideIsDebugBuildFactory(module, appContextProvider);
  }

  public static boolean provideIsDebugBuild(RemoteConfigDIModule instance, Context appContext) {
    // No null check is applied, unlike the other factories, because a primitive boolean cannot be
    // null.
    return instance.provideIsDebugBuild(appContext);
  }
}
