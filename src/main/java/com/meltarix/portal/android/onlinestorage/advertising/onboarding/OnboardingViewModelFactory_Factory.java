/*
 * Dagger factory that builds an OnboardingViewModelFactory from a Context, the host API and a
 * LocalPclEnqueuer. create only captures the three providers. get resolves all three on each call,
 * in constructor order, and passes them to newInstance, so every call returns a new factory
 * object.
 */
package com.meltarix.portal.android.onlinestorage.advertising.onboarding;

import android.content.Context;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.local.LocalPclEnqueuer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnboardingViewModelFactory_Factory implements Factory<OnboardingViewModelFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<HostApi> hostApiProvider;

  private final Provider<LocalPclEnqueuer> localPclEnqueuerProvider;

  private OnboardingViewModelFactory_Factory(Provider<Context> contextProvider,
      Provider<HostApi> hostApiProvider, Provider<LocalPclEnqueuer> localPclEnqueuerProvider) {
    this.contextProvider = contextProvider;
    this.hostApiProvider = hostApiProvider;
    this.localPclEnqueuerProvider = localPclEnqueuerProvider;
  }

  @Override
  public OnboardingViewModelFactory get() {
    return newInstance(contextProvider.get(), hostApiProvider.get(), localPclEnqueuerProvider.get());
  }

  public static OnboardingViewModelFactory_Factory create(Provider<Context> contextProvider,
      Provider<HostApi> hostApiProvider, Provider<LocalPclEnqueuer> localPclEnqueuerProvider) {
    return new OnboardingViewModelFactory_Factory(contextProvider, hostApiProvider, localPclEnqueuerProvider);
  }

  /**
   * Static path for callers that already hold the three dependencies; it passes them to the
   * constructor unchanged.
   */
  public static OnboardingViewModelFactory newInstance(Context context, HostApi hostApi,
      LocalPclEnqueuer localPclEnqueuer) {
    return new OnboardingViewModelFactory(context, hostApi, localPclEnqueuer);
  }
}
