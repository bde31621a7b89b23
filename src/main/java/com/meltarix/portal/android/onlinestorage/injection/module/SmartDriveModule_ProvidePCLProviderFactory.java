/*
 * Wraps SmartDriveModule's PCL provider method as a Dagger Factory. Each get() pulls a Context
 * from the stored provider and hands it to the static method, which calls the module and throws if
 * the module returns null.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import android.content.Context;

import com.meltarix.android.pcl.persistance.PCLProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SmartDriveModule_ProvidePCLProviderFactory implements Factory<PCLProvider> {
  private final SmartDriveModule module;

  private final Provider<Context> contextProvider;

  private SmartDriveModule_ProvidePCLProviderFactory(SmartDriveModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PCLProvider get() {
    return providePCLProvider(module, contextProvider.get());
  }

  public static SmartDriveModule_ProvidePCLProviderFactory create(SmartDriveModule module,
      Provider<Context> contextProvider) {
    return new SmartDriveModule_ProvidePCLProviderFactory(module, contextProvider);
  }

  public static PCLProvider providePCLProvider(SmartDriveModule instance, Context context) {
    // Delegates to the module, which looks up the OnlineStoragePcl.db database for the given
    // Context before wrapping it.
    return Preconditions.checkNotNullFromProvides(instance.providePCLProvider(context));
  }
}
