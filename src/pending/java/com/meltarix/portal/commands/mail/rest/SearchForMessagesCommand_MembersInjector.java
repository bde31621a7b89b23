/*
 * Sets the single communicator-provider field of SearchForMessagesCommand, fetching a value from
 * the held Provider each time injectMembers runs.
 */
package com.meltarix.portal.commands.mail.rest;

import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchForMessagesCommand_MembersInjector implements MembersInjector<SearchForMessagesCommand> {
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  public SearchForMessagesCommand_MembersInjector(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    this.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  public static MembersInjector<SearchForMessagesCommand> create(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    return new SearchForMessagesCommand_MembersInjector(mailCommunicatorProvider);
  }

  @Override
  public void injectMembers(SearchForMessagesCommand instance) {
    injectMailCommunicatorProvider(instance, mailCommunicatorProvider.get());
  }

  public static void injectMailCommunicatorProvider(SearchForMessagesCommand instance,
      MailCommunicatorProvider mailCommunicatorProvider) {
    // Direct field write, possible because the field is package-private and this class is in the
    // same package.
    instance.mailCommunicatorProvider = mailCommunicatorProvider;
  }
}
