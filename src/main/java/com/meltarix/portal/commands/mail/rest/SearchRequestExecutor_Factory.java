/*
 * Dagger factory for SearchRequestExecutor: get() reads a MailCommunicatorProvider from the stored
 * Provider on each call and passes it to newInstance, which builds a new executor every time.
 * create is the only way to obtain the factory, because its constructor is private.
 */
package com.meltarix.portal.commands.mail.rest;

import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchRequestExecutor_Factory implements Factory<SearchRequestExecutor> {
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private SearchRequestExecutor_Factory(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    this.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  @Override
  public SearchRequestExecutor get() {
    return newInstance(mailCommunicatorProvider.get());
  }

  public static SearchRequestExecutor_Factory create(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    return new SearchRequestExecutor_Factory(mailCommunicatorProvider);
  }

  public static SearchRequestExecutor newInstance(
      MailCommunicatorProvider mailCommunicatorProvider) {
    return new SearchRequestExecutor(mailCommunicatorProvider);
  }
}
