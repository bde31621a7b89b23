/*
 * Dagger factory that supplies a PCLConfiguration by calling
 * ApplicationModule.providePCLConfiguration with a Context and an OnlineStorageAccountManager.
 * Both values come from their providers on each get() call, so any scoping depends on those
 * providers and not on this class. If the module method returns null, Preconditions.checkNotNull
 * turns that into a NullPointerException with the quoted message, so the null never reaches
 * callers.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import android.content.Context;

import com.meltarix.android.pcl.controller.PCLConfiguration;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePCLConfigurationFactory implements Factory<PCLConfiguration> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  public ApplicationModule_ProvidePCLConfigurationFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
  }

  @Override
  public PCLConfiguration get() {
    return Preconditions.checkNotNull(
        module.providePCLConfiguration(contextProvider.get(), onlineStorageAccountManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PCLConfiguration> create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    // Static shorthand for the constructor, used where a Factory instance is needed.
    return new ApplicationModule_ProvidePCLConfigurationFactory(module, contextProvider, onlineStorageAccountManagerProvider);
  }
}
