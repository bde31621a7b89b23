/*
 * Supplies ListSmartFolderOperation instances, wiring in the module adapter, the network
 * communicator provider, the virtual folder repository and the special folder detector. The other
 * three are resolved while get() runs. The MailSyncModuleAdapter is handed over as a dagger Lazy,
 * so it is obtained only when the operation first calls get() on it. create() stores the four
 * Providers, and newInstance() calls the constructor with them in the same order.
 */
package com.meltarix.portal.android.mail.mailsync.operation;

import com.meltarix.portal.android.mail.mailsync.MailSyncModuleAdapter;
import com.meltarix.portal.android.mail.mailsync.network.MailSyncNetworkCommunicatorProvider;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ListSmartFolderOperation_Factory implements Factory<ListSmartFolderOperation> {
  private final Provider<MailSyncModuleAdapter> moduleAdapterProvider;

  private final Provider<MailSyncNetworkCommunicatorProvider> communicatorProvider;

  private final Provider<VirtualFolderRepository> virtualFolderRepositoryProvider;

  private final Provider<SpecialFolderDetector> specialFolderDetectorProvider;

  private ListSmartFolderOperation_Factory(
      Provider<MailSyncModuleAdapter> moduleAdapterProvider,
      Provider<MailSyncNetworkCommunicatorProvider> communicatorProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<SpecialFolderDetector> specialFolderDetectorProvider) {
    this.moduleAdapterProvider = moduleAdapterProvider;
    this.communicatorProvider = communicatorProvider;
    this.virtualFolderRepositoryProvider = virtualFolderRepositoryProvider;
    this.specialFolderDetectorProvider = specialFolderDetectorProvider;
  }

  @Override
  public ListSmartFolderOperation get() {
    // DoubleCheck.lazy asks the adapter Provider once, on first use, and returns that same
    // instance afterwards. A new Lazy is made for each operation, so two operations share an
    // adapter only if the Provider itself returns a shared one.
    return newInstance(DoubleCheck.lazy(moduleAdapterProvider), communicatorProvider.get(), virtualFolderRepositoryProvider.get(), specialFolderDetectorProvider.get());
  }

  public static ListSmartFolderOperation_Factory create(
      Provider<MailSyncModuleAdapter> moduleAdapterProvider,
      Provider<MailSyncNetworkCommunicatorProvider> communicatorProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<SpecialFolderDetector> specialFolderDetectorProvider) {
    return new ListSmartFolderOperation_Factory(moduleAdapterProvider, communicatorProvider, virtualFolderRepositoryProvider, specialFolderDetectorProvider);
  }

  /**
   * Takes a Lazy rather than an adapter, so direct callers also defer the adapter and must wrap an
   * existing instance to pass it in.
   */
  public static ListSmartFolderOperation newInstance(
      Lazy<MailSyncModuleAdapter> moduleAdapter,
      MailSyncNetworkCommunicatorProvider communicatorProvider,
      VirtualFolderRepository virtualFolderRepository,
      SpecialFolderDetector specialFolderDetector) {
    return new ListSmartFolderOperation(moduleAdapter, communicatorProvider, virtualFolderRepository, specialFolderDetector);
  }
}
