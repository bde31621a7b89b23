/*
 * Produces a SentryApi from the Android Context, the options customizer and the throttling object
 * by delegating to the INSTANCE of SentryComponentModule. get() resolves the three providers on
 * each call and hands the values to the static provideSentryApi, which rejects null. No result is
 * cached here; the component wraps this factory in DoubleCheck, so one SentryApi exists per
 * component.
 */
package com.meltarix.portal.trackingcrashes.sentry.di;

import android.content.Context;

import com.meltarix.portal.android.lib.sentrythrottling.SentryThrottling;
import com.meltarix.portal.trackingcrashes.sentry.SentryApi;
import com.meltarix.portal.trackingcrashes.sentry.SentryOptionsCustomizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SentryComponentModule_ProvideSentryApiFactory implements Factory<SentryApi> {
  private final Provider<Context> contextProvider;

  private final Provider<SentryOptionsCustomizer> optionsCustomizerProvider;

  private final Provider<SentryThrottling> sentryThrottlingProvider;

  private SentryComponentModule_ProvideSentryApiFactory(Provider<Context> contextProvider,
      Provider<SentryOptionsCustomizer> optionsCustomizerProvider,
      Provider<SentryThrottling> sentryThrottlingProvider) {
    this.contextProvider = contextProvider;
    this.optionsCustomizerProvider = optionsCustomizerProvider;
    this.sentryThrottlingProvider = sentryThrottlingProvider;
  }

  @Override
  public SentryApi get() {
    // Asking for the options customizer can build the event enricher and registry behind it.
    // Throttling is resolved last.
    return provideSentryApi(contextProvider.get(), optionsCustomizerProvider.get(), sentryThrottlingProvider.get());
  }

  public static SentryComponentModule_ProvideSentryApiFactory create(
      Provider<Context> contextProvider, Provider<SentryOptionsCustomizer> optionsCustomizerProvider,
      Provider<SentryThrottling> sentryThrottlingProvider) {
    return new SentryComponentModule_ProvideSentryApiFactory(contextProvider, optionsCustomizerProvider, sentryThrottlingProvider);
  }

  public static SentryApi provideSentryApi(Context context, SentryOptionsCustomizer optionsCustomizer,
      SentryThrottling sentryThrottling) {
    // Any null returned by the module becomes a NullPointerException rather than flowing on to the
    // CrashManager.
    return Preconditions.checkNotNullFromProvides(SentryComponentModule.INSTANCE.provideSentryApi(context, optionsCustomizer, sentryThrottling));
  }
}
