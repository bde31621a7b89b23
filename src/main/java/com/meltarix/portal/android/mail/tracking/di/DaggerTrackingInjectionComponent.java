/*
 * Wires the tracking object graph from a single TrackingInjectionModule, which the Builder
 * requires. The component turns each of the module's provide methods into a provider and wraps
 * every one except the AdTracker provider so its value is created once and then reused. Providers
 * are linked to each other at construction: the adapter, context and endpoint providers feed the
 * reach tracker, the endpoint set, the cookie store and finally the Tracker. The public getters
 * only read from these providers, so the first call to each builds its part of the graph lazily.
 */
package com.meltarix.portal.android.mail.tracking.di;

import android.content.Context;

import com.meltarix.portal.android.mail.tracking.DaltaLixReachTracker;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.mail.tracking.TrackingModuleAdapter;
import com.meltarix.portal.android.mail.tracking.URLUtilWrapper;
import com.meltarix.portal.android.mail.tracking.URLUtilWrapper_Factory;
import com.meltarix.portal.android.mail.tracking.adtracker.AdTracker;
import com.meltarix.portal.android.mail.tracking.adtracker.AdTracker_Factory;
import com.meltarix.portal.android.mail.tracking.adtracker.HttpClientProvider;
import com.meltarix.portal.android.mail.tracking.adtracker.PersistentCookieStore;
import com.meltarix.portal.android.mail.tracking.adtracker.TrackingSender;
import com.meltarix.portal.android.mail.tracking.endpoints.DaltaLixTrackerEndpoint;
import com.meltarix.portal.android.mail.tracking.endpoints.ToastDisplayingEndpoint;
import com.meltarix.portal.android.mail.tracking.endpoints.TrackerEndpoint;
import com.meltarix.portal.android.mail.tracking.endpoints.Tracking2Endpoint;
import com.meltarix.portal.android.mail.tracking.helper.UserAgentIdProvider;
import com.meltarix.portal.android.mail.tracking.util.OrientationUtil_Factory;
import com.meltarix.portal.android.mail.tracking2.dsl.AnalyticsEventTransformer_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

public final class DaggerTrackingInjectionComponent {
  private DaggerTrackingInjectionComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class TrackingInjectionComponentImpl implements TrackingInjectionComponent {
    private final TrackingInjectionComponentImpl trackingInjectionComponentImpl = this;

    Provider<Context> provideContextProvider;

    Provider<TrackingModuleAdapter> provideModuleAdapterProvider;

    Provider<ToastDisplayingEndpoint> provideToastEndpointProvider;

    Provider<TrackerEndpoint> provideReachTrackerEndpointProvider;

    Provider<DaltaLixReachTracker> provideReachTrackerProvider;

    Provider<Tracking2Endpoint> provideTracking2EndpointProvider;

    Provider<TrackingEndpointsProvider> provideTrackingEndpointsProvider;

    Provider<HttpClientProvider> provideHttpClientProvider;

    Provider<PersistentCookieStore> providePersistentCookieStoreProvider;

    Provider<TrackingSender> provideTrackingSenderProvider;

    Provider<URLUtilWrapper> uRLUtilWrapperProvider;

    Provider<AdTracker> adTrackerProvider;

    Provider<Tracker> provideTrackerProvider;

    public TrackingInjectionComponentImpl(TrackingInjectionModule trackingInjectionModuleParam) {

      initialize(trackingInjectionModuleParam);
    }

    private void initialize(final TrackingInjectionModule trackingInjectionModuleParam) {
      // SingleCheck caches the first value but may call the underlying factory more than once if
      // threads race, so these bindings suit values where a duplicate is harmless. DoubleCheck,
      // used below, locks so that only one instance is ever created.
      this.provideContextProvider = SingleCheck.provider(TrackingInjectionModule_ProvideContextFactory.create(trackingInjectionModuleParam));
      this.provideModuleAdapterProvider = SingleCheck.provider(TrackingInjectionModule_ProvideModuleAdapterFactory.create(trackingInjectionModuleParam));
      this.provideToastEndpointProvider = SingleCheck.provider(TrackingInjectionModule_ProvideToastEndpointFactory.create(trackingInjectionModuleParam));
      // Each create() call captures the provider fields as they are at that moment, so a provider
      // must be assigned before any line that passes it on. The reach tracker is set up here
      // because the endpoint on the next line depends on it; moving it below would hand that
      // factory a null provider.
      this.provideReachTrackerProvider = DoubleCheck.provider(TrackingInjectionModule_ProvideReachTrackerFactory.create(trackingInjectionModuleParam, provideModuleAdapterProvider, OrientationUtil_Factory.create()));
      this.provideReachTrackerEndpointProvider = SingleCheck.provider(TrackingInjectionModule_ProvideReachTrackerEndpointFactory.create(trackingInjectionModuleParam, provideReachTrackerProvider));
      this.provideTracking2EndpointProvider = DoubleCheck.provider(TrackingInjectionModule_ProvideTracking2EndpointFactory.create(trackingInjectionModuleParam, provideModuleAdapterProvider, AnalyticsEventTransformer_Factory.create()));
      this.provideTrackingEndpointsProvider = DoubleCheck.provider(TrackingInjectionModule_ProvideTrackingEndpointsProviderFactory.create(trackingInjectionModuleParam, provideToastEndpointProvider, provideReachTrackerEndpointProvider, provideTracking2EndpointProvider));
      this.provideHttpClientProvider = DoubleCheck.provider(TrackingInjectionModule_ProvideHttpClientProviderFactory.create(trackingInjectionModuleParam));
      this.providePersistentCookieStoreProvider = DoubleCheck.provider(TrackingInjectionModule_ProvidePersistentCookieStoreFactory.create(trackingInjectionModuleParam, provideContextProvider));
      this.provideTrackingSenderProvider = DoubleCheck.provider(TrackingInjectionModule_ProvideTrackingSenderFactory.create(trackingInjectionModuleParam));
      this.uRLUtilWrapperProvider = SingleCheck.provider(URLUtilWrapper_Factory.create());
      // Left unwrapped, so every get() on this provider builds a new AdTracker from the client,
      // cookie store, sender and URL helper cached by the providers above.
      this.adTrackerProvider = AdTracker_Factory.create(provideHttpClientProvider, providePersistentCookieStoreProvider, provideTrackingSenderProvider, uRLUtilWrapperProvider);
      // Assigned last because it depends on the context, adapter, endpoint set and AdTracker
      // providers created above.
      this.provideTrackerProvider = DoubleCheck.provider(TrackingInjectionModule_ProvideTrackerFactory.create(trackingInjectionModuleParam, provideContextProvider, provideModuleAdapterProvider, provideTrackingEndpointsProvider, adTrackerProvider));
    }

    @Override
    public void inject(DaltaLixReachTracker reachTracker) {
    }

    @Override
    public void inject(DaltaLixTrackerEndpoint daltaLixTrackerEndpoint) {
    }

    /**
     * The first call builds the Tracker and, through it, its dependencies; later calls return the
     * same instance held by DoubleCheck.
     */
    @Override
    public Tracker getTracker() {
      return provideTrackerProvider.get();
    }

    /**
     * Returns the same DoubleCheck-held instance that the reach tracker endpoint was built with.
     */
    @Override
    public DaltaLixReachTracker getReachTracker() {
      return provideReachTrackerProvider.get();
    }

    @Override
    public TrackingModuleAdapter getTrackingModuleAdapter() {
      return provideModuleAdapterProvider.get();
    }

    @Override
    public UserAgentIdProvider getUserAgentIdProvider() {
      // Not cached: each call wraps the shared context in a new UserAgentIdProvider.
      return new UserAgentIdProvider(provideContextProvider.get());
    }

    @Override
    public Tracking2Endpoint getTracking2Endpoint() {
      return provideTracking2EndpointProvider.get();
    }
  }

  public static final class Builder {
    private TrackingInjectionModule trackingInjectionModule;

    private Builder() {
    }

    public Builder trackingInjectionModule(TrackingInjectionModule trackingInjectionModule) {
      // A null module is rejected here with a NullPointerException rather than later at build
      // time.
      this.trackingInjectionModule = Preconditions.checkNotNull(trackingInjectionModule);
      return this;
    }

    public TrackingInjectionComponent build() {
      // Throws IllegalStateException if trackingInjectionModule(...) was never called, since every
      // provider in the component needs the module.
      Preconditions.checkBuilderRequirement(trackingInjectionModule, TrackingInjectionModule.class);
      return new TrackingInjectionComponentImpl(trackingInjectionModule);
    }
  }
}
