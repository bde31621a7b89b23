/*
 * Fills a GetOneTimeTokenCommand's injected context and MailCommunicatorProvider from Providers,
 * calling each provider once per injection and assigning its value directly to the package-visible
 * field. The constructor stores the providers after asserts that run only with assertions enabled.
 * injectMembers rejects a null instance with a NullPointerException. The static per-field methods
 * do the same assignment for one field without that check.
 */
package com.meltarix.portal.commands.ads;

import android.content.Context;

import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetOneTimeTokenCommand_MembersInjector implements MembersInjector<GetOneTimeTokenCommand> {
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;
  private final Provider<Context> contextProvider;

  public GetOneTimeTokenCommand_MembersInjector(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<Context> contextProvider) {
    assert mailCommunicatorProvider != null;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * The factory only forwards to the constructor; no provider is called until injectMembers or a
   * static inject method runs.
   */
  public static MembersInjector<GetOneTimeTokenCommand> create(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<Context> contextProvider) {
    return new GetOneTimeTokenCommand_MembersInjector(
        mailCommunicatorProvider, contextProvider);
  }

  @Override
  public void injectMembers(GetOneTimeTokenCommand instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mailCommunicatorProvider = mailCommunicatorProvider.get();
    instance.context = contextProvider.get();
  }

  public static void injectMailCommunicatorProvider(GetOneTimeTokenCommand instance,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    instance.mailCommunicatorProvider = mailCommunicatorProvider.get();
  }

  public static void injectContext(GetOneTimeTokenCommand instance,
      Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
