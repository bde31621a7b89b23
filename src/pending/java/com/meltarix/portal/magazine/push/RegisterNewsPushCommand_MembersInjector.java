/*
 * Sets RegisterNewsPushCommand's one @Inject field, mailCommunicatorProvider, from a Dagger
 * provider; the static setter assigns the package-private field directly.
 */
package com.meltarix.portal.magazine.push;

import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterNewsPushCommand_MembersInjector implements MembersInjector<RegisterNewsPushCommand> {
  /**
   * The provider is kept, so get() runs only when injectMembers is called, once per call.
   */
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  public RegisterNewsPushCommand_MembersInjector(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    this.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<RegisterNewsPushCommand> create(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    return new RegisterNewsPushCommand_MembersInjector(mailCommunicatorProvider);
  }

  @Override
  public void injectMembers(RegisterNewsPushCommand instance) {
    injectMailCommunicatorProvider(instance, mailCommunicatorProvider.get());
  }

  /**
   * Lets a caller set the field without an injector instance.
   */
  public static void injectMailCommunicatorProvider(RegisterNewsPushCommand instance,
      MailCommunicatorProvider mailCommunicatorProvider) {
    instance.mailCommunicatorProvider = mailCommunicatorProvider;
  }
}
