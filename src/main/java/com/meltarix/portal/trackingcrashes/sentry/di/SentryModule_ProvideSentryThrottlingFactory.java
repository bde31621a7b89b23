/*
 * Produces the SentryThrottling object from the stored SentryModule and the Android Context. get()
 * resolves the context provider on each call and the static method rejects a null result. The
 * component wraps this factory in DoubleCheck, so one throttling object exists per component.
 */
package com.meltarix.portal.trackingcrashes.sentry.di;

import android.content.Context;

import com.meltarix.portal.android.lib.sentrythrottling.SentryThrottling;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SentryModule_ProvideSentryThrottlingFactory implements Factory<SentryThrottling> {
  private final SentryModule module;

  private final Provider<Context> contextProvider;

  private SentryModule_ProvideSentryThrottlingFactory(SentryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SentryThrottling get() {
    // The context is read at call time; in the component it is always the Context passed to
    // create.
    return provideSentryThrottling(module, contextProvider.get());
  }

  public static SentryModule_ProvideSentryThrottlingFactory create(SentryModule module,
      Provider<Context> contextProvider) {
    return new SentryModule_ProvideSentryThrottlingFactory(module, contextProvider);
  }

  public static SentryThrottling provideSentryThrottling(SentryModule instance, Context context) {
    // A null from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSentryThrottling(context));
  }
}
