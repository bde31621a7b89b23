/*
 * Builds a CameraHelper from the module, passing it a Context fetched from its provider; the
 * binding is unscoped, so each get() calls both the provider and the module method again.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;

import com.meltarix.portal.ui.preferences.CameraHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ApplicationModule_ProvideCameraHelperFactory implements Factory<CameraHelper> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private ApplicationModule_ProvideCameraHelperFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CameraHelper get() {
    // The Context is requested at call time, not at construction, so creating this factory
    // resolves no Context.
    return provideCameraHelper(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideCameraHelperFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideCameraHelperFactory(module, contextProvider);
  }

  /**
   * A null result from the module method becomes a NullPointerException here rather than an
   * injected null.
   */
  public static CameraHelper provideCameraHelper(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCameraHelper(context));
  }
}
