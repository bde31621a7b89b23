/*
 * Builds GuestConfixCommunicator objects for Dagger from a ConfixService. Each get resolves the
 * service from its provider and passes it to newInstance, which constructs a new communicator. The
 * factory keeps no instance between calls.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.network;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GuestConfixCommunicator_Factory implements Factory<GuestConfixCommunicator> {
  private final Provider<ConfixService> confixServiceProvider;

  private GuestConfixCommunicator_Factory(Provider<ConfixService> confixServiceProvider) {
    this.confixServiceProvider = confixServiceProvider;
  }

  @Override
  public GuestConfixCommunicator get() {
    return newInstance(confixServiceProvider.get());
  }

  public static GuestConfixCommunicator_Factory create(Provider<ConfixService> confixServiceProvider) {
    return new GuestConfixCommunicator_Factory(confixServiceProvider);
  }

  public static GuestConfixCommunicator newInstance(ConfixService confixService) {
    return new GuestConfixCommunicator(confixService);
  }
}
