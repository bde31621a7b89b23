/*
 * Fills the two @Inject fields of PrepareFilesToUploadFragment from Dagger providers. create
 * stores the providers. injectMembers asks each provider for an instance and assigns it through
 * the static inject methods, which write the package-private fields directly and can also be
 * called on their own.
 */
package com.meltarix.portal.android.onlinestorage.fragment;

import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper;
import com.meltarix.portal.android.onlinestorage.utils.FileImportHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PrepareFilesToUploadFragment_MembersInjector implements MembersInjector<PrepareFilesToUploadFragment> {
  private final Provider<TransferHelper> transferHelperProvider;

  private final Provider<FileImportHelper> fileImportHelperProvider;

  private PrepareFilesToUploadFragment_MembersInjector(Provider<TransferHelper> transferHelperProvider,
      Provider<FileImportHelper> fileImportHelperProvider) {
    this.transferHelperProvider = transferHelperProvider;
    this.fileImportHelperProvider = fileImportHelperProvider;
  }

  public static MembersInjector<PrepareFilesToUploadFragment> create(
      Provider<TransferHelper> transferHelperProvider,
      Provider<FileImportHelper> fileImportHelperProvider) {
    return new PrepareFilesToUploadFragment_MembersInjector(transferHelperProvider, fileImportHelperProvider);
  }

  @Override
  public void injectMembers(PrepareFilesToUploadFragment instance) {
    // Each call takes a new get() from each provider; whether that object is new or shared depends
    // on how the provider is bound.
    injectTransferHelper(instance, transferHelperProvider.get());
    injectFileImportHelper(instance, fileImportHelperProvider.get());
  }

  public static void injectTransferHelper(PrepareFilesToUploadFragment instance,
      TransferHelper transferHelper) {
    instance.transferHelper = transferHelper;
  }

  public static void injectFileImportHelper(PrepareFilesToUploadFragment instance,
      FileImportHelper fileImportHelper) {
    instance.fileImportHelper = fileImportHelper;
  }
}
