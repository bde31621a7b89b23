/*
 * Builds FileImportAdapterImpl objects from a Context and a FileImportHelper. create stores the
 * two providers, get resolves both on every call and passes them to newInstance, and newInstance
 * calls the constructor directly with values that are already resolved.
 */
package com.meltarix.portal.android.onlinestorage.maildrop.adapter;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.utils.FileImportHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FileImportAdapterImpl_Factory implements Factory<FileImportAdapterImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<FileImportHelper> fileImportHelperProvider;

  private FileImportAdapterImpl_Factory(Provider<Context> contextProvider,
      Provider<FileImportHelper> fileImportHelperProvider) {
    this.contextProvider = contextProvider;
    this.fileImportHelperProvider = fileImportHelperProvider;
  }

  @Override
  public FileImportAdapterImpl get() {
    // Both providers are asked again on every call and a fresh adapter is constructed, so this
    // factory keeps no instance; any sharing depends on what the providers return.
    return newInstance(contextProvider.get(), fileImportHelperProvider.get());
  }

  public static FileImportAdapterImpl_Factory create(Provider<Context> contextProvider,
      Provider<FileImportHelper> fileImportHelperProvider) {
    return new FileImportAdapterImpl_Factory(contextProvider, fileImportHelperProvider);
  }

  public static FileImportAdapterImpl newInstance(Context context,
      FileImportHelper fileImportHelper) {
    return new FileImportAdapterImpl(context, fileImportHelper);
  }
}
