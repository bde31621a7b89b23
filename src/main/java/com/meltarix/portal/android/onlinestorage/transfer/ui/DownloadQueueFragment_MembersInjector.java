/*
 * Fills the transferQueueHelper field of a DownloadQueueFragment using Dagger. create stores the
 * provider, and injectMembers asks it for a TransferQueueHelper each time and assigns it through
 * the static injectTransferQueueHelper.
 */
package com.meltarix.portal.android.onlinestorage.transfer.ui;

import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DownloadQueueFragment_MembersInjector implements MembersInjector<DownloadQueueFragment> {
  private final Provider<TransferQueueHelper> transferQueueHelperProvider;

  private DownloadQueueFragment_MembersInjector(Provider<TransferQueueHelper> transferQueueHelperProvider) {
    this.transferQueueHelperProvider = transferQueueHelperProvider;
  }

  @Override
  public void injectMembers(DownloadQueueFragment instance) {
    // get() runs on every injection, so the provider's binding decides whether fragments share one
    // helper.
    injectTransferQueueHelper(instance, transferQueueHelperProvider.get());
  }

  public static MembersInjector<DownloadQueueFragment> create(
      Provider<TransferQueueHelper> transferQueueHelperProvider) {
    return new DownloadQueueFragment_MembersInjector(transferQueueHelperProvider);
  }

  /**
   * Assigns the field directly, so that field must be visible from this package.
   */
  public static void injectTransferQueueHelper(DownloadQueueFragment instance,
      TransferQueueHelper transferQueueHelper) {
    instance.transferQueueHelper = transferQueueHelper;
  }
}
