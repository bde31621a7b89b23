/*
 * Fills the three injected fields of an AbstractRemoteViewFactory: the mail provider client, the
 * folder repository and the time formatter. Each injectMembers call gets a value from every
 * Provider and assigns it through a public static setter, in the order the fields are declared.
 * The setters write the fields directly, so they can also be called on their own, for example by
 * an injector for a subclass.
 */
package com.meltarix.portal.ui.appwidget;

import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.ui.utils.MailTimeFormatter;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AbstractRemoteViewFactory_MembersInjector implements MembersInjector<AbstractRemoteViewFactory> {
  private final Provider<MailProviderClient> mailProviderClientProvider;

  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<MailTimeFormatter> mailTimeFormatterProvider;

  private AbstractRemoteViewFactory_MembersInjector(
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailTimeFormatter> mailTimeFormatterProvider) {
    this.mailProviderClientProvider = mailProviderClientProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.mailTimeFormatterProvider = mailTimeFormatterProvider;
  }

  /**
   * The factory must already be constructed when this runs. Any of its code that uses these fields
   * before injection would see them unset.
   */
  @Override
  public void injectMembers(AbstractRemoteViewFactory instance) {
    injectMailProviderClient(instance, mailProviderClientProvider.get());
    injectFolderRepository(instance, folderRepositoryProvider.get());
    injectMailTimeFormatter(instance, mailTimeFormatterProvider.get());
  }

  /**
   * Returns only the MembersInjector interface, which hides the private constructor and the
   * Provider fields.
   */
  public static MembersInjector<AbstractRemoteViewFactory> create(
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailTimeFormatter> mailTimeFormatterProvider) {
    return new AbstractRemoteViewFactory_MembersInjector(mailProviderClientProvider, folderRepositoryProvider, mailTimeFormatterProvider);
  }

  /**
   * Overwrites the field each time it is called, so injecting twice keeps the second value.
   */
  public static void injectMailProviderClient(AbstractRemoteViewFactory instance,
      MailProviderClient mailProviderClient) {
    instance.mailProviderClient = mailProviderClient;
  }

  public static void injectFolderRepository(AbstractRemoteViewFactory instance,
      FolderRepository folderRepository) {
    instance.folderRepository = folderRepository;
  }

  public static void injectMailTimeFormatter(AbstractRemoteViewFactory instance,
      MailTimeFormatter mailTimeFormatter) {
    instance.mailTimeFormatter = mailTimeFormatter;
  }
}
