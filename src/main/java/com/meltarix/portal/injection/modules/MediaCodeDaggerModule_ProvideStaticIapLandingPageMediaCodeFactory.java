/*
 * Yields the MediaCode-qualified String that the module's provideStaticIapLandingPageMediaCode
 * computes from the application Context. create pairs the module with a Context provider. get
 * resolves the Context, asks the module and refuses a null value, so consumers of this qualifier
 * never receive null.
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
public final class MediaCodeDaggerModule_ProvideStaticIapLandingPageMediaCodeFactory implements Factory<String> {
  private final MediaCodeDaggerModule module;

  private final Provider<Context> appContextProvider;

  private MediaCodeDaggerModule_ProvideStaticIapLandingPageMediaCodeFactory(
      MediaCodeDaggerModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public String get() {
    // No result is remembered, so repeated injections each trigger a fresh Context lookup and
    // module call.
    return provideStaticIapLandingPageMediaCode(module, appContextProvider.get());
  }

  public static MediaCodeDaggerModule_ProvideStaticIapLandingPageMediaCodeFactory create(
      MediaCodeDaggerModule module, Provider<Context> appContextProvider) {
    return new MediaCodeDaggerModule_ProvideStaticIapLandingPageMediaCodeFactory(module, appContextProvider);
  }

  public static String provideStaticIapLandingPageMediaCode(MediaCodeDaggerModule instance,
      Context appContext) {
    // A null from the module becomes a NullPointerException here rather than a null injection.
    return Preconditions.checkNotNullFromProvides(instance.provideStaticIapLandingPageMediaCode(appContext));
  }
}
