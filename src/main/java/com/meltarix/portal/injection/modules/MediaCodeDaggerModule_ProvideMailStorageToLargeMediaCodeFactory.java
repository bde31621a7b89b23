/*
 * Provides the MediaCode-qualified String that the module's provideMailStorageToLargeMediaCode
 * derives from the application Context. create binds the module to a Context provider. get
 * resolves that Context on demand and passes it through, and the static method guards the result
 * against null.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("com.meltarix.portal.injection.qualifiers.MediaCode")
@DaggerGenerated
public final class MediaCodeDaggerModule_ProvideMailStorageToLargeMediaCodeFactory implements Factory<String> {
  private final MediaCodeDaggerModule module;

  private final Provider<Context> appContextProvider;

  private MediaCodeDaggerModule_ProvideMailStorageToLargeMediaCodeFactory(
      MediaCodeDaggerModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public String get() {
    // The Context is fetched on every call and no String is kept, so each injection gets whatever
    // the module returns at that moment.
    return provideMailStorageToLargeMediaCode(module, appContextProvider.get());
  }

  public static MediaCodeDaggerModule_ProvideMailStorageToLargeMediaCodeFactory create(
      MediaCodeDaggerModule module, Provider<Context> appContextProvider) {
    return new MediaCodeDaggerModule_ProvideMailStorageToLargeMediaCodeFactory(module, appContextProvider);
  }

  public static String provideMailStorageToLargeMediaCode(MediaCodeDaggerModule instance,
      Context appContext) {
    // The module must not return null; if it does, this throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMailStorageToLargeMediaCode(appContext));
  }
}
