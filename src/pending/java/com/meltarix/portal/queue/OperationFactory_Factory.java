/*
 * Builds OperationFactory instances for Dagger from ten providers, handing each dependency to the
 * factory as a Lazy handle instead of a resolved object. The static create method builds the
 * factory that holds the providers, get turns those providers into Lazy wrappers on each call, and
 * newOperationFactory accepts Lazy handles directly for callers that already have them. No
 * provider is called while this class is built or while get runs. A dependency is first obtained
 * only when the OperationFactory calls get on its Lazy handle.
 */
package com.meltarix.portal.queue;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.ads.inboxad.InboxAdDeleter;
import com.meltarix.portal.commands.mail.rest.SpecialFolderDetector;
import com.meltarix.portal.core.controller.rest.CommandsProvider;
import com.meltarix.portal.core.restmail.sync.MailSyncer;
import com.meltarix.portal.database.providers.clients.FolderProviderClient;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.event.stream.AppMessageDispatcher;
import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class OperationFactory_Factory implements Factory<OperationFactory> {
  /**
   * Each provider field is read only in get; the constructor stores the providers without calling
   * them, so building this factory resolves nothing.
   */
  private final Provider<FolderProviderClient> folderClientProvider;

  private final Provider<MailProviderClient> mailProviderClientProvider;

  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private final Provider<CommandsProvider> commandsProvider;

  private final Provider<InboxAdDeleter> inboxAdDeleterProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<MailSyncer> mailSyncerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SpecialFolderDetector> specialFolderDetectorProvider;

  private final Provider<AppMessageDispatcher> messageDispatcherProvider;

  public OperationFactory_Factory(
      Provider<FolderProviderClient> folderClientProvider,
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<CommandsProvider> commandsProvider,
      Provider<InboxAdDeleter> inboxAdDeleterProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MailSyncer> mailSyncerProvider,
      Provider<Context> contextProvider,
      Provider<SpecialFolderDetector> specialFolderDetectorProvider,
      Provider<AppMessageDispatcher> messageDispatcherProvider) {
    this.folderClientProvider = folderClientProvider;
    this.mailProviderClientProvider = mailProviderClientProvider;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.commandsProvider = commandsProvider;
    this.inboxAdDeleterProvider = inboxAdDeleterProvider;
    this.preferencesProvider = preferencesProvider;
    this.mailSyncerProvider = mailSyncerProvider;
    this.contextProvider = contextProvider;
    this.specialFolderDetectorProvider = specialFolderDetectorProvider;
    this.messageDispatcherProvider = messageDispatcherProvider;
  }

  /**
   * Each call returns a new OperationFactory with new Lazy wrappers, so a cached dependency is
   * shared within one OperationFactory but not across separate calls.
   */
  @Override
  public OperationFactory get() {
    // DoubleCheck.lazy runs the wrapped provider at most once per wrapper, on the first Lazy.get,
    // and returns that same value afterwards; the argument order must match the OperationFactory
    // constructor.
    return new OperationFactory(
        DoubleCheck.lazy(folderClientProvider),
        DoubleCheck.lazy(mailProviderClientProvider),
        DoubleCheck.lazy(mailCommunicatorProvider),
        DoubleCheck.lazy(commandsProvider),
        DoubleCheck.lazy(inboxAdDeleterProvider),
        DoubleCheck.lazy(preferencesProvider),
        DoubleCheck.lazy(mailSyncerProvider),
        DoubleCheck.lazy(contextProvider),
        DoubleCheck.lazy(specialFolderDetectorProvider),
        DoubleCheck.lazy(messageDispatcherProvider));
  }

  /**
   * Static entry equivalent to the public constructor: it stores the given providers without
   * calling any of them.
   */
  public static OperationFactory_Factory create(
      Provider<FolderProviderClient> folderClientProvider,
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<CommandsProvider> commandsProvider,
      Provider<InboxAdDeleter> inboxAdDeleterProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MailSyncer> mailSyncerProvider,
      Provider<Context> contextProvider,
      Provider<SpecialFolderDetector> specialFolderDetectorProvider,
      Provider<AppMessageDispatcher> messageDispatcherProvider) {
    return new OperationFactory_Factory(
        folderClientProvider,
        mailProviderClientProvider,
        mailCommunicatorProvider,
        commandsProvider,
        inboxAdDeleterProvider,
        preferencesProvider,
        mailSyncerProvider,
        contextProvider,
        specialFolderDetectorProvider,
        messageDispatcherProvider);
  }

  /**
   * Builds an OperationFactory straight from the given Lazy handles, skipping the DoubleCheck
   * wrapping done in get, so any caching is whatever the passed Lazy objects provide.
   */
  public static OperationFactory newOperationFactory(
      Lazy<FolderProviderClient> folderClientProvider,
      Lazy<MailProviderClient> mailProviderClientProvider,
      Lazy<MailCommunicatorProvider> mailCommunicatorProvider,
      Lazy<CommandsProvider> commandsProvider,
      Lazy<InboxAdDeleter> inboxAdDeleterProvider,
      Lazy<Preferences> preferencesProvider,
      Lazy<MailSyncer> mailSyncerProvider,
      Lazy<Context> contextProvider,
      Lazy<SpecialFolderDetector> specialFolderDetectorProvider,
      Lazy<AppMessageDispatcher> messageDispatcherProvider) {
    return new OperationFactory(
        folderClientProvider,
        mailProviderClientProvider,
        mailCommunicatorProvider,
        commandsProvider,
        inboxAdDeleterProvider,
        preferencesProvider,
        mailSyncerProvider,
        contextProvider,
        specialFolderDetectorProvider,
        messageDispatcherProvider);
  }
}
