/*
 * Hands out the FileTransferManager built by the provideFileTransferManager instance method of the
 * LibModule object given at construction.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.library.manager.FileTransferManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LibModule_ProvideFileTransferManagerFactory implements Factory<FileTransferManager> {
  private final LibModule module;

  public LibModule_ProvideFileTransferManagerFactory(LibModule module) {
    this.module = module;
  }

  @Override
  public FileTransferManager get() {
    // Every call asks the module again; a null result throws a NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(module.provideFileTransferManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileTransferManager> create(LibModule module) {
    return new LibModule_ProvideFileTransferManagerFactory(module);
  }
}
