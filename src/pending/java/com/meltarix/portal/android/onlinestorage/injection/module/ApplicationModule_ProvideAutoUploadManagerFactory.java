/*
 * Supplies an AutoUploadManager by asking ApplicationModule.provideAutoUploadManager on each get
 * call. Nothing is cached, so every call returns whatever the module hands back at that moment.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAutoUploadManagerFactory implements Factory<AutoUploadManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAutoUploadManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AutoUploadManager get() {
    return proxyProvideAutoUploadManager(module);
  }

  public static ApplicationModule_ProvideAutoUploadManagerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideAutoUploadManagerFactory(module);
  }

  public static AutoUploadManager proxyProvideAutoUploadManager(ApplicationModule instance) {
    // A null from the module is rejected here with a NullPointerException carrying the given
    // message, so callers never receive null.
    return Preconditions.checkNotNull(instance.provideAutoUploadManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
