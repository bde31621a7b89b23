/*
 * Dagger factory that produces the SentryConfigStore from the Android Context through the module
 * companion's provideSentryConfigStore. The static create and provideSentryConfigStore methods let
 * callers build either the factory or the store itself directly.
 */
package com.meltarix.portal.trackingcrashes.di;

import android.content.Context;

import com.meltarix.portal.trackingcrashes.sentry.SentryConfigStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CrashTrackingModule_Companion_ProvideSentryConfigStoreFactory implements Factory<SentryConfigStore> {
  private final Provider<Context> contextProvider;

  private CrashTrackingModule_Companion_ProvideSentryConfigStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SentryConfigStore get() {
    // The Context is fetched from its provider on each call and handed straight to the module
    // method.
    return provideSentryConfigStore(contextProvider.get());
  }

  public static CrashTrackingModule_Companion_ProvideSentryConfigStoreFactory create(
      Provider<Context> contextProvider) {
    return new CrashTrackingModule_Companion_ProvideSentryConfigStoreFactory(contextProvider);
  }

  public static SentryConfigStore provideSentryConfigStore(Context context) {
    // A null store from the module method fails here with an exception.
    return Preconditions.checkNotNullFromProvides(CrashTrackingModule.Companion.provideSentryConfigStore(context));
  }
}
