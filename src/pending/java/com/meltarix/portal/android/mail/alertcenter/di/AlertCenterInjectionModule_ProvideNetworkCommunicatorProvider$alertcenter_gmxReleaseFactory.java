/*
 * Exposes the module's NetworkCommunicatorProvider through the Factory interface. The factory
 * holds only the module and asks it again on every get(), so no provider object is kept here. A
 * null return from the module is turned into an exception.
 */
package com.meltarix.portal.android.mail.alertcenter.di;

import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope name is recorded in this metadata, the same as for the dispatcher binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AlertCenterInjectionModule_ProvideNetworkCommunicatorProvider$alertcenter_gmxReleaseFactory implements Factory<NetworkCommunicatorProvider> {
  private final AlertCenterInjectionModule module;

  private AlertCenterInjectionModule_ProvideNetworkCommunicatorProvider$alertcenter_gmxReleaseFactory(
      AlertCenterInjectionModule module) {
    this.module = module;
  }

  @Override
  public NetworkCommunicatorProvider get() {
    return provideNetworkCommunicatorProvider$alertcenter_gmxRelease(module);
  }

  public static AlertCenterInjectionModule_ProvideNetworkCommunicatorProvider$alertcenter_gmxReleaseFactory create(
      AlertCenterInjectionModule module) {
    return new AlertCenterInjectionModule_ProvideNetworkCommunicatorProvider$alertcenter_gmxReleaseFactory(module);
  }

  // Static, so the same non-null check can be applied to any module instance without building a
  // factory first.
  public static NetworkCommunicatorProvider provideNetworkCommunicatorProvider$alertcenter_gmxRelease(
      AlertCenterInjectionModule instance) {
    // A NullPointerException is thrown if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkCommunicatorProvider$alertcenter_gmxRelease());
  }
}
