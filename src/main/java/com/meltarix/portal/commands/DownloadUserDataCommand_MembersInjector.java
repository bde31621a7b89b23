/*
 * Sets the two injected fields of DownloadUserDataCommand. create stores one Provider for each
 * field. injectMembers takes a value from each provider and writes it straight into the instance
 * through the static setters. The setters are public, so callers can also set one field on its
 * own.
 */
package com.meltarix.portal.commands;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class DownloadUserDataCommand_MembersInjector implements MembersInjector<DownloadUserDataCommand> {
  /**
   * Providers are stored instead of values, so each value is fetched only when injectMembers runs,
   * not when the injector is built.
   */
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private final Provider<Preferences> preferencesProvider;

  private DownloadUserDataCommand_MembersInjector(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<Preferences> preferencesProvider) {
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<DownloadUserDataCommand> create(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<Preferences> preferencesProvider) {
    return new DownloadUserDataCommand_MembersInjector(mailCommunicatorProvider, preferencesProvider);
  }

  /**
   * The annotation names the target field in full. The direct write works because the field is
   * package-visible and both classes share a package.
   */
  @InjectedFieldSignature("com.meltarix.portal.commands.DownloadUserDataCommand.mailCommunicatorProvider")
  public static void injectMailCommunicatorProvider(DownloadUserDataCommand instance,
      MailCommunicatorProvider mailCommunicatorProvider) {
    instance.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  @InjectedFieldSignature("com.meltarix.portal.commands.DownloadUserDataCommand.preferences")
  public static void injectPreferences(DownloadUserDataCommand instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  @Override
  public void injectMembers(DownloadUserDataCommand instance) {
    // Sets mailCommunicatorProvider first and then preferences, each from a get() call on its
    // provider made at this moment.
    injectMailCommunicatorProvider(instance, mailCommunicatorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }
}
