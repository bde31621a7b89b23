/*
 * Builds MailBodyDownloader objects from three providers: a CommandFactory, a
 * ConnectivityManagerWrapper and a MailRepository. create stores them, and get() pulls one value
 * from each on every call and passes them to newInstance, which invokes the downloader's
 * constructor in that same order.
 */
package com.meltarix.portal.ui.maildetails;

import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.commands.mail.CommandFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The three provider fields are final and set once by the private constructor, so a given factory
 * always builds from the same sources.
 */
public final class MailBodyDownloader_Factory implements Factory<MailBodyDownloader> {
  private final Provider<CommandFactory> commandFactoryProvider;

  private final Provider<ConnectivityManagerWrapper>
      connectivityManagerWrapperProvider;

  private final Provider<MailRepository> mailRepositoryProvider;

  private MailBodyDownloader_Factory(
      Provider<CommandFactory> commandFactoryProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider,
      Provider<MailRepository> mailRepositoryProvider) {
    this.commandFactoryProvider = commandFactoryProvider;
    this.connectivityManagerWrapperProvider = connectivityManagerWrapperProvider;
    this.mailRepositoryProvider = mailRepositoryProvider;
  }

  @Override
  public MailBodyDownloader get() {
    return newInstance(
        commandFactoryProvider.get(),
        connectivityManagerWrapperProvider.get(),
        mailRepositoryProvider.get());
  }

  public static MailBodyDownloader_Factory create(
      Provider<CommandFactory> commandFactoryProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider,
      Provider<MailRepository> mailRepositoryProvider) {
    return new MailBodyDownloader_Factory(
        commandFactoryProvider, connectivityManagerWrapperProvider, mailRepositoryProvider);
  }

  /**
   * Keeps the constructor call in one place, since get() goes through here and other code may call
   * it directly. A change to the downloader's constructor signature then only needs matching
   * changes here and in the provider list.
   */
  public static MailBodyDownloader newInstance(
      CommandFactory commandFactory,
      ConnectivityManagerWrapper connectivityManagerWrapper,
      MailRepository mailRepository) {
    return new MailBodyDownloader(commandFactory, connectivityManagerWrapper, mailRepository);
  }
}
