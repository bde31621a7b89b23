/*
 * Dagger factory for DeviceInfoHelper. It holds a Context provider, and on each get it fetches the
 * Context and builds a new helper through newInstance.
 */
package com.meltarix.portal.helper;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeviceInfoHelper_Factory implements Factory<DeviceInfoHelper> {
  private final Provider<Context> contextProvider;

  private DeviceInfoHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceInfoHelper get() {
    return newInstance(contextProvider.get());
  }

  public static DeviceInfoHelper_Factory create(Provider<Context> contextProvider) {
    return new DeviceInfoHelper_Factory(contextProvider);
  }

  /**
   * This static entry skips the provider when a Context is already available.
   */
  public static DeviceInfoHelper newInstance(Context context) {
    return new DeviceInfoHelper(context);
  }
}
