/*
 * Sets the OperationQueue, CrashManager and ExpeditedWorkerHelper fields of an existing
 * RetryOperationsWorker, the same three types RefreshFolderWorker_MembersInjector also sets on its
 * worker. create stores one provider per field. injectMembers resolves them queue first, crash
 * manager second and helper last, writing each before asking for the next.
 */
package com.meltarix.portal.worker;

import com.meltarix.portal.android.mail.operationqueue.OperationQueue;
import com.meltarix.portal.service.ExpeditedWorkerHelper;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RetryOperationsWorker_MembersInjector implements MembersInjector<RetryOperationsWorker> {
  private final Provider<OperationQueue> operationQueueProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private final Provider<ExpeditedWorkerHelper> expeditedWorkerHelperProvider;

  /**
   * Private. create is the only caller and passes the providers straight through in parameter
   * order.
   */
  private RetryOperationsWorker_MembersInjector(Provider<OperationQueue> operationQueueProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<ExpeditedWorkerHelper> expeditedWorkerHelperProvider) {
    this.operationQueueProvider = operationQueueProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.expeditedWorkerHelperProvider = expeditedWorkerHelperProvider;
  }

  @Override
  public void injectMembers(RetryOperationsWorker instance) {
    // A throw from any get() stops injection at that point, leaving the fields before it set and
    // those after it as they were.
    injectOperationQueue(instance, operationQueueProvider.get());
    injectCrashManager(instance, crashManagerProvider.get());
    injectExpeditedWorkerHelper(instance, expeditedWorkerHelperProvider.get());
  }

  public static MembersInjector<RetryOperationsWorker> create(
      Provider<OperationQueue> operationQueueProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<ExpeditedWorkerHelper> expeditedWorkerHelperProvider) {
    return new RetryOperationsWorker_MembersInjector(operationQueueProvider, crashManagerProvider, expeditedWorkerHelperProvider);}

  public static void injectOperationQueue(RetryOperationsWorker instance,
      OperationQueue operationQueue) {
    instance.operationQueue = operationQueue;
  }

  public static void injectCrashManager(RetryOperationsWorker instance,
      CrashManager crashManager) {
    instance.crashManager = crashManager;
  }

  /**
   * A plain field write with no checks. The worker field must be non-private for this assignment
   * to compile from another class.
   */
  public static void injectExpeditedWorkerHelper(RetryOperationsWorker instance,
      ExpeditedWorkerHelper expeditedWorkerHelper) {
    instance.expeditedWorkerHelper = expeditedWorkerHelper;
  }
}
