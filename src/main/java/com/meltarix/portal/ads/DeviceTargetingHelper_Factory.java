/*
 * Builds DeviceTargetingHelper instances for dagger from providers of a Context and a
 * ConnectivityManagerWrapper. create only stores the providers; each get resolves both and hands
 * them to newInstance, which calls the constructor.
 */
package com.meltarix.portal.ads;

import android.content.Context;

import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeviceTargetingHelper_Factory implements Factory<DeviceTargetingHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;

  private DeviceTargetingHelper_Factory(Provider<Context> contextProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider) {
    this.contextProvider = contextProvider;
    this.connectivityManagerWrapperProvider = connectivityManagerWrapperProvider;
  }

  @Override
  public DeviceTargetingHelper get() {
    // Any Context may be supplied: the helper's constructor swaps it for the application context
    // and reads display metrics once, so each helper keeps the metrics as they were when it was
    // built.
    return newInstance(contextProvider.get(), connectivityManagerWrapperProvider.get());
  }

  public static DeviceTargetingHelper_Factory create(Provider<Context> contextProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider) {
    return new DeviceTargetingHelper_Factory(contextProvider,
        connectivityManagerWrapperProvider);
  }

  public static DeviceTargetingHelper newInstance(Context context,
      ConnectivityManagerWrapper connectivityManagerWrapper) {
    return new DeviceTargetingHelper(context, connectivityManagerWrapper);
  }
}
