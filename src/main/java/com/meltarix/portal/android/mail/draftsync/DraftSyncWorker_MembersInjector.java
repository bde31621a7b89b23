/*
 * Fills the operationQueue, draftRepo and draftSyncModuleAdapter fields of an already constructed
 * DraftSyncWorker. create stores a provider for each, and injectMembers resolves them and assigns
 * them through three static helpers, which can also be called alone to set a single field.
 */
package com.meltarix.portal.android.mail.draftsync;

import com.meltarix.portal.android.mail.operationqueue.OperationQueue;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DraftSyncWorker_MembersInjector implements MembersInjector<DraftSyncWorker> {
  private final Provider<OperationQueue> operationQueueProvider;

  private final Provider<DraftRepo> draftRepoProvider;

  private final Provider<DraftSyncModuleAdapter> draftSyncModuleAdapterProvider;

  /**
   * Private, so callers get an injector only through create, which returns it typed as
   * MembersInjector.
   */
  private DraftSyncWorker_MembersInjector(Provider<OperationQueue> operationQueueProvider,
      Provider<DraftRepo> draftRepoProvider,
      Provider<DraftSyncModuleAdapter> draftSyncModuleAdapterProvider) {
    this.operationQueueProvider = operationQueueProvider;
    this.draftRepoProvider = draftRepoProvider;
    this.draftSyncModuleAdapterProvider = draftSyncModuleAdapterProvider;
  }

  public static MembersInjector<DraftSyncWorker> create(
      Provider<OperationQueue> operationQueueProvider, Provider<DraftRepo> draftRepoProvider,
      Provider<DraftSyncModuleAdapter> draftSyncModuleAdapterProvider) {
    return new DraftSyncWorker_MembersInjector(operationQueueProvider, draftRepoProvider, draftSyncModuleAdapterProvider);
  }

  @Override
  public void injectMembers(DraftSyncWorker instance) {
    injectOperationQueue(instance, operationQueueProvider.get());
    injectDraftRepo(instance, draftRepoProvider.get());
    injectDraftSyncModuleAdapter(instance, draftSyncModuleAdapterProvider.get());
  }

  public static void injectOperationQueue(DraftSyncWorker instance, OperationQueue operationQueue) {
    // Assigning the field from another class means it cannot be private in DraftSyncWorker.
    instance.operationQueue = operationQueue;
  }

  public static void injectDraftRepo(DraftSyncWorker instance, DraftRepo draftRepo) {
    instance.draftRepo = draftRepo;
  }

  public static void injectDraftSyncModuleAdapter(DraftSyncWorker instance,
      DraftSyncModuleAdapter draftSyncModuleAdapter) {
    instance.draftSyncModuleAdapter = draftSyncModuleAdapter;
  }
}
