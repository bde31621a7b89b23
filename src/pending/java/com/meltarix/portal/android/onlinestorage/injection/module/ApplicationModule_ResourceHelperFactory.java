/*
 * Supplies a ResourceHelper by calling ApplicationModule.resourceHelper each time get runs. The
 * factory holds just the module and keeps no result between calls.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ResourceHelperFactory implements Factory<ResourceHelper> {
  private final ApplicationModule module;

  public ApplicationModule_ResourceHelperFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ResourceHelper get() {
    return proxyResourceHelper(module);
  }

  public static ApplicationModule_ResourceHelperFactory create(ApplicationModule module) {
    return new ApplicationModule_ResourceHelperFactory(module);
  }

  public static ResourceHelper proxyResourceHelper(ApplicationModule instance) {
    // A null ResourceHelper is refused with a NullPointerException carrying this message, so get
    // always yields an instance.
    return Preconditions.checkNotNull(instance.resourceHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
