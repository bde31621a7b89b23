/*
 * Supplies FileImportHelper objects from a CurrentTime provider and a FilePropertiesResolver
 * provider. The resolver is itself built by FileImportHelper_FilePropertiesResolver_Factory, which
 * reads its own CurrentTime provider.
 */
package com.meltarix.portal.android.onlinestorage.utils;

import com.meltarix.portal.android.onlinestorage.mediabackup.ui.CurrentTime;
import com.meltarix.portal.android.onlinestorage.utils.FileImportHelper.FilePropertiesResolver;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FileImportHelper_Factory implements Factory<FileImportHelper> {
  private final Provider<CurrentTime> currentTimeProvider;

  private final Provider<FilePropertiesResolver> filePropertiesResolverProvider;

  private FileImportHelper_Factory(Provider<CurrentTime> currentTimeProvider,
      Provider<FilePropertiesResolver> filePropertiesResolverProvider) {
    this.currentTimeProvider = currentTimeProvider;
    this.filePropertiesResolverProvider = filePropertiesResolverProvider;
  }

  @Override
  public FileImportHelper get() {
    // Each call asks both providers once and builds a new helper. Whether the helper and its
    // resolver see the same CurrentTime object depends on how the CurrentTime provider is scoped.
    return newInstance(currentTimeProvider.get(), filePropertiesResolverProvider.get());
  }

  public static FileImportHelper_Factory create(Provider<CurrentTime> currentTimeProvider,
      Provider<FilePropertiesResolver> filePropertiesResolverProvider) {
    return new FileImportHelper_Factory(currentTimeProvider, filePropertiesResolverProvider);
  }

  /**
   * The arguments are passed straight to the constructor in the same order.
   */
  public static FileImportHelper newInstance(CurrentTime currentTime,
      FilePropertiesResolver filePropertiesResolver) {
    return new FileImportHelper(currentTime, filePropertiesResolver);
  }
}
