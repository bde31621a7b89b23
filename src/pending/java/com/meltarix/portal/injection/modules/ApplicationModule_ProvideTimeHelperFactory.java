/*
 * Hands out the TimeHelper produced by ApplicationModule.provideTimeHelper through Dagger's
 * Factory interface, via get or the static helper.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.lib.util.TimeHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideTimeHelperFactory implements Factory<TimeHelper> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideTimeHelperFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public TimeHelper get() {
    return provideTimeHelper(module);
  }

  public static ApplicationModule_ProvideTimeHelperFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideTimeHelperFactory(module);
  }

  public static TimeHelper provideTimeHelper(ApplicationModule instance) {
    // Rejects a null TimeHelper with a NullPointerException carrying the message, so get never
    // returns null.
    return Preconditions.checkNotNull(instance.provideTimeHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
