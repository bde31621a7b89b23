/*
 * Dagger factory that builds TextBodyDownloader instances from providers of a context, the mail
 * repository and the mail communicator provider. create stores the three providers; get resolves
 * them in that order and passes the values to newInstance, which calls the constructor with the
 * same argument order.
 */
package com.meltarix.portal.commands.mail.rest;

import android.content.Context;

import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TextBodyDownloader_Factory implements Factory<TextBodyDownloader> {
  private final Provider<Context> contextProvider;

  private final Provider<MailRepository> mailRepositoryProvider;

  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private TextBodyDownloader_Factory(Provider<Context> contextProvider,
      Provider<MailRepository> mailRepositoryProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    this.contextProvider = contextProvider;
    this.mailRepositoryProvider = mailRepositoryProvider;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  @Override
  public TextBodyDownloader get() {
    // A new downloader is built on each get call, and all three providers are queried again every
    // time.
    return newInstance(contextProvider.get(), mailRepositoryProvider.get(), mailCommunicatorProvider.get());
  }

  public static TextBodyDownloader_Factory create(Provider<Context> contextProvider,
      Provider<MailRepository> mailRepositoryProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    return new TextBodyDownloader_Factory(contextProvider, mailRepositoryProvider, mailCommunicatorProvider);
  }

  /**
   * Builds a downloader straight from ready values, without going through the providers.
   */
  public static TextBodyDownloader newInstance(Context context, MailRepository mailRepository,
      MailCommunicatorProvider mailCommunicatorProvider) {
    return new TextBodyDownloader(context, mailRepository, mailCommunicatorProvider);
  }
}
