/*
 * Builds DraftStorageHandler objects for dependency injection. create stores three providers, and
 * each get call draws one value from every provider and hands them to newInstance, which calls the
 * handler constructor directly. No handler is cached here, so every get yields a new handler.
 */
package com.meltarix.portal.android.mail.draftsync.file;

import com.meltarix.portal.TimeRetriever;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DraftStorageHandler_Factory implements Factory<DraftStorageHandler> {
  private final Provider<FileWrapper> fileWrapperProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  private final Provider<File> bodyDirectoryProvider;

  private DraftStorageHandler_Factory(Provider<FileWrapper> fileWrapperProvider,
      Provider<TimeRetriever> timeRetrieverProvider, Provider<File> bodyDirectoryProvider) {
    this.fileWrapperProvider = fileWrapperProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
    this.bodyDirectoryProvider = bodyDirectoryProvider;
  }

  @Override
  public DraftStorageHandler get() {
    // Providers are read in constructor-argument order: file wrapper, time retriever, then body
    // directory. Whether each returns a shared or fresh object depends on its binding, not on this
    // factory.
    return newInstance(fileWrapperProvider.get(), timeRetrieverProvider.get(), bodyDirectoryProvider.get());
  }

  public static DraftStorageHandler_Factory create(Provider<FileWrapper> fileWrapperProvider,
      Provider<TimeRetriever> timeRetrieverProvider, Provider<File> bodyDirectoryProvider) {
    return new DraftStorageHandler_Factory(fileWrapperProvider, timeRetrieverProvider, bodyDirectoryProvider);
  }

  // Lets a caller that already holds the three dependencies build a handler without wrapping them
  // in providers.
  public static DraftStorageHandler newInstance(FileWrapper fileWrapper,
      TimeRetriever timeRetriever, File bodyDirectory) {
    return new DraftStorageHandler(fileWrapper, timeRetriever, bodyDirectory);
  }
}
