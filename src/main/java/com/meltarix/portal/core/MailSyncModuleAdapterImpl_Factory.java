/*
 * Supplies MailSyncModuleAdapterImpl to Dagger's graph. create passes ten providers to the private
 * constructor, which stores them in final fields. get() then pulls one value from each provider
 * and hands the values to newInstance, which invokes the adapter constructor directly. The factory
 * is immutable once built and keeps no reference to any adapter it returns, so each get()
 * constructs a separate adapter.
 */
package com.meltarix.portal.core;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.adapter.RestUiController;
import com.meltarix.portal.ads.inboxad.InboxAdDbInserter;
import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.commands.mail.rest.SearchRequestExecutor;
import com.meltarix.portal.commands.mail.rest.TextBodyDownloader;
import com.meltarix.portal.core.controller.rest.CommandsProvider;
import com.meltarix.portal.core.restmail.sync.MailSyncExceptionHandler;
import com.meltarix.portal.ads.AdController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for MailSyncModuleAdapterImpl. All ten dependencies are held as providers and
 * resolved only when get() is called.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MailSyncModuleAdapterImpl_Factory implements Factory<MailSyncModuleAdapterImpl> {
  /**
   * Fields are declared in the same order as the adapter's constructor parameters, and get() reads
   * them in that order.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<MailDatabase> mailDatabaseProvider;

  private final Provider<RestUiController> restUiControllerProvider;

  /**
   * Unlike its siblings, this field holds a Provider of CommandsProvider rather than a
   * CommandsProvider. In newInstance the same name refers to the already resolved CommandsProvider
   * value.
   */
  private final Provider<CommandsProvider> commandsProvider;

  private final Provider<Context> contextProvider;

  private final Provider<InboxAdDbInserter> inboxAdDbInserterProvider;

  private final Provider<MailSyncExceptionHandler> mailSyncExceptionHandlerProvider;

  private final Provider<TextBodyDownloader> textBodyDownloaderProvider;

  private final Provider<SearchRequestExecutor> searchRequestExecutorProvider;

  private final Provider<AdController> adControllerProvider;

  /**
   * Private, so instances come only through create.
   */
  private MailSyncModuleAdapterImpl_Factory(
      Provider<Preferences> preferencesProvider, Provider<MailDatabase> mailDatabaseProvider,
      Provider<RestUiController> restUiControllerProvider,
      Provider<CommandsProvider> commandsProvider, Provider<Context> contextProvider,
      Provider<InboxAdDbInserter> inboxAdDbInserterProvider,
      Provider<MailSyncExceptionHandler> mailSyncExceptionHandlerProvider,
      Provider<TextBodyDownloader> textBodyDownloaderProvider,
      Provider<SearchRequestExecutor> searchRequestExecutorProvider,
      Provider<AdController> adControllerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.mailDatabaseProvider = mailDatabaseProvider;
    this.restUiControllerProvider = restUiControllerProvider;
    this.commandsProvider = commandsProvider;
    this.contextProvider = contextProvider;
    this.inboxAdDbInserterProvider = inboxAdDbInserterProvider;
    this.mailSyncExceptionHandlerProvider = mailSyncExceptionHandlerProvider;
    this.textBodyDownloaderProvider = textBodyDownloaderProvider;
    this.searchRequestExecutorProvider = searchRequestExecutorProvider;
    this.adControllerProvider = adControllerProvider;
  }

  @Override
  public MailSyncModuleAdapterImpl get() {
    // Java evaluates arguments left to right, so the providers are called in parameter order. An
    // exception from one stops the call before later providers run. For example, if
    // mailDatabaseProvider throws, preferencesProvider has already been called, but
    // restUiControllerProvider and the seven providers after it are never asked.
    return newInstance(preferencesProvider.get(), mailDatabaseProvider.get(), restUiControllerProvider.get(), commandsProvider.get(), contextProvider.get(), inboxAdDbInserterProvider.get(), mailSyncExceptionHandlerProvider.get(), textBodyDownloaderProvider.get(), searchRequestExecutorProvider.get(), adControllerProvider.get());
  }

  /**
   * Stores the given providers without checking them. A null provider only fails later, when get()
   * calls it.
   */
  public static MailSyncModuleAdapterImpl_Factory create(
      Provider<Preferences> preferencesProvider, Provider<MailDatabase> mailDatabaseProvider,
      Provider<RestUiController> restUiControllerProvider,
      Provider<CommandsProvider> commandsProvider, Provider<Context> contextProvider,
      Provider<InboxAdDbInserter> inboxAdDbInserterProvider,
      Provider<MailSyncExceptionHandler> mailSyncExceptionHandlerProvider,
      Provider<TextBodyDownloader> textBodyDownloaderProvider,
      Provider<SearchRequestExecutor> searchRequestExecutorProvider,
      Provider<AdController> adControllerProvider) {
    return new MailSyncModuleAdapterImpl_Factory(preferencesProvider, mailDatabaseProvider, restUiControllerProvider, commandsProvider, contextProvider, inboxAdDbInserterProvider, mailSyncExceptionHandlerProvider, textBodyDownloaderProvider, searchRequestExecutorProvider, adControllerProvider);
  }

  /**
   * Builds an adapter from values that are already resolved, bypassing the providers. All ten
   * parameter types differ, so if the adapter's constructor changes order or arity, the call below
   * fails to compile rather than silently passing values to the wrong parameters.
   */
  public static MailSyncModuleAdapterImpl newInstance(
      Preferences preferences, MailDatabase mailDatabase,
      RestUiController restUiController, CommandsProvider commandsProvider, Context context,
      InboxAdDbInserter inboxAdDbInserter,
      MailSyncExceptionHandler mailSyncExceptionHandler, TextBodyDownloader textBodyDownloader,
      SearchRequestExecutor searchRequestExecutor, AdController adController) {
    return new MailSyncModuleAdapterImpl(preferences, mailDatabase, restUiController, commandsProvider, context, inboxAdDbInserter, mailSyncExceptionHandler, textBodyDownloader, searchRequestExecutor, adController);
  }
}
