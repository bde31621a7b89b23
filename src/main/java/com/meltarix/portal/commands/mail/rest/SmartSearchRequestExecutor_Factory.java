/*
 * Dagger factory that builds SmartSearchRequestExecutor instances from a provider of the mail list
 * communicator provider. create captures the provider, and get resolves it and passes the value to
 * newInstance, which calls the constructor.
 */
package com.meltarix.portal.commands.mail.rest;

import com.meltarix.portal.network.MailListCommunicatorProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SmartSearchRequestExecutor_Factory implements Factory<SmartSearchRequestExecutor> {
  private final Provider<MailListCommunicatorProvider> mailListCommunicatorProvider;

  private SmartSearchRequestExecutor_Factory(
      Provider<MailListCommunicatorProvider> mailListCommunicatorProvider) {
    this.mailListCommunicatorProvider = mailListCommunicatorProvider;
  }

  @Override
  public SmartSearchRequestExecutor get() {
    // Each get call constructs a new executor and resolves the provider again.
    return newInstance(mailListCommunicatorProvider.get());
  }

  public static SmartSearchRequestExecutor_Factory create(
      Provider<MailListCommunicatorProvider> mailListCommunicatorProvider) {
    return new SmartSearchRequestExecutor_Factory(mailListCommunicatorProvider);
  }

  public static SmartSearchRequestExecutor newInstance(
      MailListCommunicatorProvider mailListCommunicatorProvider) {
    return new SmartSearchRequestExecutor(mailListCommunicatorProvider);
  }
}
