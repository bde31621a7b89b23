/*
 * Produces RealEmotionSyncJobRunnable objects by resolving MessengerSettings and a
 * RealEmotionManager and passing both to RealEmotionModule.provideSyncJobRunnable. The module
 * method is unscoped, and this factory keeps nothing between calls, so each get() yields a new
 * runnable.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.gateway.realemotion.RealEmotionManager;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.service.RealEmotionSyncJobRunnable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RealEmotionModule_ProvideSyncJobRunnableFactory implements Factory<RealEmotionSyncJobRunnable> {
  private final RealEmotionModule module;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  /**
   * Supplies the manager the runnable works through; getting it can pull in the backend, merger
   * and preview updater as well.
   */
  private final Provider<RealEmotionManager> managerProvider;

  public RealEmotionModule_ProvideSyncJobRunnableFactory(RealEmotionModule module,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<RealEmotionManager> managerProvider) {
    this.module = module;
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public RealEmotionSyncJobRunnable get() {
    // Settings are resolved first, then the manager, and the module wraps both in a new runnable.
    // If that returned null, checkNotNull would throw a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideSyncJobRunnable(messengerSettingsProvider.get(), managerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RealEmotionSyncJobRunnable> create(RealEmotionModule module,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<RealEmotionManager> managerProvider) {
    return new RealEmotionModule_ProvideSyncJobRunnableFactory(module, messengerSettingsProvider, managerProvider);
  }

  /** Proxies {@link RealEmotionModule#provideSyncJobRunnable(MessengerSettings, RealEmotionManager)}. */
  public static RealEmotionSyncJobRunnable proxyProvideSyncJobRunnable(RealEmotionModule instance,
      MessengerSettings messengerSettings, RealEmotionManager realEmotionManager) {
    // Builds a runnable from values the caller supplies, without providers and without the null
    // check.
    return instance.provideSyncJobRunnable(messengerSettings, realEmotionManager);
  }
}
