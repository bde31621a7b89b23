/*
 * Exposes SmartDriveModule's cleaner method through Dagger's Factory interface. create stores the
 * module and a Context provider. Every get() asks that provider for a Context and passes it to the
 * static method, which calls the module and throws through Dagger's Preconditions check if the
 * result is null.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.module.cloudcore.data.CloudCoreDataCleaner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SmartDriveModule_ProvideCloudCoreDataCleanerFactory implements Factory<CloudCoreDataCleaner> {
  private final SmartDriveModule module;

  private final Provider<Context> contextProvider;

  private SmartDriveModule_ProvideCloudCoreDataCleanerFactory(SmartDriveModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CloudCoreDataCleaner get() {
    return provideCloudCoreDataCleaner(module, contextProvider.get());
  }

  public static SmartDriveModule_ProvideCloudCoreDataCleanerFactory create(SmartDriveModule module,
      Provider<Context> contextProvider) {
    return new SmartDriveModule_ProvideCloudCoreDataCleanerFactory(module, contextProvider);
  }

  /**
   * Can be called without a factory instance when a Context is already at hand, and get() routes
   * through it too, so both paths apply the null check.
   */
  public static CloudCoreDataCleaner provideCloudCoreDataCleaner(SmartDriveModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCloudCoreDataCleaner(context));
  }
}
