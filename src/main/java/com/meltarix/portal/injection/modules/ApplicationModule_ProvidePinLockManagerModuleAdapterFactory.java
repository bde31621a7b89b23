package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.commons.ui.pinlock.PinLockManagerModuleAdapter;
import com.meltarix.portal.ui.pinlock.PinLockManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvidePinLockManagerModuleAdapterFactory
    implements Factory<PinLockManagerModuleAdapter> {
  private final ApplicationModule module;

  private final Provider<PinLockManager> pinLockManagerProvider;

  private ApplicationModule_ProvidePinLockManagerModuleAdapterFactory(
      ApplicationModule module, Provider<PinLockManager> pinLockManagerProvider) {
    this.module = module;
    this.pinLockManagerProvider = pinLockManagerProvider;
  }

  @Override
  public PinLockManagerModuleAdapter get() {
    // No adapter is retained here, so two get() calls mean two module calls; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.providePinLockManagerModuleAdapter(pinLockManagerProvider.get()));  }

  public static ApplicationModule_ProvidePinLockManagerModuleAdapterFactory create(
      ApplicationModule module, Provider<PinLockManager> pinLockManagerProvider) {
    return new ApplicationModule_ProvidePinLockManagerModuleAdapterFactory(
        module, pinLockManagerProvider);
  }

  /** Proxies {@link ApplicationModule#providePinLockManagerModuleAdapter(PinLockManager)}. */
  public static PinLockManagerModuleAdapter providePinLockManagerModuleAdapter(
      ApplicationModule instance, PinLockManager pinLockManager) {
    // Same null check as get(), but without touching any provider.
    return Preconditions.checkNotNullFromProvides(
        instance.providePinLockManagerModuleAdapter(pinLockManager));
  }
}
