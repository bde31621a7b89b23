/*
 * Supplies OperationEnqueuer to Dagger from six providers: the mail provider client, Preferences,
 * a folder repository, a mail operation factory, an operation queue and a crash manager. create
 * stores them, and get resolves all six eagerly and passes them in constructor order to
 * newInstance, which builds a new enqueuer on every call.
 */
package com.meltarix.portal.service;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.mail.operationqueue.OperationQueue;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.queue.MailOperationFactory;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OperationEnqueuer_Factory implements Factory<OperationEnqueuer> {
  private final Provider<MailProviderClient> mailProviderClientProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<FolderRepository> folderRepositoryProvider;

  /**
   * Provides the MailOperationFactory that becomes the enqueuer's factory argument, not this
   * Dagger factory.
   */
  private final Provider<MailOperationFactory> factoryProvider;

  private final Provider<OperationQueue> queueProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private OperationEnqueuer_Factory(
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<Preferences> preferencesProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailOperationFactory> factoryProvider, Provider<OperationQueue> queueProvider,
      Provider<CrashManager> crashManagerProvider) {
    this.mailProviderClientProvider = mailProviderClientProvider;
    this.preferencesProvider = preferencesProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.factoryProvider = factoryProvider;
    this.queueProvider = queueProvider;
    this.crashManagerProvider = crashManagerProvider;
  }

  @Override
  public OperationEnqueuer get() {
    // No dependency is wrapped in a Lazy here, so all six, including the crash manager, are
    // obtained at construction time. An exception from any provider stops the enqueuer from being
    // built.
    return newInstance(mailProviderClientProvider.get(), preferencesProvider.get(), folderRepositoryProvider.get(), factoryProvider.get(), queueProvider.get(), crashManagerProvider.get());
  }

  public static OperationEnqueuer_Factory create(
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<Preferences> preferencesProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailOperationFactory> factoryProvider, Provider<OperationQueue> queueProvider,
      Provider<CrashManager> crashManagerProvider) {
    return new OperationEnqueuer_Factory(mailProviderClientProvider, preferencesProvider, folderRepositoryProvider, factoryProvider, queueProvider, crashManagerProvider);
  }

  /**
   * All six parameter types differ, so a call with arguments in the wrong order fails to compile
   * instead of wiring the enqueuer wrongly.
   */
  public static OperationEnqueuer newInstance(MailProviderClient mailProviderClient,
      Preferences preferences, FolderRepository folderRepository, MailOperationFactory factory,
      OperationQueue queue, CrashManager crashManager) {
    return new OperationEnqueuer(mailProviderClient, preferences, folderRepository, factory, queue, crashManager);
  }
}
