/*
 * Builds the crash-tracking object graph with Dagger's runtime helpers. The factory checks the
 * five caller-supplied objects, then SentryComponentImpl wires one provider per dependency in
 * initialize. Nothing is created until crashManager() or sentryExtrasContributorRegistry() is
 * called. From there, requests flow from CrashManager to SentryApi, then to the options
 * customizer, event enricher and extras registry, and finally to the context-based information
 * providers and the default contributor set. Providers wrapped in DoubleCheck build their object
 * once per component and return that same object afterwards.
 */
package com.meltarix.portal.trackingcrashes.sentry.di;

import android.content.Context;

import com.meltarix.portal.android.lib.sentrythrottling.SentryThrottling;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.trackingcrashes.sentry.NetworkStateProvider;
import com.meltarix.portal.trackingcrashes.sentry.SentryApi;
import com.meltarix.portal.trackingcrashes.sentry.SentryConfigProvider;
import com.meltarix.portal.trackingcrashes.sentry.SentryEnvironmentInfo;
import com.meltarix.portal.trackingcrashes.sentry.SentryEventEnricher;
import com.meltarix.portal.trackingcrashes.sentry.SentryExtrasContributor;
import com.meltarix.portal.trackingcrashes.sentry.SentryExtrasContributorRegistry;
import com.meltarix.portal.trackingcrashes.sentry.SentryOptionsCustomizer;
import com.meltarix.portal.trackingcrashes.sentry.provider.ApplicationInformationProvider;
import com.meltarix.portal.trackingcrashes.sentry.provider.ApplicationInformationProvider_Factory;
import com.meltarix.portal.trackingcrashes.sentry.provider.DeviceInformationProvider;
import com.meltarix.portal.trackingcrashes.sentry.provider.DeviceInformationProvider_Factory;
import com.meltarix.portal.trackingcrashes.sentry.provider.MemoryInformationProvider;
import com.meltarix.portal.trackingcrashes.sentry.provider.MemoryInformationProvider_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SetFactory;

import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerSentryComponent {
  // Private, so a component is only obtained through factory().
  private DaggerSentryComponent() {
  }

  // Each call returns a new Factory. Each create on it yields a separate component with its own
  // cached objects, so two components never share a CrashManager or a registry.
  public static SentryComponent.Factory factory() {
    return new Factory();
  }

  public static final class Factory implements SentryComponent.Factory {
    private Factory() {
    }

    @Override
    public SentryComponent create(Context context, SentryConfigProvider sentryConfig,
        CoroutineScope scope, NetworkStateProvider networkStateProvider,
        SentryEnvironmentInfo sentryEnvironmentInfo) {
      // All five inputs are checked up front. A null argument fails here with a
      // NullPointerException instead of on the first get() deep inside the graph.
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(sentryConfig);
      Preconditions.checkNotNull(scope);
      Preconditions.checkNotNull(networkStateProvider);
      Preconditions.checkNotNull(sentryEnvironmentInfo);
      // One SentryModule is made per component and handed to every SentryModule factory in
      // initialize, so those providers all call the same module object.
      return new SentryComponentImpl(new SentryModule(), context, sentryConfig, scope, networkStateProvider, sentryEnvironmentInfo);
    }
  }

  public static final class SentryComponentImpl implements SentryComponent {
    private final SentryComponentImpl sentryComponentImpl = this;

    /**
     * Always returns the supplied Context. The information providers, throttling and SentryApi
     * factories all read it from here.
     */
    Provider<Context> contextProvider;

    /**
     * The three information providers are not wrapped in DoubleCheck, so nothing caches them here.
     * The cached enricher and options customizer read them only when they are first built.
     */
    Provider<ApplicationInformationProvider> applicationInformationProvider;

    Provider<DeviceInformationProvider> deviceInformationProvider;

    Provider<MemoryInformationProvider> memoryInformationProvider;

    Provider<NetworkStateProvider> networkStateProvider;

    Provider<SentryEnvironmentInfo> sentryEnvironmentInfoProvider;

    Provider<Set<SentryExtrasContributor>> provideDefaultSentryExtrasContributorsProvider;

    Provider<Set<SentryExtrasContributor>> setOfSentryExtrasContributorProvider;

    /**
     * Cached, so the registry returned by sentryExtrasContributorRegistry() is the same object the
     * event enricher was built with. State held in it is shared between outside callers and the
     * enricher.
     */
    Provider<SentryExtrasContributorRegistry> provideSentryExtrasContributorRegistryProvider;

    Provider<SentryEventEnricher> provideSentryEventEnricherProvider;

    Provider<SentryOptionsCustomizer> provideSentryOptionsCustomizerProvider;

    Provider<SentryThrottling> provideSentryThrottlingProvider;

    Provider<SentryApi> provideSentryApiProvider;

    Provider<SentryConfigProvider> sentryConfigProvider;

    Provider<CoroutineScope> scopeProvider;

    Provider<CrashManager> provideCrashManagerProvider;

    public SentryComponentImpl(SentryModule sentryModuleParam, Context contextParam,
        SentryConfigProvider sentryConfigParam, CoroutineScope scopeParam,
        NetworkStateProvider networkStateProviderParam,
        SentryEnvironmentInfo sentryEnvironmentInfoParam) {

      // Wiring only: providers capture each other here, but no Sentry object is created until an
      // accessor is called.
      initialize(sentryModuleParam, contextParam, sentryConfigParam, scopeParam, networkStateProviderParam, sentryEnvironmentInfoParam);

    }

    public SetFactory<SentryExtrasContributor> setOfSentryExtrasContributorBuilder(
        SentryModule sentryModuleParam, Context contextParam, SentryConfigProvider sentryConfigParam,
        CoroutineScope scopeParam, NetworkStateProvider networkStateProviderParam,
        SentryEnvironmentInfo sentryEnvironmentInfoParam) {
      // Sized for zero single-element providers and one collection provider. Each get() reads the
      // default contributors and returns them as one set; for example, a default set of two
      // contributors yields a set of those same two.
      return SetFactory.<SentryExtrasContributor>builder(0, 1).addCollectionProvider(provideDefaultSentryExtrasContributorsProvider).build();
    }

    private void initialize(final SentryModule sentryModuleParam, final Context contextParam,
        final SentryConfigProvider sentryConfigParam, final CoroutineScope scopeParam,
        final NetworkStateProvider networkStateProviderParam,
        final SentryEnvironmentInfo sentryEnvironmentInfoParam) {
      // Order matters. Each factory captures the provider fields at the moment it is created, so a
      // provider must be assigned before a later line passes it on; otherwise the factory would
      // hold null and fail on its first get().
      this.contextProvider = InstanceFactory.create(contextParam);
      this.applicationInformationProvider = ApplicationInformationProvider_Factory.create(contextProvider);
      this.deviceInformationProvider = DeviceInformationProvider_Factory.create(contextProvider);
      this.memoryInformationProvider = MemoryInformationProvider_Factory.create(contextProvider);
      this.networkStateProvider = InstanceFactory.create(networkStateProviderParam);
      this.sentryEnvironmentInfoProvider = InstanceFactory.create(sentryEnvironmentInfoParam);
      this.provideDefaultSentryExtrasContributorsProvider = SentryModule_ProvideDefaultSentryExtrasContributorsFactory.create(sentryModuleParam);
      this.setOfSentryExtrasContributorProvider = setOfSentryExtrasContributorBuilder(sentryModuleParam, contextParam, sentryConfigParam, scopeParam, networkStateProviderParam, sentryEnvironmentInfoParam);
      // The registry depends only on the merged set, so the contributor set is read once, when the
      // registry is first requested.
      this.provideSentryExtrasContributorRegistryProvider = DoubleCheck.provider(SentryModule_ProvideSentryExtrasContributorRegistryFactory.create(sentryModuleParam, setOfSentryExtrasContributorProvider));
      // Requesting the enricher forces the cached registry to be built first.
      this.provideSentryEventEnricherProvider = DoubleCheck.provider(SentryModule_ProvideSentryEventEnricherFactory.create(sentryModuleParam, applicationInformationProvider, deviceInformationProvider, memoryInformationProvider, networkStateProvider, sentryEnvironmentInfoProvider, provideSentryExtrasContributorRegistryProvider));
      this.provideSentryOptionsCustomizerProvider = DoubleCheck.provider(SentryModule_ProvideSentryOptionsCustomizerFactory.create(sentryModuleParam, applicationInformationProvider, provideSentryEventEnricherProvider, sentryEnvironmentInfoProvider));
      this.provideSentryThrottlingProvider = DoubleCheck.provider(SentryModule_ProvideSentryThrottlingFactory.create(sentryModuleParam, contextProvider));
      this.provideSentryApiProvider = DoubleCheck.provider(SentryComponentModule_ProvideSentryApiFactory.create(contextProvider, provideSentryOptionsCustomizerProvider, provideSentryThrottlingProvider));
      this.sentryConfigProvider = InstanceFactory.create(sentryConfigParam);
      this.scopeProvider = InstanceFactory.create(scopeParam);
      // The first crashManager() call builds the whole chain through SentryApi, options
      // customizer, enricher, registry and throttling. Later calls return the cached result.
      this.provideCrashManagerProvider = DoubleCheck.provider(SentryComponentModule_ProvideCrashManagerFactory.create(provideSentryApiProvider, sentryConfigProvider, scopeProvider));
    }

    @Override
    public CrashManager crashManager() {
      // DoubleCheck locks around creation, so concurrent first calls still receive one instance.
      return provideCrashManagerProvider.get();
    }

    @Override
    public SentryExtrasContributorRegistry sentryExtrasContributorRegistry() {
      // Can be called before crashManager(). It builds only the registry and its contributor set,
      // not the SentryApi chain.
      return provideSentryExtrasContributorRegistryProvider.get();
    }
  }
}
