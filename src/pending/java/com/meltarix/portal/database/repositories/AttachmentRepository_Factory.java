/*
 * Builds AttachmentRepository instances from eight dependencies: the context, the mail database, a
 * mail communicator provider, preferences, an attachment network executor, a PGP key importer, an
 * I/O coroutine dispatcher and a tracking plugin. create stores one provider per dependency. get
 * resolves them in constructor order and calls newInstance, which calls the constructor directly.
 * Only the database is passed as a Lazy, so it is resolved only when the repository first asks for
 * it.
 */
package com.meltarix.portal.database.repositories;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.commands.mail.rest.MailViewAttachmentNetworkExecutor;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.tracking.TrackingModulePlugin;
import com.meltarix.portal.ui.attachment.preview.PgpKeyImport;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The Reusable marker lets the component share a built repository; the factory itself caches
 * nothing, so every get call here constructs a new one and resolves the providers again.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AttachmentRepository_Factory implements Factory<AttachmentRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<MailDatabase> mailDatabaseProvider;

  // Holds a provider of MailCommunicatorProvider, so get on it yields the communicator provider
  // object, not a communicator.
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<MailViewAttachmentNetworkExecutor> attachmentNetworkExecutorProvider;

  private final Provider<PgpKeyImport> pgpKeyImportProvider;

  // Its dispatcher is forwarded to the constructor as the ioDispatcher argument, and the tracker
  // provider below fills the trackerModulePlugin parameter.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<TrackingModulePlugin> trackerModulePluginProvider;

  private AttachmentRepository_Factory(Provider<Context> contextProvider,
      Provider<MailDatabase> mailDatabaseProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MailViewAttachmentNetworkExecutor> attachmentNetworkExecutorProvider,
      Provider<PgpKeyImport> pgpKeyImportProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<TrackingModulePlugin> trackerModulePluginProvider) {
    this.contextProvider = contextProvider;
    this.mailDatabaseProvider = mailDatabaseProvider;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.preferencesProvider = preferencesProvider;
    this.attachmentNetworkExecutorProvider = attachmentNetworkExecutorProvider;
    this.pgpKeyImportProvider = pgpKeyImportProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.trackerModulePluginProvider = trackerModulePluginProvider;
  }

  @Override
  public AttachmentRepository get() {
    // Seven of the dependencies are resolved here on each call. DoubleCheck.lazy makes a fresh
    // wrapper for each repository, which resolves the database on its first get and returns that
    // same object after that.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(mailDatabaseProvider), mailCommunicatorProvider.get(), preferencesProvider.get(), attachmentNetworkExecutorProvider.get(), pgpKeyImportProvider.get(), ioDispatcherProvider.get(), trackerModulePluginProvider.get());
  }

  public static AttachmentRepository_Factory create(Provider<Context> contextProvider,
      Provider<MailDatabase> mailDatabaseProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MailViewAttachmentNetworkExecutor> attachmentNetworkExecutorProvider,
      Provider<PgpKeyImport> pgpKeyImportProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<TrackingModulePlugin> trackerModulePluginProvider) {
    return new AttachmentRepository_Factory(contextProvider, mailDatabaseProvider, mailCommunicatorProvider, preferencesProvider, attachmentNetworkExecutorProvider, pgpKeyImportProvider, ioDispatcherProvider, trackerModulePluginProvider);
  }

  // Arguments are forwarded by position, so their order must match the AttachmentRepository
  // constructor. A caller who builds the repository by hand must pass a Lazy for the database
  // rather than the database itself.
  public static AttachmentRepository newInstance(Context context,
      Lazy<MailDatabase> mailDatabase, MailCommunicatorProvider mailCommunicatorProvider,
      Preferences preferences, MailViewAttachmentNetworkExecutor attachmentNetworkExecutor,
      PgpKeyImport pgpKeyImport, CoroutineDispatcher ioDispatcher,
      TrackingModulePlugin trackerModulePlugin) {
    return new AttachmentRepository(context, mailDatabase, mailCommunicatorProvider, preferences, attachmentNetworkExecutor, pgpKeyImport, ioDispatcher, trackerModulePlugin);
  }
}
