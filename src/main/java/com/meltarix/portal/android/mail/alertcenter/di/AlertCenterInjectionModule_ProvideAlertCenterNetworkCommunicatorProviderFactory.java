/*
 * Hands out the NetworkCommunicatorProvider that AlertCenterInjectionModule defines. create()
 * binds the module; get() delegates to the static helper, which calls the module and throws on a
 * null result. The factory is not cached. In the component it feeds
 * AlertCenterNetworkCommunicatorProvider_Factory together with the OkHttpClient and Context
 * providers.
 */
package com.meltarix.portal.android.mail.alertcenter.di;

import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlertCenterInjectionModule_ProvideAlertCenterNetworkCommunicatorProviderFactory implements Factory<NetworkCommunicatorProvider> {
  private final AlertCenterInjectionModule module;

  private AlertCenterInjectionModule_ProvideAlertCenterNetworkCommunicatorProviderFactory(
      AlertCenterInjectionModule module) {
    this.module = module;
  }

  @Override
  public NetworkCommunicatorProvider get() {
    return provideAlertCenterNetworkCommunicatorProvider(module);
  }

  public static AlertCenterInjectionModule_ProvideAlertCenterNetworkCommunicatorProviderFactory create(
      AlertCenterInjectionModule module) {
    return new AlertCenterInjectionModule_ProvideAlertCenterNetworkCommunicatorProviderFactory(module);
  }

  public static NetworkCommunicatorProvider provideAlertCenterNetworkCommunicatorProvider(
      AlertCenterInjectionModule instance) {
    // A null from the module is turned into an exception here.
    return Preconditions.checkNotNullFromProvides(instance.provideAlertCenterNetworkCommunicatorProvider());
  }
}
