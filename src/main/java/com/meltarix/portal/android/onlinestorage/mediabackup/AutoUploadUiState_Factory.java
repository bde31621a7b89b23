/*
 * Creates AutoUploadUiState from five providers: the upload store, the upload manager, the
 * transfer queue helper, the account manager and container events. create stores the providers,
 * and get resolves each one and passes them by position to newInstance. The scope metadata marks
 * the binding as javax.inject.Singleton. This class keeps no instance itself, so holding one
 * shared state object is up to the Dagger component that wraps this factory.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.search.ContainerEvents;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AutoUploadUiState_Factory implements Factory<AutoUploadUiState> {
  /**
   * Each field holds one constructor dependency, and the field order matches the parameter order
   * of newInstance.
   */
  private final Provider<AutoUploadStore> autoUploadStoreProvider;

  private final Provider<AutoUploadManager> autoUploadManagerProvider;

  private final Provider<TransferQueueHelper> transferQueueHelperProvider;

  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  private final Provider<ContainerEvents> containerEventsProvider;

  private AutoUploadUiState_Factory(Provider<AutoUploadStore> autoUploadStoreProvider,
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<ContainerEvents> containerEventsProvider) {
    this.autoUploadStoreProvider = autoUploadStoreProvider;
    this.autoUploadManagerProvider = autoUploadManagerProvider;
    this.transferQueueHelperProvider = transferQueueHelperProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.containerEventsProvider = containerEventsProvider;
  }

  @Override
  public AutoUploadUiState get() {
    // Each direct call builds a new AutoUploadUiState. Only the component's scoped binding shares
    // one instance.
    return newInstance(autoUploadStoreProvider.get(), autoUploadManagerProvider.get(), transferQueueHelperProvider.get(), accountManagerProvider.get(), containerEventsProvider.get());
  }

  public static AutoUploadUiState_Factory create(
      Provider<AutoUploadStore> autoUploadStoreProvider,
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<ContainerEvents> containerEventsProvider) {
    return new AutoUploadUiState_Factory(autoUploadStoreProvider, autoUploadManagerProvider, transferQueueHelperProvider, accountManagerProvider, containerEventsProvider);
  }

  /**
   * Lets a caller build the state without a factory object when all five dependencies are already
   * at hand.
   */
  public static AutoUploadUiState newInstance(AutoUploadStore autoUploadStore,
      AutoUploadManager autoUploadManager, TransferQueueHelper transferQueueHelper,
      OnlineStorageAccountManager accountManager, ContainerEvents containerEvents) {
    return new AutoUploadUiState(autoUploadStore, autoUploadManager, transferQueueHelper, accountManager, containerEvents);
  }
}
