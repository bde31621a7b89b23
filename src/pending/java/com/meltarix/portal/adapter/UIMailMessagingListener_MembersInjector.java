/*
 * Implements Dagger's members injection for UIMailMessagingListener. It keeps one Provider per
 * injected field of that listener and copies a value from each into the matching field when
 * injectMembers runs. The listener's constructor triggers injection through the application
 * component, so these six fields back its provider queries, command enqueueing and connectivity
 * checks. The static inject methods each assign a single field and do no checking.
 */
package com.meltarix.portal.adapter;

import com.meltarix.portal.database.providers.clients.AccountProviderClient;
import com.meltarix.portal.database.providers.clients.AttachmentProviderClient;
import com.meltarix.portal.database.providers.clients.FolderProviderClient;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.service.PersistentCommandEnqueuer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UIMailMessagingListener_MembersInjector implements MembersInjector<UIMailMessagingListener> {
  /**
   * The six Providers line up one-to-one, by type, with the six injected fields of the listener.
   */
  private final Provider<MailProviderClient> mailProviderClientProvider;

  private final Provider<FolderProviderClient> folderProviderClientProvider;

  private final Provider<AttachmentProviderClient> attachmentProviderClientProvider;

  private final Provider<AccountProviderClient> accountProviderClientProvider;

  private final Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider;

  private final Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;

  public UIMailMessagingListener_MembersInjector(
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<FolderProviderClient> folderProviderClientProvider,
      Provider<AttachmentProviderClient> attachmentProviderClientProvider,
      Provider<AccountProviderClient> accountProviderClientProvider,
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider) {
    this.mailProviderClientProvider = mailProviderClientProvider;
    this.folderProviderClientProvider = folderProviderClientProvider;
    this.attachmentProviderClientProvider = attachmentProviderClientProvider;
    this.accountProviderClientProvider = accountProviderClientProvider;
    this.persistentCommandEnqueuerProvider = persistentCommandEnqueuerProvider;
    this.connectivityManagerWrapperProvider = connectivityManagerWrapperProvider;
  }

  /**
   * Static factory that forwards all six Providers unchanged and in the same order. Every
   * parameter has a distinct Provider type, so passing two of them in swapped positions fails to
   * compile.
   */
  public static MembersInjector<UIMailMessagingListener> create(
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<FolderProviderClient> folderProviderClientProvider,
      Provider<AttachmentProviderClient> attachmentProviderClientProvider,
      Provider<AccountProviderClient> accountProviderClientProvider,
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider) {
    return new UIMailMessagingListener_MembersInjector(
        mailProviderClientProvider,
        folderProviderClientProvider,
        attachmentProviderClientProvider,
        accountProviderClientProvider,
        persistentCommandEnqueuerProvider,
        connectivityManagerWrapperProvider);
  }

  /**
   * Calls get on each Provider in field order and assigns the result immediately. If one get
   * throws, the earlier fields keep their new values and the later ones, down to
   * connectivityManagerWrapper, stay unset.
   */
  @Override
  public void injectMembers(UIMailMessagingListener instance) {
    injectMailProviderClient(instance, mailProviderClientProvider.get());
    injectFolderProviderClient(instance, folderProviderClientProvider.get());
    injectAttachmentProviderClient(instance, attachmentProviderClientProvider.get());
    injectAccountProviderClient(instance, accountProviderClientProvider.get());
    injectPersistentCommandEnqueuer(instance, persistentCommandEnqueuerProvider.get());
    injectConnectivityManagerWrapper(instance, connectivityManagerWrapperProvider.get());
  }

  /**
   * Assigns the listener's field directly, so that field must stay non-private within this
   * package. The five sibling methods follow the same pattern, and a null argument is stored as
   * is.
   */
  public static void injectMailProviderClient(
      UIMailMessagingListener instance, MailProviderClient mailProviderClient) {
    instance.mailProviderClient = mailProviderClient;
  }

  public static void injectFolderProviderClient(
      UIMailMessagingListener instance, FolderProviderClient folderProviderClient) {
    instance.folderProviderClient = folderProviderClient;
  }

  public static void injectAttachmentProviderClient(
      UIMailMessagingListener instance, AttachmentProviderClient attachmentProviderClient) {
    instance.attachmentProviderClient = attachmentProviderClient;
  }

  public static void injectAccountProviderClient(
      UIMailMessagingListener instance, AccountProviderClient accountProviderClient) {
    instance.accountProviderClient = accountProviderClient;
  }

  /**
   * In the listener, this field and the connectivity wrapper are read only by
   * deleteOrMoveMessagesFinished, which enqueues a folder refresh when the folder is empty and the
   * device is online.
   */
  public static void injectPersistentCommandEnqueuer(
      UIMailMessagingListener instance, PersistentCommandEnqueuer persistentCommandEnqueuer) {
    instance.persistentCommandEnqueuer = persistentCommandEnqueuer;
  }

  public static void injectConnectivityManagerWrapper(
      UIMailMessagingListener instance, ConnectivityManagerWrapper connectivityManagerWrapper) {
    instance.connectivityManagerWrapper = connectivityManagerWrapper;
  }
}
