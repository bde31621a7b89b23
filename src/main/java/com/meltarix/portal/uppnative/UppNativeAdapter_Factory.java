/*
 * Builds UppNativeAdapter objects for Dagger from a CrashManager provider passed to create(), the
 * only way to get a factory since the constructor is private.
 */
package com.meltarix.portal.uppnative;

import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UppNativeAdapter_Factory implements Factory<UppNativeAdapter> {
  private final Provider<CrashManager> crashManagerProvider;

  private UppNativeAdapter_Factory(Provider<CrashManager> crashManagerProvider) {
    this.crashManagerProvider = crashManagerProvider;
  }

  @Override
  public UppNativeAdapter get() {
    // Fetches the CrashManager on each call and wraps it in a new adapter.
    return newInstance(crashManagerProvider.get());
  }

  public static UppNativeAdapter_Factory create(Provider<CrashManager> crashManagerProvider) {
    return new UppNativeAdapter_Factory(crashManagerProvider);
  }

  public static UppNativeAdapter newInstance(CrashManager crashManager) {
    return new UppNativeAdapter(crashManager);
  }
}
