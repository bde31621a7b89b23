/*
 * Supplies an OkHttp Interceptor from NetworkModule.provideTrafficControlInterceptor, which takes
 * a TrafficControlProvider, a MailAppMonProxy and a FeatureManager. Each input comes from its own
 * provider stored by create(), and every get() resolves all three afresh, in that order, before
 * the module method runs. The empty scope metadata marks the binding as unscoped, and this class
 * keeps no instance, so each get() yields whatever the module returns for that call. A null return
 * is rejected by the static proxy with a NullPointerException.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.manager.TrafficControlProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.Interceptor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideTrafficControlInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  private final Provider<TrafficControlProvider> trafficControlProvider;

  private final Provider<MailAppMonProxy> appMonProxyProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private NetworkModule_ProvideTrafficControlInterceptorFactory(NetworkModule module,
      Provider<TrafficControlProvider> trafficControlProvider,
      Provider<MailAppMonProxy> appMonProxyProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.module = module;
    this.trafficControlProvider = trafficControlProvider;
    this.appMonProxyProvider = appMonProxyProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public Interceptor get() {
    // All three providers are queried on every call, and their values are passed by position in
    // the module method's parameter order.
    return provideTrafficControlInterceptor(module, trafficControlProvider.get(), appMonProxyProvider.get(), featureManagerProvider.get());
  }

  public static NetworkModule_ProvideTrafficControlInterceptorFactory create(NetworkModule module,
      Provider<TrafficControlProvider> trafficControlProvider,
      Provider<MailAppMonProxy> appMonProxyProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new NetworkModule_ProvideTrafficControlInterceptorFactory(module, trafficControlProvider, appMonProxyProvider, featureManagerProvider);
  }

  /**
   * Proxies {@link NetworkModule#provideTrafficControlInterceptor}.
   */
  public static Interceptor provideTrafficControlInterceptor(NetworkModule instance,
      TrafficControlProvider trafficControlProvider, MailAppMonProxy appMonProxy,
      FeatureManager featureManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideTrafficControlInterceptor(trafficControlProvider, appMonProxy, featureManager));
  }
}
