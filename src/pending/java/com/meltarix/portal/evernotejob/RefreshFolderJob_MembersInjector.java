/*
 * Dagger members injector for RefreshFolderJob that sets its refresher provider, operation queue
 * and crash manager fields. The three providers are stored at construction; injectMembers takes
 * one value from each and writes it through a static setter.
 */
package com.meltarix.portal.evernotejob;

import com.meltarix.portal.helper.refresh.MailRefresherProvider;
import com.meltarix.portal.queue.OperationQueue;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RefreshFolderJob_MembersInjector implements MembersInjector<RefreshFolderJob> {
  private final Provider<MailRefresherProvider> mailRefresherProvider;

  private final Provider<OperationQueue> operationQueueProvider;

  private final Provider<CrashManager> crashManagerProvider;

  public RefreshFolderJob_MembersInjector(Provider<MailRefresherProvider> mailRefresherProvider,
      Provider<OperationQueue> operationQueueProvider,
      Provider<CrashManager> crashManagerProvider) {
    this.mailRefresherProvider = mailRefresherProvider;
    this.operationQueueProvider = operationQueueProvider;
    this.crashManagerProvider = crashManagerProvider;
  }

  public static MembersInjector<RefreshFolderJob> create(
      Provider<MailRefresherProvider> mailRefresherProvider,
      Provider<OperationQueue> operationQueueProvider,
      Provider<CrashManager> crashManagerProvider) {
    return new RefreshFolderJob_MembersInjector(mailRefresherProvider, operationQueueProvider, crashManagerProvider);
  }

  /**
   * Fields are filled in the order mailRefresherProvider, operationQueue, crashManager; a provider
   * that throws leaves the later fields null, and onRunJob dereferences all three, crashManager
   * first.
   */
  @Override
  public void injectMembers(RefreshFolderJob instance) {
    injectMailRefresherProvider(instance, mailRefresherProvider.get());
    injectOperationQueue(instance, operationQueueProvider.get());
    injectCrashManager(instance, crashManagerProvider.get());
  }

  /**
   * The field shares its name with the provider, but it holds a MailRefresherProvider instance,
   * not a javax Provider.
   */
  public static void injectMailRefresherProvider(RefreshFolderJob instance,
      MailRefresherProvider mailRefresherProvider) {
    instance.mailRefresherProvider = mailRefresherProvider;
  }

  public static void injectOperationQueue(RefreshFolderJob instance,
      OperationQueue operationQueue) {
    instance.operationQueue = operationQueue;
  }

  public static void injectCrashManager(RefreshFolderJob instance, CrashManager crashManager) {
    instance.crashManager = crashManager;
  }
}
