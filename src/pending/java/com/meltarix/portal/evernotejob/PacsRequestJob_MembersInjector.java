/*
 * Dagger members injector that sets the mailCommunicatorProvider field of an existing
 * PacsRequestJob from a provider captured at construction; the static setter can also be called
 * directly.
 */
package com.meltarix.portal.evernotejob;

import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PacsRequestJob_MembersInjector implements MembersInjector<PacsRequestJob> {
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  public PacsRequestJob_MembersInjector(Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    this.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  public static MembersInjector<PacsRequestJob> create(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    return new PacsRequestJob_MembersInjector(mailCommunicatorProvider);
  }

  @Override
  public void injectMembers(PacsRequestJob instance) {
    // The provider is queried on every injection, so each job receives whatever its binding
    // returns at that moment.
    injectMailCommunicatorProvider(instance, mailCommunicatorProvider.get());
  }

  public static void injectMailCommunicatorProvider(PacsRequestJob instance,
      MailCommunicatorProvider mailCommunicatorProvider) {
    instance.mailCommunicatorProvider = mailCommunicatorProvider;
  }
}
