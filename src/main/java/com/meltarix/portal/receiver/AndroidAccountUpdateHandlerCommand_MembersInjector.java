/*
 * Fills the four field dependencies of AndroidAccountUpdateHandlerCommand, which are set by
 * assignment and not through its constructor. create captures providers for MailApplication,
 * account Preferences, AccountRemover and CrashManager. injectMembers takes one value from each
 * provider and writes it through the static inject method for that field. Those static methods
 * write the command's package-visible fields directly, so they rely on both classes sharing this
 * package, and each can also be called alone to set a single field.
 */
package com.meltarix.portal.receiver;

import com.meltarix.portal.MailApplication;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.cleaning.AccountRemover;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AndroidAccountUpdateHandlerCommand_MembersInjector implements MembersInjector<AndroidAccountUpdateHandlerCommand> {
  private final Provider<MailApplication> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<AccountRemover> accountRemoverProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private AndroidAccountUpdateHandlerCommand_MembersInjector(
      Provider<MailApplication> contextProvider, Provider<Preferences> preferencesProvider,
      Provider<AccountRemover> accountRemoverProvider,
      Provider<CrashManager> crashManagerProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.accountRemoverProvider = accountRemoverProvider;
    this.crashManagerProvider = crashManagerProvider;
  }

  public static MembersInjector<AndroidAccountUpdateHandlerCommand> create(
      Provider<MailApplication> contextProvider, Provider<Preferences> preferencesProvider,
      Provider<AccountRemover> accountRemoverProvider,
      Provider<CrashManager> crashManagerProvider) {
    return new AndroidAccountUpdateHandlerCommand_MembersInjector(contextProvider, preferencesProvider, accountRemoverProvider, crashManagerProvider);
  }

  /**
   * Writes the MailApplication into the command's field named context; there is no null check, so
   * a null argument leaves the field null.
   */
  public static void injectContext(AndroidAccountUpdateHandlerCommand instance,
      MailApplication context) {
    instance.context = context;
  }

  public static void injectPreferences(AndroidAccountUpdateHandlerCommand instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectAccountRemover(AndroidAccountUpdateHandlerCommand instance,
      AccountRemover accountRemover) {
    instance.accountRemover = accountRemover;
  }

  public static void injectCrashManager(AndroidAccountUpdateHandlerCommand instance,
      CrashManager crashManager) {
    instance.crashManager = crashManager;
  }

  /**
   * Fields are filled in the fixed order context, preferences, accountRemover, crashManager, and
   * each provider's get runs once per call, so injecting two commands asks each provider twice.
   */
  @Override
  public void injectMembers(AndroidAccountUpdateHandlerCommand instance) {
    injectContext(instance, contextProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectAccountRemover(instance, accountRemoverProvider.get());
    injectCrashManager(instance, crashManagerProvider.get());
  }
}
