/*
 * Creates AttachmentRepo objects from ten dependencies: the mail database, a Context, a
 * CommandFactory, a MailCommunicatorProvider, Preferences, the SaveAttachmentToFile and
 * PgpKeyImport helpers, a MailViewAttachmentNetworkExecutor, a coroutine dispatcher and a
 * TrackingModulePlugin. The constructor and create store ten providers and resolve nothing. get
 * resolves each provider once per call and feeds the results by position into the AttachmentRepo
 * constructor. newInstance performs the same construction from resolved values, so both paths must
 * keep the same parameter order.
 */
package com.meltarix.portal.ui.attachment;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.commands.mail.rest.MailViewAttachmentNetworkExecutor;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.tracking.TrackingModulePlugin;
import com.meltarix.portal.ui.attachment.preview.PgpKeyImport;
import com.meltarix.portal.ui.attachment.preview.SaveAttachmentToFile;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AttachmentRepo_Factory implements Factory<AttachmentRepo> {
  private final Provider<MailDatabase> mailDatabaseProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CommandFactory> commandFactoryProvider;

  /**
   * The field holds a Provider of MailCommunicatorProvider, so get calls it to obtain the
   * MailCommunicatorProvider object itself. That object becomes the repo's fourth constructor
   * argument.
   */
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<SaveAttachmentToFile> saveAttachmentToFileProvider;

  /**
   * Resolved into the executor passed seventh, after the SaveAttachmentToFile helper and before
   * PgpKeyImport.
   */
  private final Provider<MailViewAttachmentNetworkExecutor> attachmentNetworkExecutorProvider;

  private final Provider<PgpKeyImport> pgpKeyImportProvider;

  /**
   * Typed only as CoroutineDispatcher; the binding behind this provider decides which dispatcher
   * the repo gets as its ioDispatcher.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Its name says tracker, but it supplies a TrackingModulePlugin, the last constructor argument.
   */
  private final Provider<TrackingModulePlugin> trackerModulePluginProvider;

  public AttachmentRepo_Factory(Provider<MailDatabase> mailDatabaseProvider,
      Provider<Context> contextProvider, Provider<CommandFactory> commandFactoryProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<Preferences> preferencesProvider,
      Provider<SaveAttachmentToFile> saveAttachmentToFileProvider,
      Provider<MailViewAttachmentNetworkExecutor> attachmentNetworkExecutorProvider,
      Provider<PgpKeyImport> pgpKeyImportProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<TrackingModulePlugin> trackerModulePluginProvider) {
    this.mailDatabaseProvider = mailDatabaseProvider;
    this.contextProvider = contextProvider;
    this.commandFactoryProvider = commandFactoryProvider;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.preferencesProvider = preferencesProvider;
    this.saveAttachmentToFileProvider = saveAttachmentToFileProvider;
    this.attachmentNetworkExecutorProvider = attachmentNetworkExecutorProvider;
    this.pgpKeyImportProvider = pgpKeyImportProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.trackerModulePluginProvider = trackerModulePluginProvider;
  }

  @Override
  public AttachmentRepo get() {
    // Resolves all ten providers left to right and constructs a new AttachmentRepo on every call.
    // Whether repo instances share a database, dispatcher or other dependency is decided by the
    // providers' scoping, not here.
    return new AttachmentRepo(mailDatabaseProvider.get(), contextProvider.get(), commandFactoryProvider.get(), mailCommunicatorProvider.get(), preferencesProvider.get(), saveAttachmentToFileProvider.get(), attachmentNetworkExecutorProvider.get(), pgpKeyImportProvider.get(), ioDispatcherProvider.get(), trackerModulePluginProvider.get());
  }

  /**
   * Mirrors the constructor's ten-provider order. A factory made here resolves nothing until its
   * get is called.
   */
  public static AttachmentRepo_Factory create(Provider<MailDatabase> mailDatabaseProvider,
      Provider<Context> contextProvider, Provider<CommandFactory> commandFactoryProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<Preferences> preferencesProvider,
      Provider<SaveAttachmentToFile> saveAttachmentToFileProvider,
      Provider<MailViewAttachmentNetworkExecutor> attachmentNetworkExecutorProvider,
      Provider<PgpKeyImport> pgpKeyImportProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<TrackingModulePlugin> trackerModulePluginProvider) {
    return new AttachmentRepo_Factory(mailDatabaseProvider, contextProvider, commandFactoryProvider, mailCommunicatorProvider, preferencesProvider, saveAttachmentToFileProvider, attachmentNetworkExecutorProvider, pgpKeyImportProvider, ioDispatcherProvider, trackerModulePluginProvider);
  }

  /**
   * Takes the ten dependencies already resolved and passes them unchanged to the AttachmentRepo
   * constructor, with no provider lookups.
   */
  public static AttachmentRepo newInstance(MailDatabase mailDatabase, Context context,
      CommandFactory commandFactory, MailCommunicatorProvider mailCommunicatorProvider,
      Preferences preferences, SaveAttachmentToFile saveAttachmentToFile,
      MailViewAttachmentNetworkExecutor attachmentNetworkExecutor, PgpKeyImport pgpKeyImport,
      CoroutineDispatcher ioDispatcher, TrackingModulePlugin trackerModulePlugin) {
    return new AttachmentRepo(mailDatabase, context, commandFactory, mailCommunicatorProvider, preferences, saveAttachmentToFile, attachmentNetworkExecutor, pgpKeyImport, ioDispatcher, trackerModulePlugin);
  }
}
