/*
 * Supplies the attachment repository by pulling each dependency from its provider and handing them
 * to the module's provideAttachmentRepository method. The database is passed as a Lazy built from
 * its provider, so it is only requested when the repository first calls get() on it. The singleton
 * scope is recorded only as metadata: this factory keeps no instance and calls the module every
 * time get() runs, so any reuse of one repository depends on whatever holds the factory. Instances
 * come from create, since the constructor is private.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.commands.mail.rest.MailViewAttachmentNetworkExecutor;
import com.meltarix.portal.database.repositories.AttachmentRepository;
import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ApplicationModule_ProvideAttachmentRepositoryFactory implements Factory<AttachmentRepository> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  /**
   * Kept as a Provider rather than a resolved instance so get() can wrap it in a Lazy and defer
   * the database request until the repository asks for it.
   */
  private final Provider<MailDatabase> mailDatabaseProvider;

  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<MailViewAttachmentNetworkExecutor> attachmentNetworkExecutorProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private ApplicationModule_ProvideAttachmentRepositoryFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<MailDatabase> mailDatabaseProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MailViewAttachmentNetworkExecutor> attachmentNetworkExecutorProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.mailDatabaseProvider = mailDatabaseProvider;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.preferencesProvider = preferencesProvider;
    this.attachmentNetworkExecutorProvider = attachmentNetworkExecutorProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Every dependency except the database is resolved eagerly at this point, so constructing the
   * repository also constructs the network executor and preferences.
   */
  @Override
  public AttachmentRepository get() {
    // DoubleCheck.lazy makes the database provider run at most once through the returned Lazy, on
    // its first get(); a provider that is already a Lazy is passed through unchanged rather than
    // wrapped again.
    return provideAttachmentRepository(
        module,
        contextProvider.get(),
        DoubleCheck.lazy(mailDatabaseProvider),
        mailCommunicatorProvider.get(),
        preferencesProvider.get(),
        attachmentNetworkExecutorProvider.get(),
        ioDispatcherProvider.get());
  }

  public static ApplicationModule_ProvideAttachmentRepositoryFactory create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<MailDatabase> mailDatabaseProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MailViewAttachmentNetworkExecutor> attachmentNetworkExecutorProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ApplicationModule_ProvideAttachmentRepositoryFactory(
        module,
        contextProvider,
        mailDatabaseProvider,
        mailCommunicatorProvider,
        preferencesProvider,
        attachmentNetworkExecutorProvider,
        ioDispatcherProvider);
  }

  /**
   * Static entry point that skips the providers, for callers that already hold resolved values. A
   * null return from the module method is turned into a NullPointerException by
   * checkNotNullFromProvides instead of reaching the injected class.
   */
  public static AttachmentRepository provideAttachmentRepository(
      ApplicationModule instance,
      Context context,
      Lazy<MailDatabase> mailDatabase,
      MailCommunicatorProvider mailCommunicatorProvider,
      Preferences preferences,
      MailViewAttachmentNetworkExecutor attachmentNetworkExecutor,
      CoroutineDispatcher ioDispatcher) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideAttachmentRepository(
            context,
            mailDatabase,
            mailCommunicatorProvider,
            preferences,
            attachmentNetworkExecutor,
            ioDispatcher));
  }
}
