/*
 * Supplies the preferences and the messaging controller factory to a
 * DownloadAttachmentImapCommand. The command's constructor asks the application component to
 * inject it, which leads here. injectMembers takes one value from each stored provider and hands
 * it to a static setter that writes the command's package-visible field.
 */
package com.meltarix.portal.commands.mail.imap;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.core.controller.MessagingControllerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadAttachmentImapCommand_MembersInjector implements MembersInjector<DownloadAttachmentImapCommand> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<MessagingControllerFactory> messagingControllerFactoryProvider;

  public DownloadAttachmentImapCommand_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<MessagingControllerFactory> messagingControllerFactoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.messagingControllerFactoryProvider = messagingControllerFactoryProvider;
  }

  public static MembersInjector<DownloadAttachmentImapCommand> create(
      Provider<Preferences> preferencesProvider,
      Provider<MessagingControllerFactory> messagingControllerFactoryProvider) {
    return new DownloadAttachmentImapCommand_MembersInjector(preferencesProvider, messagingControllerFactoryProvider);
  }

  /**
   * The preferences are set before the controller factory. doCommand uses both, so the command
   * must not run before this returns. Each call asks the providers anew, so whether commands share
   * these objects depends on the providers' binding scope.
   */
  @Override
  public void injectMembers(DownloadAttachmentImapCommand instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectMessagingControllerFactory(instance, messagingControllerFactoryProvider.get());
  }

  public static void injectPreferences(DownloadAttachmentImapCommand instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectMessagingControllerFactory(DownloadAttachmentImapCommand instance,
      MessagingControllerFactory messagingControllerFactory) {
    instance.messagingControllerFactory = messagingControllerFactory;
  }
}
