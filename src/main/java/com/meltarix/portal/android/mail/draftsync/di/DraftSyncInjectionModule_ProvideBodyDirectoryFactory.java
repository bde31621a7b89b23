/*
 * Adapts the module's body-directory method to Dagger's Factory interface: each get first resolves
 * the draft directory, then asks the module for the body directory derived from it, rejecting a
 * null result with a NullPointerException.
 */
package com.meltarix.portal.android.mail.draftsync.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.io.File;

public final class DraftSyncInjectionModule_ProvideBodyDirectoryFactory implements Factory<File> {
  private final DraftSyncInjectionModule module;

  private final Provider<File> draftDirectoryProvider;

  private DraftSyncInjectionModule_ProvideBodyDirectoryFactory(DraftSyncInjectionModule module,
      Provider<File> draftDirectoryProvider) {
    this.module = module;
    this.draftDirectoryProvider = draftDirectoryProvider;
  }

  @Override
  public File get() {
    return provideBodyDirectory(module, draftDirectoryProvider.get());
  }

  public static DraftSyncInjectionModule_ProvideBodyDirectoryFactory create(
      DraftSyncInjectionModule module, Provider<File> draftDirectoryProvider) {
    return new DraftSyncInjectionModule_ProvideBodyDirectoryFactory(module, draftDirectoryProvider);
  }

  public static File provideBodyDirectory(DraftSyncInjectionModule instance,
      File draftDirectory) {
    // Static entry point usable without a factory instance; it enforces the same non-null rule as
    // get.
    return Preconditions.checkNotNullFromProvides(instance.provideBodyDirectory(draftDirectory));
  }
}
