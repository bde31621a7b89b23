/*
 * Exposes UserInfoDIModule.provideNetworkCommunicatorProvider as a Dagger Factory, calling the
 * module on each get() and rejecting a null result.
 */
package com.meltarix.portal.android.mail.userinfo.di;

import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInfoDIModule_ProvideNetworkCommunicatorProviderFactory implements Factory<NetworkCommunicatorProvider> {
  private final UserInfoDIModule module;

  private UserInfoDIModule_ProvideNetworkCommunicatorProviderFactory(UserInfoDIModule module) {
    this.module = module;
  }

  /**
   * No caching here; DaggerUserInfoInjectionComponent wraps this factory in DoubleCheck, so the
   * module method runs once per component.
   */
  @Override
  public NetworkCommunicatorProvider get() {
    return provideNetworkCommunicatorProvider(module);
  }

  public static UserInfoDIModule_ProvideNetworkCommunicatorProviderFactory create(
      UserInfoDIModule module) {
    return new UserInfoDIModule_ProvideNetworkCommunicatorProviderFactory(module);
  }

  /**
   * The static form lets a caller that holds a module run the same null-checked provision without
   * creating a factory.
   */
  public static NetworkCommunicatorProvider provideNetworkCommunicatorProvider(
      UserInfoDIModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkCommunicatorProvider());
  }
}
