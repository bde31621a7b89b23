/*
 * Supplies CrashTrackingConfig instances. create keeps a Context provider, and each get reads a
 * Context and forwards it to newInstance, which calls the constructor.
 */
package com.meltarix.portal.android.onlinestorage.config;

import android.content.Context;

import dagger.internal.DaggerGenerated;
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
public final class CrashTrackingConfig_Factory implements Factory<CrashTrackingConfig> {
  private final Provider<Context> contextProvider;

  private CrashTrackingConfig_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CrashTrackingConfig get() {
    // Each call constructs a new CrashTrackingConfig, and the factory holds no reference to
    // earlier results.
    return newInstance(contextProvider.get());
  }

  public static CrashTrackingConfig_Factory create(Provider<Context> contextProvider) {
    return new CrashTrackingConfig_Factory(contextProvider);
  }

  public static CrashTrackingConfig newInstance(Context context) {
    // newInstance skips the provider, so a caller that already holds a Context can build the
    // config directly.
    return new CrashTrackingConfig(context);
  }
}
