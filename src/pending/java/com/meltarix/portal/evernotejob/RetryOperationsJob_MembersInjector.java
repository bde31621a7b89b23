/*
 * Dagger members injector that fills the operation queue, preferences and crash manager fields of
 * a RetryOperationsJob. Providers are kept from construction, and injectMembers fetches one value
 * from each and writes it through a static setter that can also be called on its own.
 */
package com.meltarix.portal.evernotejob;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.queue.OperationQueue;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RetryOperationsJob_MembersInjector implements MembersInjector<RetryOperationsJob> {
  private final Provider<OperationQueue> operationQueueProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<CrashManager> crashManagerProvider;

  public RetryOperationsJob_MembersInjector(Provider<OperationQueue> operationQueueProvider,
      Provider<Preferences> preferencesProvider,
      Provider<CrashManager> crashManagerProvider) {
    this.operationQueueProvider = operationQueueProvider;
    this.preferencesProvider = preferencesProvider;
    this.crashManagerProvider = crashManagerProvider;
  }

  public static MembersInjector<RetryOperationsJob> create(
      Provider<OperationQueue> operationQueueProvider, Provider<Preferences> preferencesProvider,
      Provider<CrashManager> crashManagerProvider) {
    return new RetryOperationsJob_MembersInjector(operationQueueProvider, preferencesProvider, crashManagerProvider);
  }

  @Override
  public void injectMembers(RetryOperationsJob instance) {
    // Fields are filled in declaration order, and a throwing provider leaves later fields null;
    // onRunJob reads crashManager before its try block, so all three fields must be set before the
    // job runs.
    injectOperationQueue(instance, operationQueueProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectCrashManager(instance, crashManagerProvider.get());
  }

  public static void injectOperationQueue(RetryOperationsJob instance,
      OperationQueue operationQueue) {
    instance.operationQueue = operationQueue;
  }

  /**
   * Direct field write; a null preferences value would surface only when onRunJob iterates
   * accounts inside its try block, where it leads to RESCHEDULE.
   */
  public static void injectPreferences(RetryOperationsJob instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectCrashManager(RetryOperationsJob instance, CrashManager crashManager) {
    instance.crashManager = crashManager;
  }
}
