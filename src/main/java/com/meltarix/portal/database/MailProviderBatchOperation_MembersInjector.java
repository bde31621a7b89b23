/*
 * Dagger members injector that fills four fields of an already constructed
 * MailProviderBatchOperation: the mail repository, the attachment repository, the mail database
 * and the application context. create stores one provider per dependency. injectMembers pulls a
 * value from each provider and hands it to the matching static inject method, which assigns the
 * field directly. The static setters can also be called on their own to set a single field without
 * any providers.
 */
package com.meltarix.portal.database;

import android.content.Context;

import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.database.repositories.AttachmentRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MailProviderBatchOperation_MembersInjector
    implements MembersInjector<MailProviderBatchOperation> {
  private final Provider<MailRepository> mailRepositoryProvider;

  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  private final Provider<MailDatabase> mailDatabaseProvider;

  private final Provider<Context> applicationContextProvider;

  private MailProviderBatchOperation_MembersInjector(
      Provider<MailRepository> mailRepositoryProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<MailDatabase> mailDatabaseProvider,
      Provider<Context> applicationContextProvider) {
    this.mailRepositoryProvider = mailRepositoryProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    this.mailDatabaseProvider = mailDatabaseProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  /**
   * Fields are set in a fixed order: mail repository, attachment repository, database, context.
   * Each provider is queried once per call, so whether instances repeat across injections depends
   * on each provider's scope.
   */
  @Override
  public void injectMembers(MailProviderBatchOperation instance) {
    injectMailRepository(instance, mailRepositoryProvider.get());
    injectAttachmentRepository(instance, attachmentRepositoryProvider.get());
    injectMailDatabase(instance, mailDatabaseProvider.get());
    injectApplicationContext(instance, applicationContextProvider.get());
  }

  public static MembersInjector<MailProviderBatchOperation> create(
      Provider<MailRepository> mailRepositoryProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<MailDatabase> mailDatabaseProvider,
      Provider<Context> applicationContextProvider) {
    return new MailProviderBatchOperation_MembersInjector(
        mailRepositoryProvider,
        attachmentRepositoryProvider,
        mailDatabaseProvider,
        applicationContextProvider);
  }

  /**
   * Writes the field directly with no null check, so a null from a provider is stored as is; the
   * three setters below follow the same pattern.
   */
  public static void injectMailRepository(
      MailProviderBatchOperation instance, MailRepository mailRepository) {
    instance.mailRepository = mailRepository;
  }

  public static void injectAttachmentRepository(
      MailProviderBatchOperation instance, AttachmentRepository attachmentRepository) {
    instance.attachmentRepository = attachmentRepository;
  }

  public static void injectMailDatabase(
      MailProviderBatchOperation instance, MailDatabase mailDatabase) {
    instance.mailDatabase = mailDatabase;
  }

  public static void injectApplicationContext(
      MailProviderBatchOperation instance, Context applicationContext) {
    instance.applicationContext = applicationContext;
  }
}
