/*
 * Fills the operationQueue field of a DraftSyncForegroundService after the service exists.
 * injectMembers fetches one OperationQueue from the provider and passes it to the static
 * injectOperationQueue, which writes the field.
 */
package com.meltarix.portal.android.mail.draftsync;

import com.meltarix.portal.android.mail.operationqueue.OperationQueue;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DraftSyncForegroundService_MembersInjector implements MembersInjector<DraftSyncForegroundService> {
  private final Provider<OperationQueue> operationQueueProvider;

  public DraftSyncForegroundService_MembersInjector(Provider<OperationQueue> operationQueueProvider) {
    this.operationQueueProvider = operationQueueProvider;
  }

  public static MembersInjector<DraftSyncForegroundService> create(
      Provider<OperationQueue> operationQueueProvider) {
    return new DraftSyncForegroundService_MembersInjector(operationQueueProvider);
  }

  @Override
  public void injectMembers(DraftSyncForegroundService instance) {
    injectOperationQueue(instance, operationQueueProvider.get());
  }

  public static void injectOperationQueue(DraftSyncForegroundService instance,
      OperationQueue operationQueue) {
    // A direct field write, so operationQueue cannot be private in the service, and no null check
    // is made on the value.
    instance.operationQueue = operationQueue;
  }
}
