/*
 * Fills an UpdateNmaCommand's injected context and MailCommunicatorProvider from Providers; each
 * provider is called once per injection and its value is written directly into the package-visible
 * field. The command's constructor asks the application component to inject it, and doCommand
 * reads both fields. The constructor asserts non-null providers only when assertions are enabled.
 * injectMembers throws a NullPointerException for a null instance, and the static per-field
 * methods skip that check.
 */
package com.meltarix.portal.commands.ads;

import android.content.Context;

import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateNmaCommand_MembersInjector implements MembersInjector<UpdateNmaCommand> {
  private final Provider<Context> contextProvider;
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  public UpdateNmaCommand_MembersInjector(Provider<Context> contextProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert mailCommunicatorProvider != null;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  public static MembersInjector<UpdateNmaCommand> create(Provider<Context> contextProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    return new UpdateNmaCommand_MembersInjector(contextProvider, mailCommunicatorProvider);
  }

  @Override
  public void injectMembers(UpdateNmaCommand instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.mailCommunicatorProvider = mailCommunicatorProvider.get();
  }

  public static void injectContext(UpdateNmaCommand instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectMailCommunicatorProvider(UpdateNmaCommand instance,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    instance.mailCommunicatorProvider = mailCommunicatorProvider.get();
  }
}
