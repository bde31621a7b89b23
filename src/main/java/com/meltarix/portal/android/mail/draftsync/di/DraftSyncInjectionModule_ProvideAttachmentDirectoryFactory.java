/*
 * Adapts the module's attachment-directory method to Dagger's Factory interface. On every call,
 * get resolves the draft directory from its provider and passes it to the module. The static
 * helper throws NullPointerException if the module returns null instead of a File.
 */
package com.meltarix.portal.android.mail.draftsync.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.io.File;

public final class DraftSyncInjectionModule_ProvideAttachmentDirectoryFactory implements Factory<File> {
  private final DraftSyncInjectionModule module;

  private final Provider<File> draftDirectoryProvider;

  private DraftSyncInjectionModule_ProvideAttachmentDirectoryFactory(DraftSyncInjectionModule module,
      Provider<File> draftDirectoryProvider) {
    this.module = module;
    this.draftDirectoryProvider = draftDirectoryProvider;
  }

  @Override
  public File get() {
    // No caching here: each call repeats the draft-directory lookup and the module call.
    return provideAttachmentDirectory(module, draftDirectoryProvider.get());
  }

  public static DraftSyncInjectionModule_ProvideAttachmentDirectoryFactory create(DraftSyncInjectionModule module,
      Provider<File> draftDirectoryProvider) {
    return new DraftSyncInjectionModule_ProvideAttachmentDirectoryFactory(module, draftDirectoryProvider);
  }

  public static File provideAttachmentDirectory(DraftSyncInjectionModule instance,
      File draftDirectory) {
    return Preconditions.checkNotNullFromProvides(instance.provideAttachmentDirectory(draftDirectory));
  }
}
