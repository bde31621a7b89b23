/*
 * Produces PinLockManager objects by taking a HostApi from its Provider and handing it to
 * PinLockManagerModule.providePinLockManager.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.mobilemessenger.library.pinlock.PinLockManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PinLockManagerModule_ProvidePinLockManagerFactory implements Factory<PinLockManager> {
  private final PinLockManagerModule module;

  private final Provider<HostApi> hostApiProvider;

  public PinLockManagerModule_ProvidePinLockManagerFactory(PinLockManagerModule module,
      Provider<HostApi> hostApiProvider) {
    this.module = module;
    this.hostApiProvider = hostApiProvider;
  }

  @Override
  public PinLockManager get() {
    // The HostApi is fetched on every call, so each new adapter wraps the lock screen that the
    // host returns at that moment. If the module returns null, checkNotNull throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePinLockManager(hostApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PinLockManager> create(PinLockManagerModule module,
      Provider<HostApi> hostApiProvider) {
    return new PinLockManagerModule_ProvidePinLockManagerFactory(module, hostApiProvider);
  }
}
