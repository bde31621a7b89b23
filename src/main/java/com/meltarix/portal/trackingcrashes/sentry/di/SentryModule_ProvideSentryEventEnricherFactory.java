/*
 * Produces a SentryEventEnricher from a SentryModule and six dependencies: application, device and
 * memory information, network state, environment info and the extras contributor registry. get()
 * resolves all six providers at call time, in that order, and passes them with the stored module
 * to the static provideSentryEventEnricher. That method calls the module and turns a null result
 * into a NullPointerException. Nothing is cached inside this factory; the component wraps it in
 * DoubleCheck, so the enricher and its registry are built once per component.
 */
package com.meltarix.portal.trackingcrashes.sentry.di;

import com.meltarix.portal.trackingcrashes.sentry.NetworkStateProvider;
import com.meltarix.portal.trackingcrashes.sentry.SentryEnvironmentInfo;
import com.meltarix.portal.trackingcrashes.sentry.SentryEventEnricher;
import com.meltarix.portal.trackingcrashes.sentry.SentryExtrasContributorRegistry;
import com.meltarix.portal.trackingcrashes.sentry.provider.ApplicationInformationProvider;
import com.meltarix.portal.trackingcrashes.sentry.provider.DeviceInformationProvider;
import com.meltarix.portal.trackingcrashes.sentry.provider.MemoryInformationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SentryModule_ProvideSentryEventEnricherFactory implements Factory<SentryEventEnricher> {
  // The module object the component created, used for every call, so the enricher comes from the
  // same SentryModule as the registry and throttling.
  private final SentryModule module;

  private final Provider<ApplicationInformationProvider> applicationInformationProvider;

  private final Provider<DeviceInformationProvider> deviceInformationProvider;

  private final Provider<MemoryInformationProvider> memoryInformationProvider;

  private final Provider<NetworkStateProvider> networkStateProvider;

  private final Provider<SentryEnvironmentInfo> sentryEnvironmentInfoProvider;

  // In the component this provider is cached, so the enricher receives the same registry that
  // sentryExtrasContributorRegistry() returns.
  private final Provider<SentryExtrasContributorRegistry> extrasContributorRegistryProvider;

  // Private; instances come only from create, which stores the providers without calling them.
  private SentryModule_ProvideSentryEventEnricherFactory(SentryModule module,
      Provider<ApplicationInformationProvider> applicationInformationProvider,
      Provider<DeviceInformationProvider> deviceInformationProvider,
      Provider<MemoryInformationProvider> memoryInformationProvider,
      Provider<NetworkStateProvider> networkStateProvider,
      Provider<SentryEnvironmentInfo> sentryEnvironmentInfoProvider,
      Provider<SentryExtrasContributorRegistry> extrasContributorRegistryProvider) {
    this.module = module;
    this.applicationInformationProvider = applicationInformationProvider;
    this.deviceInformationProvider = deviceInformationProvider;
    this.memoryInformationProvider = memoryInformationProvider;
    this.networkStateProvider = networkStateProvider;
    this.sentryEnvironmentInfoProvider = sentryEnvironmentInfoProvider;
    this.extrasContributorRegistryProvider = extrasContributorRegistryProvider;
  }

  @Override
  public SentryEventEnricher get() {
    // The registry is resolved last, so on a first request it, and through it the contributor set,
    // is built after the information providers.
    return provideSentryEventEnricher(module, applicationInformationProvider.get(), deviceInformationProvider.get(), memoryInformationProvider.get(), networkStateProvider.get(), sentryEnvironmentInfoProvider.get(), extrasContributorRegistryProvider.get());
  }

  public static SentryModule_ProvideSentryEventEnricherFactory create(SentryModule module,
      Provider<ApplicationInformationProvider> applicationInformationProvider,
      Provider<DeviceInformationProvider> deviceInformationProvider,
      Provider<MemoryInformationProvider> memoryInformationProvider,
      Provider<NetworkStateProvider> networkStateProvider,
      Provider<SentryEnvironmentInfo> sentryEnvironmentInfoProvider,
      Provider<SentryExtrasContributorRegistry> extrasContributorRegistryProvider) {
    return new SentryModule_ProvideSentryEventEnricherFactory(module, applicationInformationProvider, deviceInformationProvider, memoryInformationProvider, networkStateProvider, sentryEnvironmentInfoProvider, extrasContributorRegistryProvider);
  }

  // Static so the module call plus null check can be used without a provider, given already-built
  // dependencies.
  public static SentryEventEnricher provideSentryEventEnricher(SentryModule instance,
      ApplicationInformationProvider applicationInformationProvider,
      DeviceInformationProvider deviceInformationProvider,
      MemoryInformationProvider memoryInformationProvider,
      NetworkStateProvider networkStateProvider,
      SentryEnvironmentInfo sentryEnvironmentInfo,
      SentryExtrasContributorRegistry extrasContributorRegistry) {
    // A null from the module throws a NullPointerException with Dagger's provides-method message.
    return Preconditions.checkNotNullFromProvides(instance.provideSentryEventEnricher(applicationInformationProvider, deviceInformationProvider, memoryInformationProvider, networkStateProvider, sentryEnvironmentInfo, extrasContributorRegistry));
  }
}
