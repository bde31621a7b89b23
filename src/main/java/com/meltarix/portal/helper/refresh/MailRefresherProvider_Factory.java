/*
 * Dagger factory for MailRefresherProvider, which needs thirteen collaborators. create() stores
 * one Provider per dependency. get() resolves all of them in constructor-parameter order and hands
 * the results to newInstance, which calls the constructor directly. The factory keeps no instance,
 * so each get() builds a new MailRefresherProvider and queries every Provider again; whether those
 * return shared or fresh objects depends on the Providers passed to create(). Code that already
 * holds the dependencies can call newInstance and skip the Providers.
 */
package com.meltarix.portal.helper.refresh;

import android.content.Context;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.mail.mailsync.commands.MailFolderTreeRefresher;
import com.meltarix.portal.android.mail.mailsync.network.MailSyncNetworkCommunicatorProvider;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncWorker;
import com.meltarix.portal.push.PushProblemTracker;
import com.meltarix.portal.service.PersistentCommandEnqueuer;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class MailRefresherProvider_Factory implements Factory<MailRefresherProvider> {
  /**
   * Each field holds the Provider for one constructor argument. None is resolved until get() runs,
   * so building the factory creates no dependency.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider;

  private final Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;

  private final Provider<VirtualFolderRepository> virtualFolderRepositoryProvider;

  /**
   * Supplies the nested Enqueuer type of OutboxSyncWorker, not the worker itself.
   */
  private final Provider<OutboxSyncWorker.Enqueuer> outboxSyncWorkerEnqueuerProvider;

  private final Provider<MailFolderTreeRefresher> mailFolderTreeRefresherProvider;

  /**
   * Its get() yields a MailSyncNetworkCommunicatorProvider object, which is passed on unchanged;
   * no communicator is built in this factory.
   */
  private final Provider<MailSyncNetworkCommunicatorProvider> communicatorProvider;

  private final Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  private final Provider<PushProblemTracker> pushProblemTrackerProvider;

  /**
   * Declared as CoroutineContext, so any context satisfies this binding despite the dispatcher
   * name; it is the last constructor argument.
   */
  private final Provider<CoroutineContext> ioDispatcherProvider;

  /**
   * Private, so create() is the only way to get a factory. The Providers are stored without null
   * checks.
   */
  private MailRefresherProvider_Factory(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<OutboxSyncWorker.Enqueuer> outboxSyncWorkerEnqueuerProvider,
      Provider<MailFolderTreeRefresher> mailFolderTreeRefresherProvider,
      Provider<MailSyncNetworkCommunicatorProvider> communicatorProvider,
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<TimeRetriever> timeRetrieverProvider,
      Provider<PushProblemTracker> pushProblemTrackerProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.persistentCommandEnqueuerProvider = persistentCommandEnqueuerProvider;
    this.connectivityManagerWrapperProvider = connectivityManagerWrapperProvider;
    this.virtualFolderRepositoryProvider = virtualFolderRepositoryProvider;
    this.outboxSyncWorkerEnqueuerProvider = outboxSyncWorkerEnqueuerProvider;
    this.mailFolderTreeRefresherProvider = mailFolderTreeRefresherProvider;
    this.communicatorProvider = communicatorProvider;
    this.smartInboxPermissionStoreProvider = smartInboxPermissionStoreProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
    this.pushProblemTrackerProvider = pushProblemTrackerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public MailRefresherProvider get() {
    // Providers are resolved left to right in constructor order. If one throws, the later ones are
    // not called and no instance is built.
    return newInstance(contextProvider.get(), preferencesProvider.get(), folderRepositoryProvider.get(), persistentCommandEnqueuerProvider.get(), connectivityManagerWrapperProvider.get(), virtualFolderRepositoryProvider.get(), outboxSyncWorkerEnqueuerProvider.get(), mailFolderTreeRefresherProvider.get(), communicatorProvider.get(), smartInboxPermissionStoreProvider.get(), timeRetrieverProvider.get(), pushProblemTrackerProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Every parameter has a distinct type, so passing Providers in the wrong order fails to compile
   * rather than miswiring.
   */
  public static MailRefresherProvider_Factory create(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<OutboxSyncWorker.Enqueuer> outboxSyncWorkerEnqueuerProvider,
      Provider<MailFolderTreeRefresher> mailFolderTreeRefresherProvider,
      Provider<MailSyncNetworkCommunicatorProvider> communicatorProvider,
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<TimeRetriever> timeRetrieverProvider,
      Provider<PushProblemTracker> pushProblemTrackerProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    return new MailRefresherProvider_Factory(contextProvider, preferencesProvider, folderRepositoryProvider, persistentCommandEnqueuerProvider, connectivityManagerWrapperProvider, virtualFolderRepositoryProvider, outboxSyncWorkerEnqueuerProvider, mailFolderTreeRefresherProvider, communicatorProvider, smartInboxPermissionStoreProvider, timeRetrieverProvider, pushProblemTrackerProvider, ioDispatcherProvider);
  }

  /**
   * Arguments reach the constructor unchanged and in the same order. A change to the
   * MailRefresherProvider constructor must be mirrored here, in get(), in create() and in the
   * private constructor.
   */
  public static MailRefresherProvider newInstance(Context context, Preferences preferences,
      FolderRepository folderRepository, PersistentCommandEnqueuer persistentCommandEnqueuer,
      ConnectivityManagerWrapper connectivityManagerWrapper,
      VirtualFolderRepository virtualFolderRepository, OutboxSyncWorker.Enqueuer outboxSyncWorkerEnqueuer,
      MailFolderTreeRefresher mailFolderTreeRefresher,
      MailSyncNetworkCommunicatorProvider communicatorProvider,
      SmartInboxPermissionStore smartInboxPermissionStore, TimeRetriever timeRetriever,
      PushProblemTracker pushProblemTracker, CoroutineContext ioDispatcher) {
    return new MailRefresherProvider(context, preferences, folderRepository, persistentCommandEnqueuer, connectivityManagerWrapper, virtualFolderRepository, outboxSyncWorkerEnqueuer, mailFolderTreeRefresher, communicatorProvider, smartInboxPermissionStore, timeRetriever, pushProblemTracker, ioDispatcher);
  }
}
