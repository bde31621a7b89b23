/*
 * Sets four fields of an existing RefreshFolderWorker: the mail refresher provider, operation
 * queue, crash manager and expedited worker helper. create stores one provider per field.
 * injectMembers resolves them in that order and writes each value through its static setter before
 * asking for the next. The setters are public and static, so one field can be written without
 * building an injector.
 */
package com.meltarix.portal.worker;

import com.meltarix.portal.android.mail.operationqueue.OperationQueue;
import com.meltarix.portal.helper.refresh.MailRefresherProvider;
import com.meltarix.portal.service.ExpeditedWorkerHelper;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RefreshFolderWorker_MembersInjector implements MembersInjector<RefreshFolderWorker> {
  /**
   * A Dagger Provider whose value is itself a MailRefresherProvider. get() yields that object,
   * which is stored unchanged.
   */
  private final Provider<MailRefresherProvider> mailRefresherProvider;

  private final Provider<OperationQueue> operationQueueProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private final Provider<ExpeditedWorkerHelper> expeditedWorkerHelperProvider;

  private RefreshFolderWorker_MembersInjector(Provider<MailRefresherProvider> mailRefresherProvider,
      Provider<OperationQueue> operationQueueProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<ExpeditedWorkerHelper> expeditedWorkerHelperProvider) {
    this.mailRefresherProvider = mailRefresherProvider;
    this.operationQueueProvider = operationQueueProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.expeditedWorkerHelperProvider = expeditedWorkerHelperProvider;
  }

  @Override
  public void injectMembers(RefreshFolderWorker instance) {
    // The order matters only on failure. A provider that throws leaves every earlier field set and
    // every later one untouched on the worker.
    injectMailRefresherProvider(instance, mailRefresherProvider.get());
    injectOperationQueue(instance, operationQueueProvider.get());
    injectCrashManager(instance, crashManagerProvider.get());
    injectExpeditedWorkerHelper(instance, expeditedWorkerHelperProvider.get());
  }

  public static MembersInjector<RefreshFolderWorker> create(
      Provider<MailRefresherProvider> mailRefresherProvider,
      Provider<OperationQueue> operationQueueProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<ExpeditedWorkerHelper> expeditedWorkerHelperProvider) {
    return new RefreshFolderWorker_MembersInjector(mailRefresherProvider, operationQueueProvider, crashManagerProvider, expeditedWorkerHelperProvider);}

  public static void injectMailRefresherProvider(RefreshFolderWorker instance,
      MailRefresherProvider mailRefresherProvider) {
    instance.mailRefresherProvider = mailRefresherProvider;
  }

  /**
   * There is no null check and no guard against repeated calls, so a second injection replaces the
   * queue reference the worker held.
   */
  public static void injectOperationQueue(RefreshFolderWorker instance,
      OperationQueue operationQueue) {
    instance.operationQueue = operationQueue;
  }

  public static void injectCrashManager(RefreshFolderWorker instance,
      CrashManager crashManager) {
    instance.crashManager = crashManager;
  }

  public static void injectExpeditedWorkerHelper(RefreshFolderWorker instance,
      ExpeditedWorkerHelper expeditedWorkerHelper) {
    instance.expeditedWorkerHelper = expeditedWorkerHelper;
  }
}
