/*
 * Produces a SentryOptionsCustomizer from a SentryModule, the application information provider,
 * the event enricher and the environment info. get() resolves the three providers in that order at
 * call time and forwards them with the stored module to the static provideSentryOptionsCustomizer,
 * which throws on a null result. The component wraps this factory in DoubleCheck and feeds the
 * result to SentryApi.
 */
package com.meltarix.portal.trackingcrashes.sentry.di;

import com.meltarix.portal.trackingcrashes.sentry.SentryEnvironmentInfo;
import com.meltarix.portal.trackingcrashes.sentry.SentryEventEnricher;
import com.meltarix.portal.trackingcrashes.sentry.SentryOptionsCustomizer;
import com.meltarix.portal.trackingcrashes.sentry.provider.ApplicationInformationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SentryModule_ProvideSentryOptionsCustomizerFactory implements Factory<SentryOptionsCustomizer> {
  private final SentryModule module;

  private final Provider<ApplicationInformationProvider> applicationInformationProvider;

  // In the component this is the cached enricher provider, so the customizer and any other
  // consumer share one enricher.
  private final Provider<SentryEventEnricher> sentryEventEnricherProvider;

  private final Provider<SentryEnvironmentInfo> sentryEnvironmentInfoProvider;

  private SentryModule_ProvideSentryOptionsCustomizerFactory(SentryModule module,
      Provider<ApplicationInformationProvider> applicationInformationProvider,
      Provider<SentryEventEnricher> sentryEventEnricherProvider,
      Provider<SentryEnvironmentInfo> sentryEnvironmentInfoProvider) {
    this.module = module;
    this.applicationInformationProvider = applicationInformationProvider;
    this.sentryEventEnricherProvider = sentryEventEnricherProvider;
    this.sentryEnvironmentInfoProvider = sentryEnvironmentInfoProvider;
  }

  @Override
  public SentryOptionsCustomizer get() {
    // Because the application information provider is not cached in the component, the first call
    // here may get a different instance from the one the enricher received.
    return provideSentryOptionsCustomizer(module, applicationInformationProvider.get(), sentryEventEnricherProvider.get(), sentryEnvironmentInfoProvider.get());
  }

  public static SentryModule_ProvideSentryOptionsCustomizerFactory create(SentryModule module,
      Provider<ApplicationInformationProvider> applicationInformationProvider,
      Provider<SentryEventEnricher> sentryEventEnricherProvider,
      Provider<SentryEnvironmentInfo> sentryEnvironmentInfoProvider) {
    // Only stores the providers. None is called until get(), so creating the factory builds
    // nothing.
    return new SentryModule_ProvideSentryOptionsCustomizerFactory(module, applicationInformationProvider, sentryEventEnricherProvider, sentryEnvironmentInfoProvider);
  }

  public static SentryOptionsCustomizer provideSentryOptionsCustomizer(SentryModule instance,
      ApplicationInformationProvider applicationInformationProvider,
      SentryEventEnricher sentryEventEnricher, SentryEnvironmentInfo sentryEnvironmentInfo) {
    // A null customizer from the module throws a NullPointerException before it can reach
    // SentryApi.
    return Preconditions.checkNotNullFromProvides(instance.provideSentryOptionsCustomizer(applicationInformationProvider, sentryEventEnricher, sentryEnvironmentInfo));
  }
}
