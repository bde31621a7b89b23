/*
 * Fills three injected fields of a GetSpamSettingCommand (Preferences, MailCommunicatorProvider
 * and the Android Context) after the object exists. create stores one Provider per field.
 * injectMembers pulls a value from each and hands it to the matching static inject method, which
 * assigns the field directly.
 */
package com.meltarix.portal.commands.mail.rest;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class GetSpamSettingCommand_MembersInjector implements MembersInjector<GetSpamSettingCommand> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private final Provider<Context> contextProvider;

  private GetSpamSettingCommand_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<Context> contextProvider) {
    this.preferencesProvider = preferencesProvider;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(GetSpamSettingCommand instance) {
    // Fields are set in the order preferences, mail communicator provider, context; each Provider
    // is asked again for every injected instance.
    injectPreferences(instance, preferencesProvider.get());
    injectMailCommunicatorProvider(instance, mailCommunicatorProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static MembersInjector<GetSpamSettingCommand> create(
      Provider<Preferences> preferencesProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<Context> contextProvider) {
    return new GetSpamSettingCommand_MembersInjector(preferencesProvider, mailCommunicatorProvider, contextProvider);
  }

  /**
   * Each static setter writes the package-visible field named in its annotation, so renaming that
   * field in GetSpamSettingCommand or making it private would break this class.
   */
  @InjectedFieldSignature("com.meltarix.portal.commands.mail.rest.GetSpamSettingCommand.preferences")
  public static void injectPreferences(GetSpamSettingCommand instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("com.meltarix.portal.commands.mail.rest.GetSpamSettingCommand.mailCommunicatorProvider")
  public static void injectMailCommunicatorProvider(GetSpamSettingCommand instance,
      MailCommunicatorProvider mailCommunicatorProvider) {
    instance.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  /**
   * Assigns whatever Context the Provider gives, with no null check.
   */
  @InjectedFieldSignature("com.meltarix.portal.commands.mail.rest.GetSpamSettingCommand.context")
  public static void injectContext(GetSpamSettingCommand instance, Context context) {
    instance.context = context;
  }
}
