/*
 * Supplies RestMessageHeaderPersister instances with a header response converter, a Context, an
 * attachment converter, the MailSyncRepository and a deferred MailSyncModuleAdapter. get()
 * resolves the first four through their Providers at once. It wraps the adapter Provider with
 * DoubleCheck.lazy, so the adapter is obtained only when the persister first asks for it. create()
 * holds the five Providers, and newInstance() is the single place the constructor runs, with
 * arguments in the constructor's order.
 */
package com.meltarix.portal.android.mail.mailsync.operation;

import android.content.Context;

import com.meltarix.portal.android.mail.mailsync.MailSyncModuleAdapter;
import com.meltarix.portal.android.mail.mailsync.data.MailSyncRepository;
import com.meltarix.portal.android.mail.mailsync.data.RestMessageHeaderResponseConverter;
import com.meltarix.portal.android.mail.mailsync.data.TrinityAttachmentConverter;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RestMessageHeaderPersister_Factory implements Factory<RestMessageHeaderPersister> {
  private final Provider<RestMessageHeaderResponseConverter> restMessageHeaderResponseConverterProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TrinityAttachmentConverter> trinityAttachmentConverterProvider;

  private final Provider<MailSyncRepository> mailSyncRepositoryProvider;

  /**
   * get() never calls this Provider itself, so the persister can be built without creating the
   * adapter; it is created only when the persister first uses it.
   */
  private final Provider<MailSyncModuleAdapter> mailSyncModuleAdapterProvider;

  private RestMessageHeaderPersister_Factory(
      Provider<RestMessageHeaderResponseConverter> restMessageHeaderResponseConverterProvider,
      Provider<Context> contextProvider,
      Provider<TrinityAttachmentConverter> trinityAttachmentConverterProvider,
      Provider<MailSyncRepository> mailSyncRepositoryProvider,
      Provider<MailSyncModuleAdapter> mailSyncModuleAdapterProvider) {
    this.restMessageHeaderResponseConverterProvider = restMessageHeaderResponseConverterProvider;
    this.contextProvider = contextProvider;
    this.trinityAttachmentConverterProvider = trinityAttachmentConverterProvider;
    this.mailSyncRepositoryProvider = mailSyncRepositoryProvider;
    this.mailSyncModuleAdapterProvider = mailSyncModuleAdapterProvider;
  }

  @Override
  public RestMessageHeaderPersister get() {
    // The four eager get() calls run left to right before the constructor. The Lazy created here
    // caches the adapter after its first get(), so later uses within the same persister see the
    // same adapter.
    return newInstance(restMessageHeaderResponseConverterProvider.get(), contextProvider.get(), trinityAttachmentConverterProvider.get(), mailSyncRepositoryProvider.get(), DoubleCheck.lazy(mailSyncModuleAdapterProvider));
  }

  public static RestMessageHeaderPersister_Factory create(
      Provider<RestMessageHeaderResponseConverter> restMessageHeaderResponseConverterProvider,
      Provider<Context> contextProvider,
      Provider<TrinityAttachmentConverter> trinityAttachmentConverterProvider,
      Provider<MailSyncRepository> mailSyncRepositoryProvider,
      Provider<MailSyncModuleAdapter> mailSyncModuleAdapterProvider) {
    return new RestMessageHeaderPersister_Factory(restMessageHeaderResponseConverterProvider, contextProvider, trinityAttachmentConverterProvider, mailSyncRepositoryProvider, mailSyncModuleAdapterProvider);
  }

  /**
   * Direct callers must also pass the adapter as a Lazy, which keeps the same deferred access that
   * get() provides.
   */
  public static RestMessageHeaderPersister newInstance(
      RestMessageHeaderResponseConverter restMessageHeaderResponseConverter, Context context,
      TrinityAttachmentConverter trinityAttachmentConverter,
      MailSyncRepository mailSyncRepository,
      Lazy<MailSyncModuleAdapter> mailSyncModuleAdapter) {
    return new RestMessageHeaderPersister(restMessageHeaderResponseConverter, context, trinityAttachmentConverter, mailSyncRepository, mailSyncModuleAdapter);
  }
}
