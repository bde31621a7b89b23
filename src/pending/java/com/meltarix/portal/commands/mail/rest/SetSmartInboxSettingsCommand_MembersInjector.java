/*
 * Dagger MembersInjector for SetSmartInboxSettingsCommand with a single dependency: injectMembers
 * takes a value from the stored provider and assigns it, through the static helper, to the
 * command's package-private mailCommunicatorProvider field.
 */
package com.meltarix.portal.commands.mail.rest;

import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * This class injects dependencies into the corresponding member fields. It
 * provides the mechanism by which Dagger implements {@link dagger.MembersInjector}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SetSmartInboxSettingsCommand_MembersInjector implements MembersInjector<SetSmartInboxSettingsCommand> {
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  public SetSmartInboxSettingsCommand_MembersInjector(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    this.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  public static MembersInjector<SetSmartInboxSettingsCommand> create(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    return new SetSmartInboxSettingsCommand_MembersInjector(mailCommunicatorProvider);
  }

  @Override
  public void injectMembers(SetSmartInboxSettingsCommand instance) {
    injectMailCommunicatorProvider(instance, mailCommunicatorProvider.get());
  }

  // A direct field write with no checks; it can be used on its own to set the communicator
  // provider on an existing instance.
  public static void injectMailCommunicatorProvider(SetSmartInboxSettingsCommand instance,
      MailCommunicatorProvider mailCommunicatorProvider) {
    instance.mailCommunicatorProvider = mailCommunicatorProvider;
  }
}
