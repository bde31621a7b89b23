/*
 * Sets UnregisterNewsPushCommand's single @Inject field from a Dagger provider, calling get() once
 * each time injectMembers runs; the static setter writes the package-private field directly.
 */
package com.meltarix.portal.magazine.push;

import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnregisterNewsPushCommand_MembersInjector implements MembersInjector<UnregisterNewsPushCommand> {
  /**
   * Holds the provider, not its value, so nothing is fetched at construction.
   */
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  public UnregisterNewsPushCommand_MembersInjector(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    this.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<UnregisterNewsPushCommand> create(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    return new UnregisterNewsPushCommand_MembersInjector(mailCommunicatorProvider);
  }

  @Override
  public void injectMembers(UnregisterNewsPushCommand instance) {
    injectMailCommunicatorProvider(instance, mailCommunicatorProvider.get());
  }

  /**
   * Assigns the field without needing an injector instance.
   */
  public static void injectMailCommunicatorProvider(UnregisterNewsPushCommand instance,
      MailCommunicatorProvider mailCommunicatorProvider) {
    instance.mailCommunicatorProvider = mailCommunicatorProvider;
  }
}
