/*
 * Supplies FilePropertiesResolver, the nested type of FileImportHelper, by reading a Context and a
 * CurrentTime from the stored providers and passing both to the resolver constructor.
 */
package com.meltarix.portal.android.onlinestorage.utils;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.mediabackup.ui.CurrentTime;
import com.meltarix.portal.android.onlinestorage.utils.FileImportHelper.FilePropertiesResolver;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FileImportHelper_FilePropertiesResolver_Factory implements Factory<FilePropertiesResolver> {
  private final Provider<Context> contextProvider;

  private final Provider<CurrentTime> currentTimeProvider;

  private FileImportHelper_FilePropertiesResolver_Factory(Provider<Context> contextProvider,
      Provider<CurrentTime> currentTimeProvider) {
    this.contextProvider = contextProvider;
    this.currentTimeProvider = currentTimeProvider;
  }

  @Override
  public FilePropertiesResolver get() {
    // Both providers are asked on every call, so each resolver is new, but it may share the
    // Context and CurrentTime objects with other resolvers.
    return newInstance(contextProvider.get(), currentTimeProvider.get());
  }

  public static FileImportHelper_FilePropertiesResolver_Factory create(
      Provider<Context> contextProvider, Provider<CurrentTime> currentTimeProvider) {
    return new FileImportHelper_FilePropertiesResolver_Factory(contextProvider, currentTimeProvider);
  }

  /**
   * Builds the nested resolver directly from values the caller already has, bypassing the
   * providers.
   */
  public static FilePropertiesResolver newInstance(Context context, CurrentTime currentTime) {
    return new FilePropertiesResolver(context, currentTime);
  }
}
