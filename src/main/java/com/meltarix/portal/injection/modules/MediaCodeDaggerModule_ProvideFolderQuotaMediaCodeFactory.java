package com.meltarix.portal.injection.modules;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The MediaCode qualifier keeps this String apart from other String bindings, and an injection
 * point must carry the same qualifier to receive it. No scope is recorded, so the value is
 * recomputed on every get().
 */
@DaggerGenerated
@QualifierMetadata("com.meltarix.portal.injection.qualifiers.MediaCode")
@ScopeMetadata
public final class MediaCodeDaggerModule_ProvideFolderQuotaMediaCodeFactory implements Factory<String> {
  private final MediaCodeDaggerModule module;

  private final Provider<Context> appContextProvider;

  private MediaCodeDaggerModule_ProvideFolderQuotaMediaCodeFactory(MediaCodeDaggerModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public String get() {
    // The Context provider is asked each time before the module computes the code.
    return provideFolderQuotaMediaCode(module, appContextProvider.get());
  }

  public static MediaCodeDaggerModule_ProvideFolderQuotaMediaCodeFactory create(
      MediaCodeDaggerModule module, Provider<Context> appContextProvider) {
    return new MediaCodeDaggerModule_ProvideFolderQuotaMediaCodeFactory(module, appContextProvider);
  }

  public static String provideFolderQuotaMediaCode(MediaCodeDaggerModule instance,
      Context appContext) {
    // A null code from the module becomes a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideFolderQuotaMediaCode(appContext));
  }
}
